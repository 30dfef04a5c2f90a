package app.support;

public final class SupportDeskLauncher {
    /**
     * Wraps the three values into one data object and hands it to the navigator.
     */
    public static void launch(String titleName, String phoneNumber, String supportDeskStringsIdName, jq.Callback navigator) {
        navigator.invoke(new SupportDeskAnalyticsTypeData(titleName, phoneNumber, supportDeskStringsIdName));
    }
}
