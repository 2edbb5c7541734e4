/*
 * Decides where a link tapped inside an InlineWebView goes. Every call returns true, so the
 * WebView never loads the URL itself. Links with the epichttp scheme go to LinkHandler. If the
 * view's openLinksExternally flag is set, other links open through WebUtil. Otherwise the web
 * server's allowable-link list decides the route: external http(s) links get a confirmation
 * dialog, and all other links open in a new TitledWebViewActivity.
 */
package epic.mychart.android.library.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledWebViewActivity;
import epic.mychart.android.library.general.LinkHandler;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.FeatureToggles;

import java.util.ArrayList;

/**
 * Custom default WebViewClient to define what happens when a user clicks on a link and to define some App specific behaviors.
 */
class InlineWebViewClient extends WebViewClient {
    final InlineWebView webView;

    InlineWebViewClient(InlineWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL is consumed with no action.
        if (url == null) {
            return true;
        }

        if (url.startsWith("epichttp://")) {
            LinkHandler.handleLink(webView.getContext(), url);
        } else if (webView.openLinksExternally) {
            // If the context is not an Activity, the link is dropped without any message.
            if (webView.getContext() instanceof Activity) {
                WebUtil.openUrl((Activity) webView.getContext(), url);
            }
        } else {
            //If it's an external web link, ask the user if they want to launch it in a browser
            ArrayList<String> allowableLinks = null;
            // When no web server is set, allowableLinks stays null and is passed on as null to
            // both WebUtil.isExternalUrl and TitledWebViewActivity.createIntent.
            WebServer server = FeatureToggles.getWebServer();
            if (server != null) {
                allowableLinks = server.getAllowableLinks();
            }
            if (WebUtil.isExternalUrl(url, allowableLinks)) {
                // External URLs with any other scheme get no dialog and are not opened.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                    // The message is filled with the tapped URL and the app name.
                    builder.setMessage(webView.getContext().getString(R.string.wp_web_gotobrowser, url, webView.getContext().getResources().getString(R.string.app_name)));
                    builder.setPositiveButton(R.string.wp_web_yes, new InlineLinkOpenListener(this, url));
                    builder.setNegativeButton(R.string.wp_web_no, new InlineLinkCancelListener(this));
                    builder.setOnDismissListener(new InlineLinkDismissListener(this));
                    builder.setTitle("");
                    Dialog alert = builder.create();
                    // show() throws BadTokenException when the context's window can no longer host
                    // a dialog. The dialog is then cancelled instead of letting the exception
                    // escape this callback.
                    try {
                        alert.show();
                    } catch (android.view.WindowManager.BadTokenException ex) {
                        alert.cancel();
                    }
                }
            } else {
                // Internal links open in a separate titled web activity that carries the same
                // allowable-link list, so that screen applies the same rules.
                Intent i = TitledWebViewActivity.createIntent(webView.getContext(), url, allowableLinks);
                webView.getContext().startActivity(i);
            }
        }
        return true;
    }
}
