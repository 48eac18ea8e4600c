/*
 * One shared instance binds the printer service with an intent that names both its action and its
 * package.
 */
package com.alvonia.easylayer.printer;

import android.content.Context;
import android.content.Intent;

/**
 * Binds the terminal's printer service.
 */
public class PrintManager {
    private static final String SERVICE_PACKAGE = "com.xcheng.printerservice";
    private static final String SERVICE_ACTION = "com.xcheng.printerservice.IPrinterService";
    private static final PrintManager manager = new PrintManager();

    public static PrintManager getInstance() {
        return manager;
    }

    public void bindService(Context context, PrintCallback callback) {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        // bindService rejects implicit intents, so the package is set; BIND_AUTO_CREATE starts the
        // service if it is not running.
        context.bindService(intent, callback, Context.BIND_AUTO_CREATE);
    }
}
