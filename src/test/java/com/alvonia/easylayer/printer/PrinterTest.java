/*
 * Runs each print job through the Printer singleton and reads back EscPosPrinter's transcript, one
 * line per printed item. A DLE EOT status query works as a barrier: the printer answers it only
 * after reading every earlier command. So printed() sends one, waits for the reply, then drops the
 * query's own line. Replies are fetched on a side thread with a ten-second limit, so a stuck
 * PrintQueue fails the test instead of hanging it. @Before drains whatever earlier tests left in
 * the shared queue.
 */
package com.alvonia.easylayer.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.alvonia.easylayer.exceptions.ELConnectionException;
import com.alvonia.easylayer.printer.auxiliary.Alignment;
import com.alvonia.easylayer.printer.auxiliary.BarcodeFormat;
import com.alvonia.easylayer.printer.auxiliary.BarcodeType;
import com.alvonia.easylayer.printer.auxiliary.Receipt;
import com.alvonia.easylayer.printer.auxiliary.TableFormat;
import com.alvonia.easylayer.printer.auxiliary.TextFormat;
import com.alvonia.easylayer.printer.exceptions.InvalidParameterException;
import com.alvonia.easylayer.printer.exceptions.NotSupportedException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import stubs.EscPosPrinter;
import stubs.ShadowPrinterSocket;
import stubs.ShadowRenderingWebView;
import stubs.StandInPrinterService;

