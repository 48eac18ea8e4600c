package com.alvonia.easylayer.printer;

import android.content.Context;
import android.os.RemoteException;

import com.alvonia.easylayer.printer.exceptions.ConnectionException;
import com.xcheng.printerservice.IPrinterCallback;
import com.xcheng.printerservice.IPrinterService;

/**
 * Helper class for the printer
 */
public class PrintHelper {
    /**
     * Created eagerly; getInstance always returns this same object.
     */
    private static final PrintHelper helper = new PrintHelper();
    /**
     * Static and null until printCallback.onConnected runs. It returns to null on disconnect.
     */
    private static IPrinterService mIPrinterService;

    /**
     * One callback is shared by every call; its progress, error and completion reports are
     * ignored.
     */
    private static final IPrinterCallback mCallback = new IPrinterCallback.Stub() {
        @Override
        public void onLength(long progress, long total) throws RemoteException {

        }

        @Override
        public void onException(int code, String data) throws RemoteException {
        }

        @Override
        public void onComplete() throws RemoteException {
        }
    };

    private final PrintCallback printCallback = new PrintCallback() {
        @Override
        protected void onConnected(IPrinterService service) {
            mIPrinterService = service;
        }

        @Override
        protected void onDisconnected() {
            mIPrinterService = null;
        }
    };

    public void printerInit() {
    }

    /**
     * Initializes the helper class
     * @param context current context
     */
    public void initIPrinterService(Context context) {
        try {
            // A failure to bind reaches the caller, which has no printer service without it.
            PrintManager.getInstance().bindService(context, printCallback);
        } catch (Exception e) {
            throw new ConnectionException("Printer service not bound: " + e.getMessage());
        }
    }

    /**
     * Sends raw data to the printer.
     * @param data raw bytes to send
     */
    public void printerRaw(byte[] data){
        try {
            // Requires a connected service; only RemoteException is caught here.
            mIPrinterService.sendRAWData(data, mCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the current status of the printer
     * @return the printer state, or 0 if the service call failed
     */
    public int getStatus() {
        int state = 0;
        try {
            state = mIPrinterService.updatePrinterState(mCallback);
        } catch (RemoteException e) {
            state = 0;
            e.printStackTrace();
        }

        return state;
    }

    public static PrintHelper getInstance() {
        return helper;
    }
}
