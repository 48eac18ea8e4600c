/*
 * Stand-in for the terminal's printer service (a vendor program, not rebuilt here): it hands the
 * raw bytes to the same printer as the Bluetooth link (EscPosPrinter) and reports its state.
 * The host registers it, as Robolectric lets a test: shadowOf(application)
 * .setComponentNameAndServiceForBindService(name, new StandInPrinterService()).
 */
package stubs;

import android.os.RemoteException;

import com.xcheng.printerservice.IPrinterCallback;
import com.xcheng.printerservice.IPrinterService;

public class StandInPrinterService extends IPrinterService.Stub {
    @Override
    public void sendRAWData(byte[] data, IPrinterCallback callback) throws RemoteException {
        EscPosPrinter.get().print(data);
        callback.onComplete();
    }

    @Override
    public int updatePrinterState(IPrinterCallback callback) {
        return EscPosPrinter.get().state();
    }
}
