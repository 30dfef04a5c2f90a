package com.adobe.marketing.mobile;

/**
 * Stand-in for the Adobe Experience Platform Mobile SDK's Signal extension; registering does nothing.
 */
public final class Signal {
    private Signal() {
    }

    /**
     * Empty here; the SDK registers its Signal extension with MobileCore.
     */
    public static void registerExtension() {
    }
}
