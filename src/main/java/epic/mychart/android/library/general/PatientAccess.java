/*
 * Holds the identity and permissions of one patient the user can open as fields fixed at
 * construction. hasSecurityPoint answers permission checks against the security point names
 * supplied then.
 */
package epic.mychart.android.library.general;

/**
 * A patient whose record the signed-in user may open (the user's own, or a proxy's).
 */
public class PatientAccess {

    private final String accountId;
    private final String name;
    private final String nickname;
    private final int index;
    private final boolean self;
    private final String[] securityPoints;

    public PatientAccess(String accountId, String name, String nickname, int index, boolean self, String[] securityPoints) {
        this.accountId = accountId;
        this.name = name;
        this.nickname = nickname;
        this.index = index;
        this.self = self;
        this.securityPoints = securityPoints;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelf() {
        return self;
    }

    public String[] getSecurityPoints() {
        return securityPoints;
    }

    /**
     * Compares case-insensitively, so "Billing" matches "BILLING". securityPoints must be non-null
     * and hold no null entries; an empty array grants nothing.
     */
    public boolean hasSecurityPoint(String securityPoint) {
        for (String point : securityPoints) {
            if (point.equalsIgnoreCase(securityPoint)) {
                return true;
            }
        }
        return false;
    }
}
