/*
 * Tests the LCD and DisplayHandler against Robolectric's display manager. Each test that needs a
 * screen adds an 800x480 dp external display, then reads back the bitmap the presentation dialog
 * shows. Every screen change is posted, so the helpers idle the main looper before reading. The
 * carousel checks poll with shownWithin, because its timer runs in real time.
 */
package com.alvonia.easylayer.lcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvonia.easylayer.exceptions.ELInvalidParameterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class LcdTest {
    /**
     * JUnit builds a new test instance per method, so each test gets a fresh FragmentActivity; the
     * fragment widget test needs the FragmentActivity type.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private LCD plugInLcd() {
        // The display is added before LCD is constructed, because the handler looks for a
        // presentation display when it is created; the idle lets that setup run.
        ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        LCD lcd = new LCD(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return lcd;
    }

    /** The image that the LCD's presentation shows. */
    private static Bitmap shown() {
        // Drains the posted updates, so the image read is the one set last.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        BitmapDrawable image = (BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable();
        // Null when the image view has no drawable yet.
        return image == null ? null : image.getBitmap();
    }

    /** Waits for the carousel's timer until the LCD shows what the condition asks for. */
    private static boolean shownWithin(long millis, Predicate<Bitmap> condition) throws InterruptedException {
        // Polls every 20 ms, idling the looper on each check, and gives up after millis of
        // wall-clock time; 3000 allows at most about 150 checks.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            if (condition.test(shown())) return true;
        }
        return false;
    }

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Records the readiness callback; status is boxed, so it stays null until onDeviceReady runs.
     */
    static class Ready extends DisplayHandler {
        Boolean status;
        String data;

        Ready(Activity activity) {
            super(activity);
        }

        @Override
        public void onDeviceReady(boolean status, String data) {
            this.status = status;
            this.data = data;
        }
    }

    @Test
    public void tellsWhetherAnLcdIsReady() {
        Ready none = new Ready(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // No display has been added yet in this test, so the handler reports false.
        assertFalse(none.status);

        ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        Ready lcd = new Ready(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lcd.status);
        assertNotNull(lcd.data);
    }

    @Test
    public void showsAnImage() {
        LCD lcd = plugInLcd();
        Bitmap image = filled(600, 360, Color.BLUE);
        lcd.loadScreen(image);
        // assertSame: the LCD shows the very bitmap it was given, neither copied nor rescaled.
        assertSame(image, shown());

        // Null and a 700x400 image are both rejected, while the 600x360 image above was accepted.
        assertThrows(ELInvalidParameterException.class, () -> lcd.loadScreen(null));
        assertThrows(ELInvalidParameterException.class, () -> lcd.loadScreen(filled(700, 400, Color.BLUE)));
    }

    @Test
    public void clearsTheScreenToWhite() {
        LCD lcd = plugInLcd();
        lcd.loadScreen(filled(10, 10, Color.BLUE));
        lcd.clearScreen();
        Bitmap blank = shown();
        // clearScreen shows an 800x480 white bitmap, checked at its centre pixel (400, 240).
        assertEquals(Arrays.asList(800, 480, Color.WHITE),
                Arrays.asList(blank.getWidth(), blank.getHeight(), blank.getPixel(400, 240)));
    }

    @Test
    public void turnsACarouselUntilStopped() throws InterruptedException {
        LCD lcd = plugInLcd();
        Bitmap first = filled(20, 20, Color.RED);
        Bitmap second = filled(20, 20, Color.GREEN);
        try {
            // Each image must show within 3000 ms of polling, so the carousel has to switch at
            // least once.
            lcd.startCarousel(new ArrayList<>(Arrays.asList(first, second)), 1);
            assertTrue(shownWithin(3000, image -> image == first));
            assertTrue(shownWithin(3000, image -> image == second));
        } finally {
            // Stops the carousel even when an assertion fails, so its timer does not run on into
            // later tests.
            lcd.stopCarousel();
        }
        // After stopping, the screen is back to the 800-wide blank image.
        assertEquals(800, shown().getWidth());
        // For 1500 ms neither carousel image comes back, so the timer has really stopped.
        assertFalse(shownWithin(1500, image -> image == first || image == second));

        // A null list is rejected, even after a stop.
        assertThrows(ELInvalidParameterException.class, () -> lcd.startCarousel(null, 1));
    }

    public static class Widget extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Black text on white, so the widget test can find dark pixels.
            TextView text = new TextView(inflater.getContext());
            text.setText("Total 12.50");
            text.setTextSize(40);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.WHITE);
            return text;
        }
    }

    @Test
    public void showsAFragmentAsAWidget() {
        FrameLayout frame = new FrameLayout(activity);
        // The generated id lets the fragment attach to this frame as its container.
        frame.setId(View.generateViewId());
        activity.setContentView(frame);
        LCD lcd = plugInLcd();

        lcd.setWidgetConfig(new Widget(), frame);
        // After this call, shown() reads back the widget drawn as an LCD bitmap.
        lcd.showWidgetInLCD();
        Bitmap widget = shown();

        assertEquals(Arrays.asList(800, 480), Arrays.asList(widget.getWidth(), widget.getHeight()));
        int dark = 0;
        // Counts pixels with a red channel under 128 across the full 800x480 frame; the black text
        // must give at least one.
        for (int y = 0; y < 480; y++)
            for (int x = 0; x < 800; x++)
                if (Color.red(widget.getPixel(x, y)) < 128) dark++;
        assertTrue(dark > 0);
    }
}
