package portal;

import static portal.PortalServer.escape;

import org.w3c.dom.Element;

import java.util.Arrays;

/**
 * Document center and letters for the app's web views, from the data's DocumentData section:
 * Inside.asp?mode=documentcenter lists the patient's documents (each link carries dcsid and
 * docExt); Inside.asp?mode=Letters lists the patient's letters and, with an id, shows one and marks
 * it read; Document?dcsid=... gives a document's id, extension and base64 content; Alerts gives one
 * NewLetter alert per unread letter. Each takes the patient from PatientIndex.
 */
final class DocumentRoutes {

    static void register() {
        PortalServer.ROUTES.put("Inside.asp", DocumentRoutes::page);
        PortalServer.ROUTES.put("Document", DocumentRoutes::document);
        PortalServer.ROUTES.put("Alerts", DocumentRoutes::alerts);
    }

    static PortalServer.Response page(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        String mode = call.param("mode");
        String index = "&amp;PatientIndex=" + (call.param("PatientIndex") == null ? "0" : escape(call.param("PatientIndex")));
        if (!holds(patient, "documentcenter".equalsIgnoreCase(mode) ? "DOCUMENTCENTER" : "letters".equalsIgnoreCase(mode) ? "LETTERS" : null)) {
            return PortalServer.Response.error(403, "No such page for this patient: " + mode);
        }
        StringBuilder html = new StringBuilder("<html><body>");
        if ("documentcenter".equalsIgnoreCase(mode)) {
            html.append("<h1>Document Center</h1>");
            for (Element document : call.forPatient(patient, "Document")) {
                html.append("<p><a href=\"Inside.asp?mode=documentcenter&amp;dcsid=").append(escape(document.getAttribute("DcsId")))
                        .append("&amp;docExt=").append(escape(document.getAttribute("Extension"))).append(index).append("\">")
                        .append(escape(document.getAttribute("Name"))).append("</a></p>");
            }
        } else {
            String id = call.param("id");
            for (Element letter : call.forPatient(patient, "Letter")) {
                if (id == null || id.isEmpty()) {
                    html.append("<p><a href=\"Inside.asp?mode=Letters&amp;id=").append(escape(letter.getAttribute("Id"))).append(index).append("\">")
                            .append(escape(letter.getAttribute("Subject"))).append(letter.getAttribute("Read").equals("true") ? "" : " (new)").append("</a></p>");
                } else if (letter.getAttribute("Id").equals(id)) {
                    letter.setAttribute("Read", "true");
                    return PortalServer.Response.html(html.append("<h1>").append(escape(letter.getAttribute("Subject"))).append("</h1><p>")
                            .append(escape(letter.getTextContent())).append("</p><p><a href=\"Inside.asp?mode=Letters").append(index)
                            .append("\">All letters</a></p></body></html>").toString());
                }
            }
            if (id != null && !id.isEmpty()) {
                return PortalServer.Response.error(404, "No such letter: " + id);
            }
        }
        return PortalServer.Response.html(html.append("</body></html>").toString());
    }

    static PortalServer.Response document(PortalServer.Call call) throws Exception {
        String dcsId = call.param("dcsid");
        for (Element document : call.forPatient(call.patient(), "Document")) {
            if (document.getAttribute("DcsId").equals(dcsId)) {
                return PortalServer.Response.xml("<Document><Id>" + escape(dcsId) + "</Id><Extension>" + escape(document.getAttribute("Extension"))
                        + "</Extension><Content>" + document.getTextContent().trim() + "</Content></Document>");
            }
        }
        return PortalServer.Response.error(404, "No such document: " + dcsId);
    }

    static PortalServer.Response alerts(PortalServer.Call call) throws Exception {
        String securityPointId = ((Element) call.data.getElementsByTagName("DocumentData").item(0)).getAttribute("LettersSecurityPointId");
        StringBuilder xml = new StringBuilder("<Alerts>");
        for (Element letter : call.forPatient(call.patient(), "Letter")) {
            if (!letter.getAttribute("Read").equals("true")) {
                xml.append("<Alert Type=\"NewLetter\" SecurityPointId=\"").append(securityPointId).append("\" />");
            }
        }
        return PortalServer.Response.xml(xml.append("</Alerts>").toString());
    }

    private static boolean holds(Element patient, String securityPoint) {
        return Arrays.asList(patient.getAttribute("SecurityPoints").split(",")).contains(securityPoint);
    }
}
