/*
 * Finds the first presentation display, opens a Presentation on it that holds one ImageView, and
 * later swaps that view's bitmap. displayStart must run first and on the UI thread, because it
 * creates and shows a dialog. It reports to the listener synchronously, once per call. When there
 * is no presentation display, the screen field stays null and displaySendBitmap does nothing.
 */
package com.alvonia.easylayer.lcd;

import android.app.Activity;
import android.app.Presentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.widget.ImageView;

/**
 * Link to the LCD, the terminal's second screen: a presentation display that shows one image.
 */
public class DisplayConfig {

    public interface displayListener {
        void onReplyData(displayReceiver status);
    }

    /**
     * Reply of the display: status 1 when it is ready, 0 when there is none; data holds its name.
     */
    public static class displayReceiver {
        public int status;
        public String data;
    }

    private final Activity activity;
    private final displayListener listener;
    /**
     * Null until displayStart finds a display.
     */
    private ImageView screen;

    public DisplayConfig(Activity activity, displayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Finds the LCD among the presentation displays, shows it and replies to the listener.
     */
    public void displayStart() {
        DisplayManager displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);

        displayReceiver reply = new displayReceiver();
        if (displays.length > 0) {
            Presentation presentation = new Presentation(activity, displays[0]);
            screen = new ImageView(presentation.getContext());
            presentation.setContentView(screen);
            presentation.show();

            reply.status = 1;
            reply.data = displays[0].getName();
        }
        // Called even when there is no display, with status 0 and null data, the field defaults.
        listener.onReplyData(reply);
    }

    /**
     * Shows the image on the LCD, on the UI thread; without an LCD it does nothing.
     */
    public void displaySendBitmap(Bitmap image) {
        if (screen == null) {
            return;
        }
        // The view is touched only on the UI thread, so callers may come from a timer or a worker
        // thread.
        activity.runOnUiThread(() -> screen.setImageBitmap(image));
    }
}
