/*
 * Listens to console output from an InlineWebView and turns one exact console message into a call
 * on the view's images-loaded listener, if that listener is set.
 */
package epic.mychart.android.library.customviews;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Customized WebChromeClient that notifies the web view's listener once its images have finished loading.
 */
class InlineWebChromeClient extends WebChromeClient {
    final InlineWebView webView;

    InlineWebChromeClient(InlineWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The match is exact and case-sensitive. Returning true marks the message as consumed,
        // while any other message returns false and keeps the default console handling.
        if (consoleMessage.message().equals("imagesFinishedLoadingMessage")) {
            if (webView.imagesLoadedListener != null) {
                webView.imagesLoadedListener.onImagesLoaded();
            }
            return true;
        }
        return false;
    }
}
