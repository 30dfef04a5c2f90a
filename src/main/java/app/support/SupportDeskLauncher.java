/*
 * Wraps the title, phone number and strings id name into a SupportDeskAnalyticsTypeData and passes
 * it to the navigator function.
 */
package app.support;

public final class SupportDeskLauncher {
    public static void launch(String titleName, String phoneNumber, String supportDeskStringsIdName, kotlin.jvm.functions.Function1<SupportDeskAnalyticsTypeData, kotlin.Unit> navigator) {
        navigator.invoke(new SupportDeskAnalyticsTypeData(titleName, phoneNumber, supportDeskStringsIdName));
    }
}
