package portal;

import static portal.PortalServer.children;
import static portal.PortalServer.escape;
import static portal.PortalServer.first;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in endpoints for test results: the patient's result headers, newest first, in pages of
 * TestResultData's PageSize (the first page names the second in its PagingInfo, each later page
 * the one after it, as NextLabLink); one order's detail; and the photos of the providers who
 * ordered them. The data's order ids are plain, so a detail is looked up by the id as given.
 */
final class TestResultRoutes {

    /** The item elements of a result, and the list element the detail puts them in. */
    private static final String[][] LISTS = {{"TestComponent", "Components"}, {"TestSpecimen", "Specimens"},
            {"TestScan", "Scans"}, {"TestTranscription", "Transcriptions"}};

    private TestResultRoutes() {
    }

    static void register() {
        PortalServer.ROUTES.put("TestResults/GetTestResults", TestResultRoutes::getTestResults);
        PortalServer.ROUTES.put("TestResults/GetResultPage", TestResultRoutes::getResultPage);
        PortalServer.ROUTES.put("TestResults/GetTestResultDetail", TestResultRoutes::getTestResultDetail);
        PortalServer.ROUTES.put("Providers/GetProviderPhoto", TestResultRoutes::getProviderPhoto);
    }

    static PortalServer.Response getTestResults(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        if (patient == null) {
            return PortalServer.Response.error(400, "No such patient");
        }
        List<Element> results = results(call, patient);
        StringBuilder xml = new StringBuilder("<GetTestResultsResponse><Metadata><ResultCount>").append(results.size())
                .append("</ResultCount></Metadata><Results>");
        int end = appendHeaders(xml, call, results, 0);
        xml.append("</Results><PagingInfo>").append(nextLabLink(call, end, results.size())).append("</PagingInfo></GetTestResultsResponse>");
        return PortalServer.Response.xml(xml.toString());
    }

    static PortalServer.Response getResultPage(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        if (patient == null) {
            return PortalServer.Response.error(400, "No such patient");
        }
        List<Element> results = results(call, patient);
        StringBuilder xml = new StringBuilder("<ResultPage><Items>");
        int end = appendHeaders(xml, call, results, Integer.parseInt(call.param("Start").trim()));
        xml.append("</Items><Links>").append(nextLabLink(call, end, results.size())).append("</Links></ResultPage>");
        return PortalServer.Response.xml(xml.toString());
    }

    static PortalServer.Response getTestResultDetail(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        if (patient == null) {
            return PortalServer.Response.error(400, "No such patient");
        }
        for (Element result : call.forPatient(patient, "TestResult")) {
            if (!result.getAttribute("OrderId").equals(call.param("OrderId"))) {
                continue;
            }
            StringBuilder xml = new StringBuilder("<GetTestResultDetailResponse><TestResultDetail><Name>").append(escape(result.getAttribute("Name")))
                    .append("</Name><ResultDate>").append(result.getAttribute("Date")).append("</ResultDate>");
            for (Element text : children(result, null)) {
                if (!text.hasAttributes()) {
                    xml.append('<').append(text.getNodeName()).append('>').append(escape(text.getTextContent())).append("</").append(text.getNodeName()).append('>');
                }
            }
            for (String[] list : LISTS) {
                List<Element> items = children(result, list[0]);
                if (items.isEmpty()) {
                    continue;
                }
                xml.append('<').append(list[1]).append('>');
                for (Element item : items) {
                    xml.append('<').append(list[0]).append('>');
                    for (int i = 0; i < item.getAttributes().getLength(); i++) {
                        Node attribute = item.getAttributes().item(i);
                        xml.append('<').append(attribute.getNodeName()).append('>').append(escape(attribute.getNodeValue())).append("</").append(attribute.getNodeName()).append('>');
                    }
                    xml.append("</").append(list[0]).append('>');
                }
                xml.append("</").append(list[1]).append('>');
            }
            return PortalServer.Response.xml(xml.append("</TestResultDetail></GetTestResultDetailResponse>").toString());
        }
        return PortalServer.Response.error(404, "No such order: " + call.param("OrderId"));
    }

    /** The photo, Base64-encoded, that the organization keeps under that id. */
    static PortalServer.Response getProviderPhoto(PortalServer.Call call) throws Exception {
        for (Element photo : children(first(call.data.getDocumentElement(), "TestResultData"), "ProviderPhoto")) {
            if (photo.getAttribute("Id").equals(call.param("PhotoId")) && photo.getAttribute("Organization").equals(call.param("OrganizationId"))) {
                return new PortalServer.Response(200, "text/plain; charset=utf-8", photo.getTextContent().trim());
            }
        }
        return PortalServer.Response.error(404, "No such photo");
    }

    /** The patient's results, newest first. */
    private static List<Element> results(PortalServer.Call call, Element patient) {
        List<Element> results = new ArrayList<>(call.forPatient(patient, "TestResult"));
        results.sort((a, b) -> b.getAttribute("Date").compareTo(a.getAttribute("Date")));
        return results;
    }

    /** Appends the headers of one page from start; returns where the next page starts. */
    private static int appendHeaders(StringBuilder xml, PortalServer.Call call, List<Element> results, int start) {
        Element section = first(call.data.getDocumentElement(), "TestResultData");
        String home = first(call.data.getDocumentElement(), "Organization").getAttribute("Id");
        int end = Math.min(results.size(), start + Integer.parseInt(section.getAttribute("PageSize")));
        for (Element result : results.subList(Math.min(start, end), end)) {
            String organization = result.getAttribute("Organization");
            String organizationName = "";
            for (Element known : children(section, "ResultOrganization")) {
                if (known.getAttribute("Id").equals(organization)) {
                    organizationName = known.getAttribute("Name");
                }
            }
            xml.append("<TestResultHeader><OrderId>").append(escape(result.getAttribute("OrderId")))
                    .append("</OrderId><Name>").append(escape(result.getAttribute("Name")))
                    .append("</Name><Date>").append(result.getAttribute("Date"))
                    .append("</Date><OrderingProviderName>").append(escape(result.getAttribute("Provider")))
                    .append("</OrderingProviderName><ProviderPhotoId>").append(escape(result.getAttribute("PhotoId")))
                    .append("</ProviderPhotoId><IsAbnormal>").append(Boolean.parseBoolean(result.getAttribute("Abnormal")))
                    .append("</IsAbnormal><IsRead>").append(Boolean.parseBoolean(result.getAttribute("Read")))
                    .append("</IsRead><PreviewText>").append(escape(result.getAttribute("Preview")))
                    .append("</PreviewText><IsPreviewHidden>").append(Boolean.parseBoolean(result.getAttribute("PreviewHidden")))
                    .append("</IsPreviewHidden><OrganizationInfo><OrganizationId>").append(escape(organization))
                    .append("</OrganizationId><OrganizationName>").append(escape(organizationName))
                    .append("</OrganizationName><IsExternal>").append(!organization.equals(home))
                    .append("</IsExternal></OrganizationInfo></TestResultHeader>");
        }
        return end;
    }

    /** The link to the page that starts at end, when there are results from there on. */
    private static String nextLabLink(PortalServer.Call call, int end, int total) throws Exception {
        if (end >= total) {
            return "";
        }
        String index = call.param("PatientIndex");
        return "<NextLabLink>" + escape("TestResults/GetResultPage?PatientIndex=" + (index == null ? "0" : index.trim()) + "&Start=" + end) + "</NextLabLink>";
    }
}
