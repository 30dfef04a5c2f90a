package com.adobe.marketing.mobile;

/**
 * Stand-in for the Adobe Experience Platform Mobile SDK's Assurance extension; registering does nothing.
 */
public final class Assurance {
    private Assurance() {
    }

    /**
     * Empty here; the SDK registers its Assurance extension with MobileCore.
     */
    public static void registerExtension() {
    }
}
