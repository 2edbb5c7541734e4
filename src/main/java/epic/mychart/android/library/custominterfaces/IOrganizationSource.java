package epic.mychart.android.library.custominterfaces;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;

/**
 * A record that comes from an organization, the signed-in one or an external one.
 */
public interface IOrganizationSource {

    OrganizationInfo getOrganization();
}
