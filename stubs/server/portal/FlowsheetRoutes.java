package portal;

import static portal.PortalServer.children;
import static portal.PortalServer.escape;
import static portal.PortalServer.find;
import static portal.PortalServer.first;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in endpoints for Track My Health: the patient's flowsheets with their rows and readings,
 * saving readings into an editable flowsheet (a reading of the same row and time is replaced), and
 * the patient's Google Fit info and unlinking a device from it. Flowsheets need the patient's
 * FLOWSHEETS security point.
 */
final class FlowsheetRoutes {

    private FlowsheetRoutes() {
    }

    static void register() {
        PortalServer.ROUTES.put("Flowsheets/GetFlowsheets", FlowsheetRoutes::getFlowsheets);
        PortalServer.ROUTES.put("Flowsheets/SaveReadings", FlowsheetRoutes::saveReadings);
        PortalServer.ROUTES.put("GoogleFit/GetInfo", FlowsheetRoutes::getGoogleFitInfo);
        PortalServer.ROUTES.put("GoogleFit/UnlinkDevice", FlowsheetRoutes::unlinkDevice);
    }

    /** The patient, when the request names one that may use flowsheets; else null. */
    private static Element flowsheetPatient(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        if (patient == null || !Arrays.asList(patient.getAttribute("SecurityPoints").split(",")).contains("FLOWSHEETS")) {
            return null;
        }
        return patient;
    }

    static PortalServer.Response getFlowsheets(PortalServer.Call call) throws Exception {
        Element patient = flowsheetPatient(call);
        if (patient == null) {
            return PortalServer.Response.error(403, "No flowsheets for this patient");
        }
        StringBuilder xml = new StringBuilder("<GetFlowsheetsResponse><Flowsheets>");
        for (Element flowsheet : call.forPatient(patient, "Flowsheet")) {
            xml.append("<Flowsheet>");
            appendAttributes(xml, flowsheet, "Patient");
            xml.append("<Rows>");
            for (Element row : children(flowsheet, "Row")) {
                xml.append("<Row>");
                appendAttributes(xml, row);
                xml.append("<Options>");
                for (Element option : children(row, "Option")) {
                    xml.append("<Option>");
                    appendAttributes(xml, option);
                    xml.append("</Option>");
                }
                xml.append("</Options></Row>");
            }
            xml.append("</Rows><Readings>");
            List<Element> readings = children(flowsheet, "Reading");
            readings.sort((a, b) -> a.getAttribute("Date").compareTo(b.getAttribute("Date")));
            for (Element reading : readings) {
                xml.append("<Reading>");
                appendAttributes(xml, reading);
                xml.append("</Reading>");
            }
            xml.append("</Readings></Flowsheet>");
        }
        return PortalServer.Response.xml(xml.append("</Flowsheets></GetFlowsheetsResponse>").toString());
    }

    /** Each attribute as an element of its name holding its value. */
    private static void appendAttributes(StringBuilder xml, Element element, String... skipped) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            if (!Arrays.asList(skipped).contains(attribute.getName())) {
                xml.append('<').append(attribute.getName()).append('>').append(escape(attribute.getValue()))
                        .append("</").append(attribute.getName()).append('>');
            }
        }
    }

    static PortalServer.Response saveReadings(PortalServer.Call call) throws Exception {
        Element patient = flowsheetPatient(call);
        if (patient == null) {
            return PortalServer.Response.error(403, "No flowsheets for this patient");
        }
        Element flowsheet = null;
        for (Element candidate : call.forPatient(patient, "Flowsheet")) {
            if (candidate.getAttribute("Key").equals(call.param("FlowsheetKey"))) {
                flowsheet = candidate;
            }
        }
        if (flowsheet == null || !Boolean.parseBoolean(flowsheet.getAttribute("Editable"))) {
            return PortalServer.Response.error(400, "No editable flowsheet " + call.param("FlowsheetKey"));
        }
        List<Element> saved = new ArrayList<>();
        for (Element reading : children(find(PortalServer.parse(call.body).getDocumentElement(), "Readings"), "Reading")) {
            String row = first(reading, "RowId").getTextContent();
            String date = first(reading, "Date").getTextContent();
            boolean known = false;
            for (Element flowsheetRow : children(flowsheet, "Row")) {
                known |= flowsheetRow.getAttribute("Id").equals(row);
            }
            if (!known) {
                return PortalServer.Response.error(400, "No row " + row);
            }
            for (Element old : children(flowsheet, "Reading")) {
                if (old.getAttribute("RowId").equals(row) && old.getAttribute("Date").equals(date)) {
                    flowsheet.removeChild(old);
                }
            }
            Element added = call.data.createElement("Reading");
            added.setAttribute("RowId", row);
            added.setAttribute("Date", date);
            added.setAttribute("Value", first(reading, "Value").getTextContent());
            saved.add(added);
        }
        for (Element added : saved) {
            flowsheet.appendChild(added);
        }
        return PortalServer.Response.xml("<SaveReadingsResponse><Saved>" + saved.size() + "</Saved></SaveReadingsResponse>");
    }

    /** The patient's GoogleFit element, or null. */
    private static Element googleFit(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        List<Element> found = patient == null ? new ArrayList<>() : call.forPatient(patient, "GoogleFit");
        return found.isEmpty() ? null : found.get(0);
    }

    static PortalServer.Response getGoogleFitInfo(PortalServer.Call call) throws Exception {
        Element googleFit = googleFit(call);
        StringBuilder xml = new StringBuilder("<GoogleFitInfo><Enabled>").append(googleFit != null).append("</Enabled><RowIds>");
        if (googleFit != null) {
            for (String row : googleFit.getAttribute("RowIds").split(",")) {
                xml.append("<RowId>").append(escape(row.trim())).append("</RowId>");
            }
        }
        xml.append("</RowIds><LinkedDevices>");
        if (googleFit != null) {
            for (Element device : children(googleFit, "Device")) {
                xml.append("<Device><DeviceId>").append(escape(device.getAttribute("Id"))).append("</DeviceId></Device>");
            }
        }
        return PortalServer.Response.xml(xml.append("</LinkedDevices></GoogleFitInfo>").toString());
    }

    static PortalServer.Response unlinkDevice(PortalServer.Call call) throws Exception {
        Element googleFit = googleFit(call);
        if (googleFit != null) {
            for (Element device : children(googleFit, "Device")) {
                if (device.getAttribute("Id").equals(call.param("DeviceId"))) {
                    googleFit.removeChild(device);
                    return PortalServer.Response.xml("<UnlinkDeviceResponse><Unlinked>true</Unlinked></UnlinkDeviceResponse>");
                }
            }
        }
        return PortalServer.Response.error(404, "No such linked device");
    }
}
