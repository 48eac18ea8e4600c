/*
 * Stand-in for the Bluetooth serial link to the receipt printer: a shadow of BluetoothSocket.
 * When the library's socket connects, the printer (EscPosPrinter) reads what the library writes,
 * on a thread that lives as long as the link, and its status replies come back on the socket's
 * input stream.
 */
package stubs;

import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;

@Implements(BluetoothSocket.class)
public class ShadowPrinterSocket extends ShadowBluetoothSocket {
    private static ShadowPrinterSocket connected;

    /** Drops the link, as when the printer is switched off: what the library writes next fails. */
    public static void unplug() throws IOException {
        connected.getOutputStreamSink().close();
    }

    @Override
    @Implementation
    protected void connect() throws IOException {
        super.connect();
        connected = this;
        Thread link = new Thread(() -> EscPosPrinter.get().run(getOutputStreamSink(), getInputStreamFeeder()),
                "printer link");
        link.setDaemon(true);
        link.start();
    }
}
