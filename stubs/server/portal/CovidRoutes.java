package portal;

import static portal.PortalServer.children;
import static portal.PortalServer.first;

import org.w3c.dom.Element;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in endpoint for the COVID status, answered in JSON: the patient's name and date of birth,
 * the status and line of the most recent COVID test (Unknown with none), the most recent tests up
 * to the data's MaxResults (hasMoreResults when the patient has more), and the organization's
 * resource links. The history may be viewed when the patient has any test.
 */
final class CovidRoutes {

    private CovidRoutes() {
    }

    static void register() {
        PortalServer.ROUTES.put("api/infectioncontrol/GetCovidStatus", CovidRoutes::getCovidStatus);
    }

    static PortalServer.Response getCovidStatus(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        if (patient == null) {
            return PortalServer.Response.error(400, "No such patient");
        }
        Element section = first(call.data.getDocumentElement(), "CovidData");
        List<Element> tests = call.forPatient(patient, "CovidTest");
        // ISO dates sort as text: most recent first.
        tests.sort((a, b) -> b.getAttribute("Date").compareTo(a.getAttribute("Date")));
        int maxResults = Integer.parseInt(section.getAttribute("MaxResults"));

        StringBuilder json = new StringBuilder("{\"patientName\":").append(quote(patient.getAttribute("Name")));
        for (Element birth : call.forPatient(patient, "CovidPatient")) {
            json.append(",\"dateOfBirth\":").append(quote(birth.getAttribute("DateOfBirth")));
        }
        json.append(",\"testStatus\":").append(quote(tests.isEmpty() ? "Unknown" : tests.get(0).getAttribute("Status")));
        json.append(",\"lineName\":").append(quote(tests.isEmpty() ? "" : tests.get(0).getAttribute("Line")));
        json.append(",\"testResults\":[");
        for (int i = 0; i < Math.min(maxResults, tests.size()); i++) {
            Element test = tests.get(i);
            json.append(i == 0 ? "" : ",").append("{\"testName\":").append(quote(test.getAttribute("Name")))
                    .append(",\"resultDate\":").append(quote(test.getAttribute("Date")))
                    .append(",\"testStatus\":").append(quote(test.getAttribute("Status")))
                    .append(",\"orderId\":").append(quote(test.getAttribute("OrderId"))).append("}");
        }
        json.append("],\"hasMoreResults\":").append(tests.size() > maxResults);
        json.append(",\"canViewHistory\":").append(!tests.isEmpty());
        json.append(",\"resourceLinks\":[");
        List<Element> links = children(section, "ResourceLink");
        for (int i = 0; i < links.size(); i++) {
            json.append(i == 0 ? "" : ",").append("{\"title\":").append(quote(links.get(i).getAttribute("Title")))
                    .append(",\"url\":").append(quote(links.get(i).getAttribute("Url"))).append("}");
        }
        // Each answer hands out a fresh token for the same user.
        PortalServer.Response response = PortalServer.Response.json(json.append("]}").toString());
        String token = UUID.randomUUID().toString();
        PortalServer.TOKENS.put(token, call.user);
        response.headers.put("X-Epic-Authenticator", token);
        return response;
    }

    /** The text as a JSON string. */
    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
