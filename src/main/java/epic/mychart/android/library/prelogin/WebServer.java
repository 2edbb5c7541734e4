package epic.mychart.android.library.prelogin;

import java.util.ArrayList;
import java.util.List;

/**
 * The server the app talks to: its address, and the links that count as its own.
 */
public class WebServer {

    private final String url;
    private final List<String> allowableLinks;

    public WebServer(String url, List<String> allowableLinks) {
        this.url = url.endsWith("/") ? url : url + "/";
        this.allowableLinks = allowableLinks;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<String> getAllowableLinks() {
        return new ArrayList<>(allowableLinks);
    }
}
