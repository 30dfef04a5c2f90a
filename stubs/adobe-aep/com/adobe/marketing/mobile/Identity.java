package com.adobe.marketing.mobile;

/**
 * Stand-in for the Adobe Experience Platform Mobile SDK's Identity extension: registering does
 * nothing, and URLs come back without visitor info.
 */
public final class Identity {
    private Identity() {
    }

    public static void registerExtension() {
    }

    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        if (callback != null) {
            // Calls back before returning, on this thread; the SDK calls back asynchronously.
            callback.call(baseURL);
        }
    }
}
