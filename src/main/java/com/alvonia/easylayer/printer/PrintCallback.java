/*
 * Adapts Android's ServiceConnection to the printer's AIDL interface: the raw binder is wrapped by
 * IPrinterService.Stub.asInterface and handed to onConnected, and a lost connection goes to
 * onDisconnected.
 */
package com.alvonia.easylayer.printer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xcheng.printerservice.IPrinterService;

/**
 * Connection to the terminal's printer service: hands the bound service to onConnected and tells
 * onDisconnected when it goes away.
 */
public abstract class PrintCallback implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        onConnected(IPrinterService.Stub.asInterface(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when the service process goes away, not on unbindService.
        onDisconnected();
    }

    protected abstract void onConnected(IPrinterService service);

    protected abstract void onDisconnected();
}
