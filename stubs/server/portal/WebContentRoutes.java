package portal;

import static portal.PortalServer.children;
import static portal.PortalServer.escape;
import static portal.PortalServer.first;

import org.w3c.dom.Element;

/**
 * Web content pages for the app's web views: WebContent/Page?Name=... gives that page of the data's
 * WebContent section as HTML, with its links. Once its images have loaded, the page logs the
 * console message the app's inline web view listens for.
 */
final class WebContentRoutes {

    static void register() {
        PortalServer.ROUTES.put("WebContent/Page", WebContentRoutes::page);
    }

    static PortalServer.Response page(PortalServer.Call call) throws Exception {
        String name = call.param("Name");
        for (Element page : children(first(call.data.getDocumentElement(), "WebContent"), "Page")) {
            if (page.getAttribute("Name").equalsIgnoreCase(name)) {
                String title = escape(page.getAttribute("Title"));
                StringBuilder html = new StringBuilder("<html><head><title>").append(title).append("</title></head>")
                        .append("<body onload=\"console.log('imagesFinishedLoadingMessage')\"><h1>").append(title).append("</h1>");
                for (Element link : children(page, "Link")) {
                    html.append("<p><a href=\"").append(escape(link.getAttribute("Href"))).append("\">")
                            .append(escape(link.getAttribute("Text"))).append("</a></p>");
                }
                return PortalServer.Response.html(html.append("</body></html>").toString());
            }
        }
        return PortalServer.Response.error(404, "No such page: " + name);
    }
}
