package epic.mychart.android.library.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView for web content shown inside a screen. Its links go through InlineWebViewClient, and
 * the page's images-loaded console message through InlineWebChromeClient.
 */
public class InlineWebView extends WebView {

    /**
     * Told when the page reports that its images have finished loading.
     */
    public interface ImagesLoadedListener {
        void onImagesLoaded();
    }

    /**
     * When set, links open straight in a browser instead of being routed.
     */
    boolean openLinksExternally;
    ImagesLoadedListener imagesLoadedListener;

    public InlineWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The page reports its loaded images through a script's console message.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new InlineWebViewClient(this));
        setWebChromeClient(new InlineWebChromeClient(this));
    }
}
