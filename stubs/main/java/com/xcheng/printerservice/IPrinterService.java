/*
 * Stand-in for the terminal vendor's printer-service interface, written from its callers in this
 * library (PrintHelper, PrintCallback): only the members they call. asInterface hands back a
 * service living in the same process, as under Robolectric, and null for any other binder: the
 * vendor's binder transactions are not known here.
 */
package com.xcheng.printerservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPrinterService extends IInterface {
    void sendRAWData(byte[] data, IPrinterCallback callback) throws RemoteException;

    int updatePrinterState(IPrinterCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterService {
        private static final String DESCRIPTOR = "com.xcheng.printerservice.IPrinterService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinterService ? (IPrinterService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
