package com.alvonia.easylayer.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.alvonia.easylayer.printer.exceptions.InvalidParameterException;

public class PrinterUtils {
    public static final int INTENSITY_LEVEL_1 = 2;
    public static final int INTENSITY_LEVEL_2 = 4;
    public static final int INTENSITY_LEVEL_3 = 6;
    public static final int INTENSITY_LEVEL_4 = 8;
    public static final int INTENSITY_LEVEL_5 = 10;

    protected PrinterUtils(Context context) {
    }

    /**
     * Essa função retorna o bitmap passado como parâmetro no formato monocromático.
     *
     * @param bitmap
     * @param threshold [0, 1]
     * @return Bitmap monocromático
     */
    public Bitmap toMonochromatic(Bitmap bitmap, double threshold) {
        return this.toMonochromatic(bitmap, threshold, false);
    }

    /**
     * Essa função retorna o bitmap passado como parâmetro em um formato monocromático.
     *
     * @param bitmap
     * @param threshold [0, 1]
     * @param gradationSupport Não utilizado
     * @return Bitmap monocromático
     */
    public Bitmap toMonochromatic(Bitmap bitmap, double threshold, boolean gradationSupport) {
        byte[] pixels;

        if (!(threshold >= 0) || !(threshold <= 1))
            throw new InvalidParameterException("Invalid parameter");

        int th = (int) Math.round(threshold * 255);

        pixels = Image.convertBitmapToARGB(bitmap);
        pixels = Image.toMonochromatic(pixels, bitmap.getWidth(), bitmap.getHeight(), th, true);

        return Image.convertARGBToBitmap(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    /**
     * Retorna o bitmap passado como parâmetro em um formato monocromático porém com
     * as cores trocadas.
     *
     * @param bitmap
     * @param threshold [0, 1]
     * @return Bitmap monocromático
     */
    public Bitmap toInvertedMonochromatic(Bitmap bitmap, double threshold) {
        return this.toInvertedMonochromatic(bitmap, threshold, false);
    }

    /**
     * Essa função retorna o bitmap passado como parâmetro em um formato monocromático porém com
     * as cores trocadas.
     *
     * @param bitmap
     * @param threshold [0, 1]
     * @param gradationSupport Não utilizado
     * @return Bitmap monocromático
     */
    public Bitmap toInvertedMonochromatic(Bitmap bitmap, double threshold, boolean gradationSupport) {
        byte[] pixels;

        if (!(threshold >= 0) || !(threshold <= 1))
            throw new InvalidParameterException("Invalid parameter");

        int th = (int) Math.round(threshold * 255);

        pixels = Image.convertBitmapToARGB(bitmap);
        pixels = Image.toMonochromatic(pixels, bitmap.getWidth(), bitmap.getHeight(), th, false);

        return Image.convertARGBToBitmap(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    /**
     * Recebe um bitmap como parâmetro e um nível de intensidade para realçar ou destacar certas
     * partes da imagem. O nível de precisão ajuda a definir quais são os pixels que devem ser
     * realçados.
     *
     * @param bitmap Representa o bitmap que será realçado
     * @param intensityLevel INTENSITY_LEVEL_X
     * @return Bitmap realçado
     */
    public Bitmap applyIntensityLevel(Bitmap bitmap, int intensityLevel) {
        byte[] pixels;
        int th;

        switch(intensityLevel) {
            case INTENSITY_LEVEL_1:
                th = 32;
                break;
            case INTENSITY_LEVEL_2:
                th = 64;
                break;
            case INTENSITY_LEVEL_3:
                th = 128;
                break;
            case INTENSITY_LEVEL_4:
                th = 192;
                break;
            case INTENSITY_LEVEL_5:
                th = 224;
                break;
            default:
                th = 6;
                break;
        }

        pixels = Image.convertBitmapToARGB(bitmap);
        pixels = Image.toMonochromatic(pixels, bitmap.getWidth(), bitmap.getHeight(), th, true);

        return Image.convertARGBToBitmap(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }
}
