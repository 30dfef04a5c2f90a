package com.adobe.marketing.mobile;

/**
 * Stand-in for the Adobe Experience Platform Mobile SDK's Analytics extension; registering does nothing.
 */
public final class Analytics {
    private Analytics() {
    }

    /**
     * Empty here; the SDK registers its Analytics extension with MobileCore.
     */
    public static void registerExtension() {
    }
}
