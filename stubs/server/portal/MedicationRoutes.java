package portal;

import static portal.PortalServer.children;
import static portal.PortalServer.escape;
import static portal.PortalServer.first;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in endpoints for medications: the patient's medications grouped by the organization that
 * prescribed them, each with its pharmacy, and the delivery methods the patient can choose. A
 * proxy does not see confidential medications; their organization's list is then marked possibly
 * filtered.
 */
final class MedicationRoutes {

    private MedicationRoutes() {
    }

    static void register() {
        PortalServer.ROUTES.put("Medications/GetMedications", MedicationRoutes::getMedications);
    }

    static PortalServer.Response getMedications(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        if (patient == null) {
            return PortalServer.Response.error(400, "No such patient");
        }
        Element section = first(call.data.getDocumentElement(), "MedicationData");
        String homeOrganization = first(call.data.getDocumentElement(), "Organization").getAttribute("Id");
        boolean proxy = !Boolean.parseBoolean(patient.getAttribute("Self"));
        StringBuilder xml = new StringBuilder("<GetMedicationsResponse><CommunityMedications>");
        for (Element organization : children(section, "MedicationOrganization")) {
            List<Element> shown = new ArrayList<>();
            boolean filtered = false;
            for (Element medication : call.forPatient(patient, "Medication")) {
                if (!medication.getAttribute("Organization").equals(organization.getAttribute("Id"))) {
                    continue;
                }
                if (proxy && Boolean.parseBoolean(medication.getAttribute("Confidential"))) {
                    filtered = true;
                } else {
                    shown.add(medication);
                }
            }
            if (shown.isEmpty() && !filtered) {
                continue;
            }
            xml.append("<CommunityMedication><PossiblyFiltered>").append(filtered).append("</PossiblyFiltered><Medications>");
            for (Element medication : shown) {
                xml.append("<Medication><Name>").append(escape(medication.getAttribute("Name")))
                        .append("</Name><Link>").append(escape(medication.getAttribute("Link"))).append("</Link>");
                for (Element pharmacy : children(section, "Pharmacy")) {
                    if (pharmacy.getAttribute("Id").equals(medication.getAttribute("Pharmacy"))) {
                        xml.append("<Pharmacy><Name>").append(escape(pharmacy.getAttribute("Name")))
                                .append("</Name><PhoneNumber>").append(escape(pharmacy.getAttribute("PhoneNumber"))).append("</PhoneNumber></Pharmacy>");
                    }
                }
                xml.append("</Medication>");
            }
            xml.append("</Medications><OrgInfo><OrganizationId>").append(escape(organization.getAttribute("Id")))
                    .append("</OrganizationId><OrganizationName>").append(escape(organization.getAttribute("Name")))
                    .append("</OrganizationName><IsExternal>").append(!organization.getAttribute("Id").equals(homeOrganization))
                    .append("</IsExternal></OrgInfo></CommunityMedication>");
        }
        xml.append("</CommunityMedications><DeliveryMethods>");
        for (Element method : call.forPatient(patient, "DeliveryMethod")) {
            xml.append("<DeliveryMethod><Type>").append(escape(method.getAttribute("Type"))).append("</Type><PaymentMethods>");
            for (Element payment : children(method, "PaymentMethod")) {
                xml.append("<WPObject><Title>").append(escape(payment.getTextContent())).append("</Title></WPObject>");
            }
            xml.append("</PaymentMethods></DeliveryMethod>");
        }
        return PortalServer.Response.xml(xml.append("</DeliveryMethods></GetMedicationsResponse>").toString());
    }
}
