package com.adobe.marketing.mobile;

/**
 * Stand-in for the Adobe Experience Platform Mobile SDK's UserProfile extension; registering does nothing.
 */
public final class UserProfile {
    private UserProfile() {
    }

    /**
     * Empty here; the SDK registers its UserProfile extension with MobileCore.
     */
    public static void registerExtension() {
    }
}
