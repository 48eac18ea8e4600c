package com.alvonia.easylayer.lcd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvonia.easylayer.exceptions.ELInvalidParameterException;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * LCD Control Class.
 * Contains methods to carry out LCD-specific tasks such as carousel configuration and image display.
 */
public class LCD {
    private static final int DEFAULT_LCD_HEIGHT = 480;
    private static final int DEFAULT_LCD_WIDTH = 800;
    private static final int LCD_FILE_WIDTH = 600;
    private static final int LCD_FILE_HEIGHT = 360;

    DisplayHandler displayHandler;
    DisplayConfig displayConfig;

    Fragment fragmentHandle;
    FrameLayout frameLayout;
    Activity activityHandle;

    private ArrayList<Bitmap> carouselImages;
    /**
     * Static, so one carousel is shared by all LCD instances, and stopCarousel on any instance
     * cancels it.
     */
    private static Timer carouselTimer;

    /**
     * Constructor to initialize the display data.
     * Also, to initialize the displayHandler variable.
     *
     * @param context Current activity.
     */

    public LCD(Activity context) {
        this.activityHandle = context;

        displayHandler = new DisplayHandler(context) {

            /**
             * @param status true when the display reported status 1 (initialized).
             */
            @Override
            public void onDeviceReady(boolean status, String data) {
            }
        };

        displayConfig = displayHandler.getInstance();
    }

    /**
     * Loads a screen bitmap image on the device's LCD screen.
     *
     * @param image Image to be loaded on the screen, if the image is greater than 600x360 an exception will be thrown.
     *
     * @throws ELInvalidParameterException Invalid parameter exception.
     */
    public void loadScreen(Bitmap image) {
        if (image == null){
            throw new ELInvalidParameterException("Invalid parameter");
        }

        if (image.getWidth() > LCD_FILE_WIDTH || image.getHeight() > LCD_FILE_HEIGHT){
            throw new ELInvalidParameterException("Invalid parameter");
        }

        displayConfig.displaySendBitmap(image);
    }

    /**
     * Clears everything shown on the device's LCD screen by sending a blank white image.
     */
    public void clearScreen(){
        // Uses the full 800x480 panel size, larger than the 600x360 limit loadScreen enforces on
        // callers.
        Bitmap lcdBlank = Bitmap.createBitmap(DEFAULT_LCD_WIDTH, DEFAULT_LCD_HEIGHT, Bitmap.Config.ARGB_8888);
        lcdBlank.eraseColor(Color.WHITE);

        displayConfig.displaySendBitmap(lcdBlank);
    }

    /**
     * Launch a carousel to switch between the images passed as parameter, on the device's LCD screen.
     * If an image is greater than 600x360, then an exception will be thrown.
     *
     * @param imageArray ArrayList that will contain the images to be looped.
     * @param delay Time interval between one image and another (in seconds).
     */
    public void startCarousel(ArrayList<Bitmap> imageArray, int delay){
        if (imageArray == null || imageArray.isEmpty()){
            throw new ELInvalidParameterException("Invalid parameter");
        }

        for (int f = 0; f < imageArray.size(); f++){
            Bitmap image = imageArray.get(f);

            if (image.getWidth() > LCD_FILE_WIDTH || image.getHeight() > LCD_FILE_HEIGHT){
                throw new IllegalArgumentException();
            }
        }

        // Runs only after every image passed the size check, so a rejected list leaves the current
        // carousel running. It also blanks the screen.
        stopCarousel();

        this.carouselImages = imageArray;
        carouselTimer = new Timer();

        // Ticks on the Timer thread, once at once and then every delay seconds. A delay of 0 or
        // less makes scheduleAtFixedRate throw IllegalArgumentException.
        carouselTimer.scheduleAtFixedRate(new TimerTask() {
            int carouselIndex = 0;
            @Override
            public void run() {
                // Wraps the index: with three images and delay 2, they show at 0, 2 and 4 s, and
                // the first one shows again at 6 s.
                if (carouselIndex >= carouselImages.size()){
                    carouselIndex = 0;
                }

                loadScreen(carouselImages.get(carouselIndex++));
            }
        }, 0, 1000L * delay);
    }

    /**
     * Stops the loop of the displayed carousel
     */
    public void stopCarousel(){
        if (carouselTimer != null){
            carouselTimer.cancel();
            carouselTimer = null;
        }

        // Runs even when no carousel was active, so this always blanks the LCD.
        clearScreen();
    }

    /**
     * Method that sets the fragment configuration, which is treated as a widget by the library.
     *
     * @param fragment Instance of the fragment variable.
     * @param lcdFrame Instance of the frame layout of the fragment.
     */
    public void setWidgetConfig(Fragment fragment, FrameLayout lcdFrame){
        this.fragmentHandle = fragment;
        this.frameLayout = lcdFrame;

        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentManager supportFragmentManager = ((FragmentActivity) this.activityHandle).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(this.frameLayout.getId(), fragmentHandle);
        // Committed now, so that the fragment's view exists when showWidgetInLCD runs.
        fragmentTransaction.commitNow();
    }

    /**
     * Draws the previously configured widget onto the device's LCD screen.
     * Note: It is necessary to set the widget via the setWidgetConfig() method so that it can be drawn.
     */
    public void showWidgetInLCD(){
        View view = fragmentHandle.getView();

        // Posting defers drawing until the view has been laid out and has a size.
        view.post(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A zero-size view makes createBitmap throw; that is caught above and nothing is sent.
            if (bitmap == null) {
                return;
            }
            // Stretched to 800x480 without filtering, so the aspect ratio is not preserved.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, DEFAULT_LCD_WIDTH, DEFAULT_LCD_HEIGHT, false);
            displayConfig.displaySendBitmap(scaledBitmap);
        });
    }
}
