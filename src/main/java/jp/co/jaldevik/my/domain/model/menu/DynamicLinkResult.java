/*
 * Maps the path of an incoming link to a menu entry by exact, case-sensitive string match after
 * trimming slashes.
 */
package jp.co.jaldevik.my.domain.model.menu;

/**
 * Menu entries a dynamic (deep) link can open, by the path of the link.
 */
public enum DynamicLinkResult {
    CREDIT_TOP_TOP("credit/top"),
    CREDIT_LINE_INQUIRY("credit/line"),
    CREDIT_DETAILS_INQUIRY("credit/details"),
    CREDIT_DETAILS_OTHER_MONTHS("credit/details/other"),
    POINT_TOP("point/top"),
    CAMPAIGN_TOP("campaign/top");

    private final String path;

    DynamicLinkResult(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The entry of a link path (without leading or trailing slashes); null for an unknown path. */
    public static DynamicLinkResult fromPath(String path) {
        if (path == null) {
            return null;
        }
        // All leading and trailing slashes are stripped, but none inside. "/credit/details/"
        // becomes "credit/details" and matches CREDIT_DETAILS_INQUIRY, while "credit//line"
        // matches nothing and gives null.
        String trimmed = path.replaceAll("^/+|/+$", "");
        for (DynamicLinkResult result : values()) {
            if (result.path.equals(trimmed)) {
                return result;
            }
        }
        return null;
    }
}
