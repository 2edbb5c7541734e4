/*
 * Tests the medications feature through the screens and at the model level. The first test signs
 * in, clicks the medications entry on the home list, starts the activity from the queued intent,
 * and checks which intents its link, pharmacy phone and pharmacy row start. The other two parse
 * XML with JsonUtils.parseObject and run the same assertions on the parsed object and on a copy
 * from throughParcel. That way, one set of checks covers both parsing and the Parcelable round
 * trip.
 */
package epic.mychart.android.library.medications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ListView;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.springboard.SpringboardItem;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MedicationsTest extends PortalTest {

    /**
     * Writes the value into a new Parcel and has the creator read it back, returning an
     * independent copy that was built only from the written bytes.
     */
    private static <T extends Parcelable> T throughParcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound to 0 or the
        // creator would read nothing that was written.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The copy is created before the parcel is recycled, so it no longer needs the parcel.
        parcel.recycle();
        return copy;
    }

    @Test
    public void homeEntryOpensMedicationsWhoseLinkAndPharmacyTapsOpenAndDial() {
        signIn();
        SpringboardActivity home = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        ListView list = home.findViewById(R.id.wp_springboard_list);
        // The loop keeps the last matching index, and -1 stays when no entry matches.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter items are compared with the entry's display name, so the match depends
            // on the resource text from getName(home).
            if (list.getAdapter().getItem(i).equals(SpringboardItem.MEDICATIONS.getName(home))) {
                position = i;
            }
        }
        list.performItemClick(null, position, position);
        // The click only queues an intent; Robolectric does not start the activity, so the next
        // line builds MedicationBodyActivity from that intent by hand.
        Intent opened = shadowOf(home).getNextStartedActivity();
        MedicationBodyActivity activity = Robolectric.buildActivity(MedicationBodyActivity.class, opened).setup().get();
        // The body fills in after its load answer arrives on the main looper, so the link view
        // only exists once waitFor has idled the looper long enough.
        waitFor(() -> activity.findViewById(R.id.wp_medication_link) != null);

        activity.findViewById(R.id.wp_medication_link).performClick();
        // Each getNextStartedActivity call takes the next queued intent, so every click must be
        // read before the next click.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.org/drug-info/lisinopril", link.getDataString());

        TextView phone = activity.findViewById(R.id.wp_medication_pharmacy_phone);
        phone.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0142", dial.getDataString());
        // Tapping the whole pharmacy row must start the same dial target as tapping the phone
        // text.
        activity.findViewById(R.id.wp_medication_pharmacy).performClick();
        assertEquals("tel:555-0142", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void communityMedicationParsesAnyCaseSkipsUnknownTagsAndSurvivesParcel() {
        // Tag names differ in case from the root down ("COMMUNITYMEDICATION", "medication",
        // "NAME"), and an Unknown element wraps a known tag name. The assertions require that
        // names match regardless of case and that the unknown element does not disturb the fields
        // around it.
        String response = "<Response><COMMUNITYMEDICATION><possiblyFiltered>true</possiblyFiltered>"
                + "<Unknown><PossiblyFilteredNote>x</PossiblyFilteredNote></Unknown>"
                + "<MEDICATIONS><medication><NAME>Aspirin</NAME><Link>https://a.example/aspirin</Link>"
                + "<Pharmacy><Name>Corner</Name><PhoneNumber>555-0100</PhoneNumber></Pharmacy></medication>"
                + "<Medication><Name>Metformin</Name></Medication></MEDICATIONS>"
                + "<OrgInfo><OrganizationId>NR</OrganizationId><OrganizationName>North</OrganizationName><IsExternal>true</IsExternal></OrgInfo>"
                + "<IsAdmittedForMedRefill>true</IsAdmittedForMedRefill></COMMUNITYMEDICATION></Response>";
        // The requested root "CommunityMedication" sits inside a Response element and is written
        // in capitals, yet it is still found.
        CommunityMedication parsed = JsonUtils.parseObject(response, "CommunityMedication", CommunityMedication.class);

        for (CommunityMedication medication : new CommunityMedication[] {parsed, throughParcel(parsed, CommunityMedication.CREATOR)}) {
            assertTrue(medication.isPossiblyFiltered());
            assertTrue(medication.isAdmittedForMedRefill());
            // The medications keep their XML order; the second one has no Pharmacy element.
            assertEquals(2, medication.getMedications().size());
            assertEquals("Aspirin", medication.getMedications().get(0).getName());
            assertEquals("555-0100", medication.getMedications().get(0).getPharmacy().getPhoneNumber());
            assertEquals("Metformin", medication.getMedications().get(1).getName());
            assertEquals("North", medication.getOrganizationInfo().getOrganizationName());
            assertTrue(medication.getOrganizationInfo().isExternal());
        }
    }

    @Test
    public void deliveryMethodWithUnknownTypeKeepsNullAndPaymentMethodsThroughParcel() {
        // The TYPE value maps to no DeliveryType, and the title tags differ in case between the
        // two payment methods.
        String response = "<deliverymethod><TYPE>9</TYPE><PaymentMethods><WPObject><Title>Insurance</Title></WPObject>"
                + "<wpobject><title>Cash</title></wpobject></PaymentMethods></deliverymethod>";
        DeliveryMethod parsed = JsonUtils.parseObject(response, "DeliveryMethod", DeliveryMethod.class);
        DeliveryMethod copy = throughParcel(parsed, DeliveryMethod.CREATOR);

        for (DeliveryMethod method : new DeliveryMethod[] {parsed, copy}) {
            // A null type must stay null after the parcel round trip rather than becoming a
            // default.
            assertNull(method.getType());
            assertEquals(2, method.getPaymentMethods().size());
            assertEquals("Cash", method.getPaymentMethods().get(1).getTitle());
        }
        // A type set through the constructor, not parsed, must also survive the round trip.
        assertEquals(DeliveryMethod.DeliveryType.Mail, throughParcel(new DeliveryMethod(DeliveryMethod.DeliveryType.Mail), DeliveryMethod.CREATOR).getType());
    }
}
