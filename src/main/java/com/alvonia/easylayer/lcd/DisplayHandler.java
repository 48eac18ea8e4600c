package com.alvonia.easylayer.lcd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * DisplayHandler class.
 * Use this class to get the easyLayer instance.
 *
 * <li>It is an abstract class. To initialize it, the onDeviceReady() method must be overridden.</li>
 */
public abstract class DisplayHandler implements DisplayConfig.displayListener {

    protected DisplayConfig mSU;

    /**
     * Bound to the main looper, so onDeviceReady always runs on the UI thread, whichever thread
     * delivers the reply.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reply received from the display
                case 1:
                    DisplayConfig.displayReceiver display = (DisplayConfig.displayReceiver) msg.obj;

                    // Any status other than 1 is reported as false.
                    onDeviceReady((display.status == 1), display.data);

                    break;
            }
        }
    };

    /**
     * Creates the display configuration and starts the display.
     *
     * @param currentActivity Activity which the display status will be controlled.
     */

    public DisplayHandler(Activity currentActivity) {
        // mHandler is a field initializer, so it already exists if displayStart replies at once.
        this.mSU = new DisplayConfig(currentActivity, this);
        this.mSU.displayStart();
    }

    /**
     * Forwards the display reply to the main thread.
     *
     * @param status Reply received from the display.
     */

    @Override
    public void onReplyData(DisplayConfig.displayReceiver status) {
        Message msg = Message.obtain();
        // Must match the case in mHandler; messages with any other what value are dropped.
        msg.what = 1;
        msg.obj = status;
        mHandler.sendMessage(msg);
    }

    /**
     * It is used to obtain the display instance.
     *
     * @return The easyLayer instance.
     */
    public DisplayConfig getInstance() {
        return mSU;
    }

    /**
     * @param status true when the display reported status 1 (initialized).
     * @param data Data received from the display.
     */

    public abstract void onDeviceReady(boolean status, String data);
}
