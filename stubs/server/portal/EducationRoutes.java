package portal;

import static portal.PortalServer.children;
import static portal.PortalServer.escape;

import org.w3c.dom.Element;

import java.util.List;

/**
 * Stand-in endpoint for education: the first education slide assigned to the patient, with its
 * title and pages; a patient with none gets an empty answer.
 */
final class EducationRoutes {

    private EducationRoutes() {
    }

    static void register() {
        PortalServer.ROUTES.put("Education/GetSlide", EducationRoutes::getSlide);
    }

    static PortalServer.Response getSlide(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        if (patient == null) {
            return PortalServer.Response.error(400, "No such patient");
        }
        StringBuilder xml = new StringBuilder("<GetEducationSlideResponse>");
        List<Element> slides = call.forPatient(patient, "EducationSlide");
        if (!slides.isEmpty()) {
            xml.append("<Slide><Title>").append(escape(slides.get(0).getAttribute("Title"))).append("</Title><Pages>");
            for (Element page : children(slides.get(0), "Page")) {
                xml.append("<Page>").append(escape(page.getTextContent().trim())).append("</Page>");
            }
            xml.append("</Pages></Slide>");
        }
        return PortalServer.Response.xml(xml.append("</GetEducationSlideResponse>").toString());
    }
}
