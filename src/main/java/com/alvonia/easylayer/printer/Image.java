package com.alvonia.easylayer.printer;

import android.graphics.Bitmap;

import com.alvonia.easylayer.printer.auxiliary.Alignment;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Contains methods used for image manipulation
 */
public class Image {
    private static final int ESCPOS_MAX_DOT_WIDTH = 576;
    private static final int ESCPOS_CHUNK_DOT_HEIGHT = 512;
    private static final int XML_CROP_LIMIT = 350;
    private static final int IMAGE_ARGB_CHANNELS = 4;
    private static int count = 0;

    private static int[] calcPadding(int dim, int padding_left, int padding_top) {
        int mod = dim % 32;
        int bottom_pad = 0;
        int top_pad = 0;

        if (mod != 0) {
            bottom_pad = (32 - mod);
            top_pad = bottom_pad / 2;

            if (top_pad *2 != bottom_pad)
                bottom_pad = top_pad + 1;
            else
                bottom_pad = top_pad;
        }
        return new int[] {top_pad, bottom_pad};
    }

    private static int[] convertToBits(final int[] bits, final int[] src, final int index,
                                       final int width, final int height, int cutoff, final boolean rev) {
        final int padLeft = 0;
        final int padRight = 0;
        final int padTop = 0;
        final int padBottom = 0;

        int[] horizontal = calcPadding(width, padLeft, padRight);
        int left_pad = horizontal[0];
        int right_pad = horizontal[1];

        int[] vertical = calcPadding(height, padTop, padBottom);
        int top_pad = vertical[0];
        int bottom_pad = vertical[1];

        final int t_width = left_pad + width + right_pad;
        final int t_height = top_pad + height + bottom_pad;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < t_width; x++) {
                final int bit_index = t_width * y + x;
                final int byte_index = bit_index / 8;
                int src_index = index + x + width * y;
                final int prod = src.length;
                if (src_index >= prod)
                    src_index = (prod - 1);
                int bit = 0;

                int srcpix = src[src_index] & 0xFF; // 8-bit mask

                if (rev) {
                    if (srcpix >= cutoff)
                        bit = 1;
                }
                else {
                    if (srcpix < cutoff)
                        bit = 1;
                }
                if (x >= width) // the padding columns are blank paper
                    bit = 0;
                bits[byte_index] = setBit(bits[byte_index], 7 - (bit_index % 8), bit);
            }
        }

        for (int y = 0; y < top_pad + bottom_pad; y++) {
            for (int x = 0; x < t_width; x++) {
                final int bit_index = height * t_width + y * t_width + x;
                final int byte_index = bit_index / 8;
                bits[byte_index] = setBit(bits[byte_index], 7 - (bit_index % 8), 0);
            }
        }

        return new int[] {t_width, t_height};
    }

    private static void printPartial(final int bits[], final int width, final int height, final Alignment align) {
        ArrayList<Character> buffer;

        buffer = new ArrayList<>(Arrays.asList(new Character[]{'\u001B', 'a'}));
        switch (align) {
            case LEFT: buffer.add('\u0000');
                break;
            case CENTER: buffer.add('\u0001');
                break;
            case RIGHT: buffer.add('\u0002');
                break;
        }

        PrintQueue.send(buffer);

        // Print raster image
        buffer = new ArrayList<>(Arrays.asList(new Character[]{'\u001D', 'v', '0', '\u0000'}));
        PrintQueue.send(buffer);

        buffer = new ArrayList<>();

        int width_bytes = width / 8;

        buffer.add((char) (width_bytes & 0xFF));
        buffer.add((char) ((width_bytes >> 8) & 0xFF));
        buffer.add((char) (height & 0xFF));
        buffer.add((char) ((height >> 8) & 0xFF));

        PrintQueue.send(buffer);

        buffer = new ArrayList<>();

        for (int i = 0; i < width_bytes * height; i++)
            buffer.add((char) (bits[i] & 0xFF));

        PrintQueue.send(buffer);
    }

    private static int setBit(int value, final int k, final int bit) {
        if (bit > 0)
            return value | (1 << k);

        return value & ~(1 << k);
    }

    public static int[] toPrintable(final int[] src, final int width, final int height) {
        int[] output = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index_base = y * width + x;
                src[index_base * IMAGE_ARGB_CHANNELS] = 0xFF;
                output[index_base] = ((src[index_base * IMAGE_ARGB_CHANNELS + 1] +
                        src[index_base * IMAGE_ARGB_CHANNELS + 2] +
                        src[index_base * IMAGE_ARGB_CHANNELS + 3])/3) & 0xFF;
            }
        }
        return output;
    }

    public static byte[] toMonochromatic(final byte[] src, final int width, final int height, int cutoff, final boolean rev) {

        byte[] output = src;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                int color = 0;
                int avg = 0;
                int index_base = y * width + x;
                avg = ((src[index_base * IMAGE_ARGB_CHANNELS + 1] & 0xFF) + (src[index_base * IMAGE_ARGB_CHANNELS + 2] & 0xFF)
                        + (src[index_base * IMAGE_ARGB_CHANNELS + 3] & 0xFF));
                avg /= 3;

                if (rev) {
                    if (avg >= cutoff)
                        color = 0xFF;
                }
                else {
                    if (avg < cutoff)
                        color = 0xFF;
                }
                output[index_base * IMAGE_ARGB_CHANNELS] = (byte)0xFF;
                output[index_base * IMAGE_ARGB_CHANNELS + 1] = (byte)color;
                output[index_base * IMAGE_ARGB_CHANNELS + 2] = (byte)color;
                output[index_base * IMAGE_ARGB_CHANNELS + 3] = (byte)color;
            }
        }
        return output;
    }

    public static void printImage(final int[] src, final int width, final int height,
                                  final Alignment align, final int cutoff, final boolean rev) {

        int[] vertical = calcPadding(height, 0, 0);
        int top = vertical[0];

        int min_length = (height + top + vertical[1]) * (ESCPOS_MAX_DOT_WIDTH / 8);
        int[] bits = new int[min_length];
        int[] dim;

        if (height <= ESCPOS_CHUNK_DOT_HEIGHT) {

            dim = convertToBits(bits, src, 0, width, height, cutoff, rev);
            printPartial(bits, dim[0], dim[1], align);
        } else {

            int times = height / ESCPOS_CHUNK_DOT_HEIGHT;
            if (height % ESCPOS_CHUNK_DOT_HEIGHT != 0)
                times++;

            for (int t = 0; t < times; t++) {
                int target = ESCPOS_CHUNK_DOT_HEIGHT;
                int limit = (t + 1) * target;

                if (limit > height)
                    target = height - t * target;

                dim = convertToBits(bits, src, t * ESCPOS_CHUNK_DOT_HEIGHT * width,
                        width, target, cutoff, rev);

                printPartial(bits, dim[0], dim[1], align);
            }
        }

        ArrayList<Character> buffer = new ArrayList<>();
        buffer.add('\u000C');
        PrintQueue.send(buffer);
    }

    public static byte[] convertBitmapToARGB(Bitmap bitmap){
        int imageSizePixel = (bitmap.getWidth() * bitmap.getHeight());
        int[] imageReal = new int[imageSizePixel];
        byte[] normalizedImage = new byte[imageSizePixel * IMAGE_ARGB_CHANNELS];

        bitmap.getPixels(imageReal, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        int startPosition = 0;
        for (int pos = 0; pos < imageSizePixel; pos++) {
            int argb = imageReal[pos];

            normalizedImage[startPosition] = (byte) ((argb >> 24) & 0xFF);
            normalizedImage[startPosition + 1] = (byte) ((argb >> 16) & 0xFF);
            normalizedImage[startPosition + 2] = (byte) ((argb >> 8) & 0xFF);
            normalizedImage[startPosition + 3] = (byte) (argb & 0xFF);
            startPosition += IMAGE_ARGB_CHANNELS;
        }

        return normalizedImage;
    }

    public static Bitmap convertARGBToBitmap(final int imageWidth, final int imageHeight, byte[] ARGBImage){
        int imageSizePixel = (ARGBImage.length / IMAGE_ARGB_CHANNELS);
        int[] imageReal = new int[imageSizePixel];

        int startPosition = 0;
        for (int pos = 0; pos < imageSizePixel; pos++) {
            int alpha = ARGBImage[startPosition] & 0xff;
            int red = ARGBImage[startPosition + 1] & 0xff;
            int green = ARGBImage[startPosition + 2] & 0xff;
            int blue = ARGBImage[startPosition + 3] & 0xff;

            // copyPixelsFromBuffer reads raw memory order, so red goes in the low byte
            imageReal[pos] = (alpha << 24) | (blue << 16) | (green << 8) | red;
            startPosition += IMAGE_ARGB_CHANNELS;
        }

        IntBuffer buffer = IntBuffer.wrap(imageReal);

        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);

        return bitmap;
    }

    public static ArrayList<Bitmap> croppedImage(Bitmap image){
        ArrayList<Bitmap> strips = new ArrayList<Bitmap>();

        if (image.getHeight() > XML_CROP_LIMIT) {
            int top = 0;
            for (int stripHeight : returnBitmapHalfCheck(image)) {
                Bitmap strip = Bitmap.createBitmap(image, 0, top, image.getWidth(), stripHeight);
                top += stripHeight;
                strips.add(strip);
            }
        }
        else {
            strips.add(image);
        }

        return strips;
    }

    public static ArrayList<Integer> returnBitmapHalfCheck(Bitmap image){
        int length = image.getHeight();

        ArrayList<Integer> stripHeights = new ArrayList<Integer>();

        while(length > XML_CROP_LIMIT){
            stripHeights.add(XML_CROP_LIMIT);

            length -= XML_CROP_LIMIT;

            if(length <= XML_CROP_LIMIT){
                stripHeights.add(length);
            }
        }

        return stripHeights;
    }
}
