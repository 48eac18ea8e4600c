package com.alvonia.easylayer.printer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.alvonia.easylayer.printer.auxiliary.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubs.EscPosPrinter;
import stubs.StandInPrinterService;

@RunWith(RobolectricTestRunner.class)
public class PrintHelperTest {
    @Test
    public void printsAndReportsStateThroughThePrinterService() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName("com.xcheng.printerservice", "PrinterService"), new StandInPrinterService());
        PrintHelper helper = PrintHelper.getInstance();
        helper.initIPrinterService(application);
        shadowOf(Looper.getMainLooper()).idle();
        EscPosPrinter.get().take();

        helper.printerRaw("\u001B@\u001BE\u0001Paid\n".getBytes());
        assertEquals(Arrays.asList("text LEFT font A bold size 1x1 spacing 0: Paid"), EscPosPrinter.get().take());

        EscPosPrinter.get().setPaper(false);
        assertEquals(Status.OUT_OF_PAPER.getCode(), helper.getStatus());
        EscPosPrinter.get().setPaper(true);
    }
}