/**
 * The print jobs, through Printer.getInstance and the printer stand-ins. Robolectric keeps
 * the library's singletons (Printer, PrintQueue and its thread) from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    private Activity activity;
    private Printer printer;

    /**
     * Rebinds everything per test, with paper in, and then empties the transcript; the singletons
     * survive between tests, so leftovers would otherwise leak into the next assertion.
     */
    @Before
    public void connect() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.xcheng.printerservice", "PrinterService"), new StandInPrinterService());
        // Puts the paper back, since readsThePaperEndBitsOfAPrinterOutOfPaper leaves it out.
        EscPosPrinter.get().setPaper(true);
        // Null listener; a test that wants callbacks calls getInstance again with one.
        printer = Printer.getInstance(activity, null);
        // Lets the printer service binding finish before any job is sent.
        shadowOf(Looper.getMainLooper()).idle();
        printed();
    }

    private static ArrayList<Character> command(int... bytes) {
        ArrayList<Character> command = new ArrayList<>();
        // Each int becomes a char, the element type PrintQueue.send takes; command(0x10, 0x04, 1)
        // is DLE EOT 1.
        for (int b : bytes) command.add((char) b);
        return command;
    }

    /** Asks the printer for its status, which it answers once it has read all that came before. */
    private static ArrayList<Integer> status(int n) {
        // n picks which status to ask for; the tests use 1 and 4.
        PrintQueue.send(command(0x10, 0x04, n));
        return reply();
    }

    /** The next reply, taken on another thread so that a queue that hangs fails the test. */
    private static ArrayList<Integer> reply() {
        FutureTask<ArrayList<Integer>> reply = new FutureTask<>(PrintQueue.instance()::get);
        new Thread(reply).start();
        try {
            // A timeout, an interruption or a failure inside get all end in the AssertionError
            // below.
            return reply.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("no reply", e);
        }
    }

    /** What the printer printed since the last call, less the status query that waits for it. */
    private static List<String> printed() {
        status(1);
        List<String> lines = EscPosPrinter.get().take();
        // The last line is the status query itself; a transcript of one text line plus the query
        // returns just the text line.
        return lines.subList(0, lines.size() - 1);
    }

    private static Bitmap black(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    /** Every line is an image that starts so, and some of them are inked. */
    private static void assertImages(List<String> lines, String start) {
        boolean inked = false;
        for (String line : lines) {
            assertTrue(line, line.startsWith(start));
            // The set counts as inked if any line's black count is nonzero; a line ending " black
            // 0" is all white.
            inked |= !line.endsWith(" black 0");
        }
        assertTrue(lines.toString(), inked);
    }

    @Test
    public void connectsOverBluetoothAgainAfterALostLinkButNotWhileItIsOff() throws Exception {
        assertSame(printer, Printer.getInstance(activity, null));
        // The same singleton comes back, and a healthy link answers status 1 with 0x12.
        assertEquals(Arrays.asList(0x12), status(1));

        // the query that meets a lost link gets an empty reply; the next command connects again
        ShadowPrinterSocket.unplug();
        assertEquals(Arrays.asList(), status(1));
        assertEquals(Arrays.asList(0x12), status(1));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // With Bluetooth off, init fails at once instead of retrying.
        assertThrows(ELConnectionException.class, () -> PrintQueue.init(activity));
    }

    @Test
    public void printsPlainText() {
        printer.printText("Hello");
        // Defaults: left, font A, 1x1, spacing 0, with no style flags.
        assertEquals(Arrays.asList("text LEFT font A size 1x1 spacing 0: Hello"), printed());
    }

    @Test
    public void printsFormattedText() {
        printer.printText(new TextFormat(true, false, false, 17, 30, Alignment.CENTER), "Total");
        // Size 17 becomes 3x3, spacing 30 is kept, and the first flag shows as bold.
        assertEquals(Arrays.asList("text CENTER font A bold size 3x3 spacing 30: Total"), printed());

        assertThrows(InvalidParameterException.class, () -> printer.printText(null, "Total"));
    }

    @Test
    public void printsIndentedText() {
        printer.printText(4, new TextFormat(), "item");
        // An indent of 4 puts four spaces before the text; the indent of 2 below puts two.
        assertEquals(Arrays.asList("text LEFT font A size 1x1 spacing 0:     item"), printed());

        printer.printText(2, new TextFormat(false, false, true, 15, 0, Alignment.LEFT), "item");
        // The third flag shows as underline; size 15 stays 1x1, while 17 above gave 3x3.
        assertEquals(Arrays.asList("text LEFT font A underline size 1x1 spacing 0:   item"), printed());

        // A negative indent is rejected.
        assertThrows(InvalidParameterException.class, () -> printer.printText(-1, new TextFormat(), "item"));
    }

    @Test
    public void resizesAWideImageTo480Dots() {
        // The scale is 480/600 = 0.8, giving 480x240; padding to 256 adds 16 white rows, and 480 x
        // 240 = 115200 black dots.
        printer.printImageAutoResize(black(600, 300));
        // 600x300 becomes 480x240; the raster pads its height to a multiple of 32 with white rows
        assertEquals(Arrays.asList("image 480x256 CENTER black 115200"), printed());

        // a narrow image keeps its width; each row is padded to 128 dots with white paper
        printer.printImageAutoResize(black(100, 64));
        // 100 x 64 = 6400 black dots; the 28 padding dots in each row stay white.
        assertEquals(Arrays.asList("image 128x64 CENTER black 6400"), printed());
    }

    @Test
    public void printsAnImageAtTheConfiguredSizeAndAlignment() {
        PrintConfig config = new PrintConfig(320, 96, Alignment.RIGHT);
        // The 100x30 image is stretched to fill 320x96, so 320 x 96 = 30720 dots are black;
        // position 0 prints the same as no position.
        printer.printImage(config, black(100, 30));
        printer.printImage(0, config, black(100, 30));
        assertEquals(Arrays.asList("image 320x96 RIGHT black 30720", "image 320x96 RIGHT black 30720"), printed());

        // A null config and a 600-dot width are both rejected as invalid parameters.
        assertThrows(InvalidParameterException.class, () -> printer.printImage(null, black(10, 10)));
        assertThrows(InvalidParameterException.class,
                () -> printer.printImage(new PrintConfig(600, 96, Alignment.RIGHT), black(10, 10)));
        // An RGB_565 bitmap fails with IllegalArgumentException, not with one of the library's
        // exceptions.
        assertThrows(IllegalArgumentException.class,
                () -> printer.printImage(config, Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565)));
        // Position 1 raises NotSupportedException.
        assertThrows(NotSupportedException.class, () -> printer.printImage(1, config, black(10, 10)));
    }

    @Test
    public void printsAnImageTallerThanOneChunkWhole() {
        // 32 x 1024 pixels: the first half of the array, the top 512 rows, is white and the rest
        // is black.
        int[] pixels = new int[32 * 1024];
        Arrays.fill(pixels, 0, pixels.length / 2, Color.WHITE);
        Arrays.fill(pixels, pixels.length / 2, pixels.length, Color.BLACK);
        Bitmap whiteOverBlack = Bitmap.createBitmap(pixels, 32, 1024, Bitmap.Config.ARGB_8888);
        printer.printImage(new PrintConfig(32, 1024, Alignment.LEFT), whiteOverBlack);
        // The image goes out as two 32x512 chunks, in order: the white one with 0 black dots, then
        // the black one with 32 x 512 = 16384.
        assertEquals(Arrays.asList("image 32x512 LEFT black 0", "image 32x512 LEFT black 16384"), printed());
    }

    @Test
    public void printsHtmlAsImages480DotsWide() {
        printer.printHtml(activity, "<html><body><h1>Hello</h1><p>Printed from HTML</p></body></html>");
        // The rendered page reaches the queue only once the looper turns, because Html posts its
        // bitmap to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertImages(printed(), "image 480x");

        printer.printHtml(activity, new PrintConfig(320, 64, Alignment.RIGHT), "<html><body>Hi</body></html>", false);
        shadowOf(Looper.getMainLooper()).idle();
        // With a PrintConfig, every image line uses its 320x64 size and right alignment.
        assertImages(printed(), "image 320x64 RIGHT");

        // A null config or a 600-dot width is rejected.
        assertThrows(InvalidParameterException.class, () -> printer.printHtml(activity, null, "<p>x</p>", false));
        assertThrows(InvalidParameterException.class,
                () -> printer.printHtml(activity, new PrintConfig(600, 64), "<p>x</p>", false));
    }

    @Test
    public void printsATableWithItsMarkup() {
        List<List<String>> rows = Arrays.asList(Arrays.asList("Coffee", "2"), Arrays.asList("Bread", "1"));
        printer.printTable(activity, Arrays.asList("Item", "Qty"), rows);
        shadowOf(Looper.getMainLooper()).idle();

        assertImages(printed(), "image 480x");
        // The header row uses th cells and each data row uses td cells, in list order.
        assertTrue(ShadowRenderingWebView.lastPage(), ShadowRenderingWebView.lastPage().contains(
                "<tr><th>Item</th><th>Qty</th></tr><tr><td>Coffee</td><td>2</td></tr><tr><td>Bread</td><td>1</td></tr>"));

        // Null headers are rejected when a TableFormat is given.
        assertThrows(InvalidParameterException.class,
                () -> printer.printTable(activity, new TableFormat(Alignment.LEFT, Alignment.LEFT, 0), null, rows));
    }

    @Test
    public void tellsTheListenerOfEachRequestAndPrintsNothingWhileTheCoverIsOpen() {
        List<String> told = new ArrayList<>();
        // Calling getInstance again with a listener makes the shared printer report to it.
        Printer.getInstance(activity, new Printer.Listener() {
            @Override
            public void onPrinterError(PrinterError error) {
                told.add("error " + error.getRequestId() + " " + error.getCode() + " " + error.getCause());
            }

            @Override
            public void onPrinterSuccessful(int result) {
                told.add("successful " + result);
            }
        });

        int printedId = printer.printText("Hello");
        assertEquals(Arrays.asList("text LEFT font A size 1x1 spacing 0: Hello"), printed());

        // With the cover open, the job prints nothing, but the status query still answers, so
        // printed() comes back empty.
        EscPosPrinter.get().setCoverOpen(true);
        int skippedId = printer.printText("Hello");
        List<String> lines = printed();
        EscPosPrinter.get().setCoverOpen(false);

        assertEquals(Arrays.asList(), lines);
        // Order matters: success for the first id, then error code 4 with the open-cover cause for
        // the second.
        assertEquals(Arrays.asList("successful " + printedId, "error " + skippedId + " 4 Printer with open cover"), told);
    }

    @Test
    public void feedsPaper() {
        printer.scrollPaper(2);
        // scrollPaper(n) gives n feed lines.
        assertEquals(Arrays.asList("feed", "feed"), printed());
    }

    @Test
    public void printsOneDimensionalBarcodes() {
        printer.printBarcode(new BarcodeFormat(BarcodeType.CODE_128), "ABC123");
        printer.printBarcode(new BarcodeFormat(BarcodeType.EAN_13, BarcodeFormat.Size.SMALL), "789123456789");
        // The default size gives height 192 and width 4; SMALL gives 103 and 2; both are left
        // aligned.
        assertEquals(Arrays.asList("barcode CODE128 height 192 width 4 LEFT: ABC123",
                "barcode EAN13 height 103 width 2 LEFT: 789123456789"), printed());

        // EAN_13 data containing a letter is rejected.
        assertThrows(InvalidParameterException.class,
                () -> printer.printBarcode(new BarcodeFormat(BarcodeType.EAN_13), "78912345678A"));
        // ITF data of three digits is rejected.
        assertThrows(InvalidParameterException.class,
                () -> printer.printBarcode(new BarcodeFormat(BarcodeType.ITF), "123"));
        // AZTEC is not supported.
        assertThrows(NotSupportedException.class,
                () -> printer.printBarcode(new BarcodeFormat(BarcodeType.AZTEC), "ABC"));
    }

    @Test
    public void printsAQrCode() {
        printer.printBarcode(new BarcodeFormat(BarcodeType.QR_CODE), "https://example.com/pay?id=42");
        // QR codes print at size 11, left aligned, with their data as given.
        assertEquals(Arrays.asList("qr size 11 LEFT: https://example.com/pay?id=42"), printed());

        // its empty data goes out as an empty command, which the queue passes on
        printer.printBarcode(new BarcodeFormat(BarcodeType.QR_CODE), "");
        assertEquals(Arrays.asList("qr size 11 LEFT: "), printed());
    }

    @Test
    public void countsPaperUsageUntilReset() {
        printer.resetPaperUsage();
        printer.printText("abc");
        printer.scrollPaper(3);
        // The text line and the three feeds add up to 4.
        assertEquals(4, printer.getPaperUsage());

        printer.resetPaperUsage();
        assertEquals(0, printer.getPaperUsage());
    }

    @Test
    public void readsThePaperEndBitsOfAPrinterOutOfPaper() throws InterruptedException {
        EscPosPrinter.get().setPaper(false);
        // With no paper, the status 4 reply has both bits of 0x60 set.
        assertEquals(0x60, status(4).get(0) & 0x60);

        // two queries answered before the first get(): each call hands out one reply, in order
        PrintQueue.send(command(0x10, 0x04, 1));
        PrintQueue.send(command(0x10, 0x04, 4));
        // The pause lets both replies arrive before either is read; get then hands them out first
        // in, first out: 0x1A for n=1, then 0x7E for n=4.
        Thread.sleep(500);
        assertEquals(Arrays.asList(0x1A), reply());
        assertEquals(Arrays.asList(0x7E), reply());
    }

    @Test
    public void printsAReceiptAsImages480DotsWide() {
        Receipt receipt = new Receipt();
        receipt.setListItens(Arrays.asList("01 Coffee", "02 Bread"));
        receipt.setListValueItens(Arrays.asList("4.50", "2.00"));
        printer.printXml(receipt);
        assertImages(printed(), "image 480x");
    }

    @Test
    public void drawsTheReceiptAt328dpWithTheShopNameOnTop() {
        Bitmap receipt = new Xml().generateBitmapByViewID(activity, new Receipt());
        // The width is 328 dp in pixels: 328 at density 1.0, 656 at 2.0.
        assertEquals(Math.round(328 * Resources.getSystem().getDisplayMetrics().density), receipt.getWidth());

        boolean inked = false;
        // Scans the top 20 rows for any non-white pixel, where the shop name is drawn.
        for (int y = 0; y < 20; y++)
            for (int x = 0; x < receipt.getWidth(); x++)
                inked |= receipt.getPixel(x, y) != Color.WHITE;
        assertTrue(inked);
    }

    @Test
    public void filtersImages() {
        // A 2x1 bitmap with one dark grey pixel (64) and one light grey pixel (192).
        Bitmap grey = Bitmap.createBitmap(new int[] {Color.rgb(64, 64, 64), Color.rgb(192, 192, 192)}, 2, 1,
                Bitmap.Config.ARGB_8888);
        PrinterUtils utils = printer.getPrinterUtils();

        // At threshold 0.5 the dark pixel turns black and the light one white.
        Bitmap mono = utils.toMonochromatic(grey, 0.5);
        assertEquals(Color.BLACK, mono.getPixel(0, 0));
        assertEquals(Color.WHITE, mono.getPixel(1, 0));
        // The inverted filter swaps the two.
        Bitmap inverted = utils.toInvertedMonochromatic(grey, 0.5);
        assertEquals(Color.WHITE, inverted.getPixel(0, 0));
        assertEquals(Color.BLACK, inverted.getPixel(1, 0));
        // Level 5 darkens enough that even the 192 grey prints black.
        Bitmap intense = utils.applyIntensityLevel(grey, PrinterUtils.INTENSITY_LEVEL_5);
        assertEquals(Color.BLACK, intense.getPixel(1, 0));

        // A threshold above 1 is rejected.
        assertThrows(InvalidParameterException.class, () -> utils.toMonochromatic(grey, 1.5));
    }
}
