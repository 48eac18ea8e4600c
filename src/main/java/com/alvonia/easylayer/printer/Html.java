/*
 * Builds a WebView, loads the HTML string with no base URL, and in onPageFinished measures the
 * page at the fixed width with free height. It then draws the page onto a white bitmap and posts
 * that bitmap to the callback through the main looper. WebView must be used on the UI thread, so
 * execute must be called there. The result arrives asynchronously: callers must let the looper
 * turn before they see it.
 */
package com.alvonia.easylayer.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Renders an HTML page in a WebView at a given width and hands the page as a bitmap to the
 * callback, on the main thread.
 */
public class Html {

    public interface Callback {
        void HtmlCallback(Bitmap bmp);
    }

    private final Context context;
    private final String html;
    private final int width;
    private final Callback callback;

    public Html(Context context, String html, int width, Callback callback) {
        this.context = context;
        this.html = html;
        this.width = width;
        this.callback = callback;
    }

    /**
     * Loads the page; once it has finished loading, it is drawn and handed to the callback.
     */
    public void execute() {
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Bitmap bitmap = render(view);
                // Posting hands the bitmap over on a later main-loop turn, after onPageFinished
                // has returned.
                new Handler(Looper.getMainLooper()).post(() -> callback.HtmlCallback(bitmap));
            }
        });
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private Bitmap render(WebView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so areas the page leaves transparent come out as blank paper.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
