package com.adobe.marketing.mobile;

/**
 * Stand-in for the Adobe Experience Platform Mobile SDK's Lifecycle extension; registering does nothing.
 */
public final class Lifecycle {
    private Lifecycle() {
    }

    /**
     * Empty here; the SDK registers its Lifecycle extension with MobileCore.
     */
    public static void registerExtension() {
    }
}
