/*
 * Drives the library end to end under Robolectric: it turns Bluetooth on, routes the printer
 * service binding to StandInPrinterService and adds an external display, then queues text, two
 * barcodes, a receipt and a table on the Printer singleton. The binding, the HTML rendering and
 * the LCD's updates all arrive as posted messages, so the main looper is idled between steps. A
 * DLE EOT query goes out last, and its reply comes only after the printer has read the jobs sent
 * before it, so the EscPosPrinter transcript taken afterwards holds all of them.
 */
package com.alvonia.easylayer.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvonia.easylayer.lcd.LCD;
import com.alvonia.easylayer.printer.PrintQueue;
import com.alvonia.easylayer.printer.Printer;
import com.alvonia.easylayer.printer.PrinterError;
import com.alvonia.easylayer.printer.auxiliary.Alignment;
import com.alvonia.easylayer.printer.auxiliary.BarcodeFormat;
import com.alvonia.easylayer.printer.auxiliary.BarcodeType;
import com.alvonia.easylayer.printer.auxiliary.Receipt;
import com.alvonia.easylayer.printer.auxiliary.TextFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.EscPosPrinter;
import stubs.StandInPrinterService;

/**
 * The library used as an app uses it, with Robolectric as the host: prints a few jobs on the
 * printer stand-in and shows an image on the LCD, then prints what came out.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // The host's part: an activity, Bluetooth on, the printer service and the LCD plugged in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Bluetooth must be on before the printer connects; with it off, PrintQueue.init throws
        // ELConnectionException, as PrinterTest shows.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Answers the printer service's bindService with StandInPrinterService's binder once the
        // looper idles.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.xcheng.printerservice", "PrinterService"), new StandInPrinterService());
        // Without a presentation display the LCD opens no dialog, and the lookup of the latest
        // dialog further down would find nothing.
        ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);

        // The listener hears once per request: onPrinterSuccessful with the request id, or
        // onPrinterError with the id and its cause.
        Printer printer = Printer.getInstance(activity, new Printer.Listener() {
            @Override
            public void onPrinterError(PrinterError error) {
                System.out.println("Listener: request " + error.getRequestId() + " not printed: " + error.getCause());
            }

            @Override
            public void onPrinterSuccessful(int result) {
                System.out.println("Listener: printer ready for request " + result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle(); // the host completes the printer service's binding
        printer.printText(new TextFormat(true, false, false, 16, 0, Alignment.CENTER), "Loja Exemplo");
        printer.printBarcode(new BarcodeFormat(BarcodeType.CODE_128), "ORDER-0042");
        printer.printBarcode(new BarcodeFormat(BarcodeType.QR_CODE), "https://example.com/pay?order=42");
        printer.printXml(new Receipt());
        // The table is rendered through a WebView, so its image reaches the queue only after the
        // next idle.
        printer.printTable(activity, Arrays.asList("Item", "Value"),
                Arrays.asList(Arrays.asList("Desodorante", "7.00"), Arrays.asList("Total", "7.00")));
        shadowOf(Looper.getMainLooper()).idle();

        // DLE EOT 1 as chars; send queues it behind the print jobs, and get blocks until its reply
        // arrives.
        ArrayList<Character> status = new ArrayList<>(Arrays.asList((char) 0x10, (char) 0x04, (char) 1));
        PrintQueue.send(status);
        ArrayList<Integer> reply = PrintQueue.instance().get();

        // 600x360 is accepted by loadScreen, while LcdTest shows 700x400 rejected with
        // ELInvalidParameterException.
        Bitmap logo = Bitmap.createBitmap(600, 360, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLUE);
        new LCD(activity).loadScreen(logo);
        // Lets the posted image update reach the presentation before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        // The presentation dialog's content view holds the image view as its first child.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        Bitmap shown = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();

        System.out.println("== The printer's transcript");
        // take empties the transcript, one line per printed item.
        EscPosPrinter.get().take().forEach(System.out::println);
        System.out.println("== Status reply to DLE EOT 1: " + reply);
        System.out.println("== The LCD shows an image of " + shown.getWidth() + "x" + shown.getHeight());
        System.out.println("Paper used: " + printer.getPaperUsage());
    }
}
