/*
 * Fetches and shows the current patient's medications. onCreate builds a GetMedicationsRequest for
 * the current patient index and posts it. The response callback hands the XML to showMedications,
 * which walks it once and appends views to listLayout for each CommunityMedications or
 * DeliveryMethods element, in the order the response gives them. Both a failed call and a parse
 * failure end in the same generic error toast.
 */
package epic.mychart.android.library.medications;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.StringUtils;
import epic.mychart.android.library.utilities.WebServiceTask;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The medication screen: the current patient's medications from each organization, each with its
 * link and its pharmacy's phone, then the delivery methods the patient can choose for refills.
 */
public class MedicationBodyActivity extends AppCompatActivity
{

    /**
     * Container that every organization heading, notice, medication row and delivery-method line
     * is appended to; nothing here clears it.
     */
    LinearLayout listLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_medication_body);
        setTitle(R.string.wp_medications_activity_title);
        listLayout = findViewById(R.id.wp_medications_list);
        WebServiceTask<String> task = new WebServiceTask<>(new ResponseCallback<String>()
        {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    showMedications(response);
                }
                catch (XmlPullParserException | IOException e)
                {
                    // Wrapping the parse exception in a ServiceError sends it down the same path
                    // as a failed call, so the user sees one toast either way; any views added
                    // before the failure stay on screen.
                    onError(new ServiceError(e));
                }
            }

            @Override
            public void onError(ServiceError error)
            {
                Toast.makeText(MedicationBodyActivity.this, R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
            }
        });
        try
        {
            // The request body is an XML document in the MyChart_2017_Service namespace that holds
            // only the current patient index.
            XmlRequestBuilder request = new XmlRequestBuilder(WebServiceTask.Namespace.MyChart_2017_Service);
            request.startDocument();
            request.startElement("GetMedicationsRequest");
            request.writeElement("PatientIndex", String.valueOf(FeatureToggles.getCurrentPatientIndex()));
            request.endElement("GetMedicationsRequest");
            request.endDocument();
            task.post("Medications/GetMedications", request.toString());
        }
        catch (IOException e)
        {
            Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the community medications and delivery methods of a GetMedications response.
     */
    void showMedications(String response) throws XmlPullParserException, IOException
    {
        XmlPullParser parser = JsonUtils.createParser(response);
        // One pass over the whole document that looks only at start tags; each list element it
        // meets is handed to JsonUtils.parseList together with its item tag name.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
        {
            if (event != XmlPullParser.START_TAG)
            {
                continue;
            }
            String name = StringUtils.toLowerCase(JsonUtils.getElementName(parser));
            if (name.equals("communitymedications"))
            {
                for (CommunityMedication communityMedication : JsonUtils.parseList(parser, "CommunityMedication", "CommunityMedications", CommunityMedication.class).getItems())
                {
                    showCommunityMedication(communityMedication);
                }
            }
            else if (name.equals("deliverymethods"))
            {
                for (DeliveryMethod deliveryMethod : JsonUtils.parseList(parser, "DeliveryMethod", "DeliveryMethods", DeliveryMethod.class).getItems())
                {
                    // A delivery type this app does not know cannot be offered.
                    if (deliveryMethod.getType() != null)
                    {
                        // Payment method titles are gathered and joined with a comma and a space.
                        // For example, with the titles Card and Cash the second format argument is
                        // "Card, Cash", and the first is the type's enum constant name.
                        List<String> payments = new ArrayList<>();
                        for (Category payment : deliveryMethod.getPaymentMethods())
                        {
                            payments.add(payment.getTitle());
                        }
                        addText(getString(R.string.wp_medications_delivery_method, deliveryMethod.getType().name(), StringUtils.join(payments, ", ")));
                    }
                }
            }
        }
    }

    private void showCommunityMedication(CommunityMedication communityMedication)
    {
        // The heading is shown only when the response carries organization info; an external
        // organization's name is put into the outside-organization string, and an internal one is
        // shown as is.
        if (communityMedication.getOrganizationInfo() != null)
        {
            String organization = communityMedication.getOrganizationInfo().getOrganizationName();
            addText(communityMedication.getOrganizationInfo().isExternal() ? getString(R.string.wp_medications_outside_organization, organization) : organization);
        }
        // When the group is flagged as possibly filtered, the matching notice line comes before
        // its medications.
        if (communityMedication.isPossiblyFiltered())
        {
            addText(getString(R.string.wp_medications_possibly_filtered));
        }
        for (Medication medication : communityMedication.getMedications())
        {
            // Inflated against listLayout without attaching, so the row takes its layout params
            // from that parent and is added only once, by the addView below.
            View row = getLayoutInflater().inflate(R.layout.wp_medication_row, listLayout, false);
            ((TextView) row.findViewById(R.id.wp_medication_name)).setText(medication.getName());
            // Each row's link view gets a listener that holds that medication's link; the pharmacy
            // name and the phone each get their own listener that holds the whole Pharmacy.
            row.findViewById(R.id.wp_medication_link).setOnClickListener(new MedicationLinkClickListener(this, medication.getLink()));
            TextView pharmacy = row.findViewById(R.id.wp_medication_pharmacy);
            pharmacy.setText(medication.getPharmacy().getName());
            pharmacy.setOnClickListener(new PharmacyAlternateClickListener(this, medication.getPharmacy()));
            TextView phone = row.findViewById(R.id.wp_medication_pharmacy_phone);
            phone.setText(medication.getPharmacy().getPhoneNumber());
            phone.setOnClickListener(new PharmacyClickListener(this, medication.getPharmacy()));
            listLayout.addView(row);
        }
    }

    private void addText(String text)
    {
        // A plain TextView for headings, notices and delivery methods, appended after whatever
        // listLayout already holds.
        TextView view = new TextView(this);
        view.setText(text);
        listLayout.addView(view);
    }
}
