/*
 * Stand-in for the WebView's browser engine, which Robolectric has not got: its WebView never
 * finishes a page and draws nothing. This shadow finishes each page loaded with
 * loadDataWithBaseURL through the client's callbacks, and measures and draws the body text of
 * that page (android.text.Html, black on the canvas), so that the library's own code runs on to
 * the printer. It lays out no CSS: what it draws comes from the page it was given.
 */
package stubs;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(WebView.class)
public class ShadowRenderingWebView extends ShadowWebView {
    private static final float TEXT_SIZE = 24;
    private static String lastPage;
    private CharSequence body = "";
    private StaticLayout page;

    @Override
    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        lastPage = data;
        String html = data.replaceAll("(?is).*<body[^>]*>", "").replaceAll("(?is)</body>.*", "");
        body = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        // The client hears that the page finished before loadDataWithBaseURL returns, whereas a
        // real WebView loads asynchronously and reports it later.
        performSuccessfulPageLoadClientCallbacks();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /** The last page that any WebView loaded. */
    public static String lastPage() {
        return lastPage;
    }

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TEXT_SIZE);
        page = StaticLayout.Builder.obtain(body, 0, body.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        // Height is always the text's height, even for an EXACTLY spec, which a real WebView
        // honours.
        ReflectionHelpers.callInstanceMethod(View.class, realView, "setMeasuredDimension",
                ClassParameter.from(int.class, width), ClassParameter.from(int.class, page.getHeight()));
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        if (page != null) {
            page.draw(canvas);
        }
    }
}
