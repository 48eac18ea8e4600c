/*
 * Stand-in for the terminal vendor's printer-service callback interface, written from its callers
 * in this library (PrintHelper): only the members it calls. It works for a service in the same
 * process, as under Robolectric; the vendor's binder transactions are not known here.
 */
package com.xcheng.printerservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPrinterCallback extends IInterface {
    void onLength(long progress, long total) throws RemoteException;

    void onException(int code, String data) throws RemoteException;

    void onComplete() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, it attaches no descriptor, so queryLocalInterface always
     * gives null.
     */
    abstract class Stub extends Binder implements IPrinterCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
