// Stand-in for the NCMB SDK (renamed com.solrelor.mbaas): the push registration of this install.
// There is no push service here: the device token is one made for this install, and a save gives
// the installation an object id on the spot. The current installation is registered already (the
// SDK saves it itself when the push service hands it a token).
package com.solrelor.mbaas.core;

import java.util.UUID;

/** One install's registration for push notifications. */
public class NCMBInstallation {
    private static NCMBInstallation current;
    private static String deviceTokenOfThisInstall;

    private String deviceToken;
    private String objectId;

    public static synchronized NCMBInstallation getCurrentInstallation() {
        if (current == null) {
            current = new NCMBInstallation();
            current.saveInBackground(exception -> { });
        }
        return current;
    }

    public void getDeviceTokenInBackground(TokenCallback callback) {
        synchronized (NCMBInstallation.class) {
            if (deviceTokenOfThisInstall == null) {
                deviceTokenOfThisInstall = UUID.randomUUID().toString();
            }
        }
        callback.done(deviceToken != null ? deviceToken : deviceTokenOfThisInstall, null);
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void saveInBackground(DoneCallback callback) {
        if (objectId == null) {
            objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        callback.done(null);
    }

    public String getObjectId() {
        return objectId;
    }
}
