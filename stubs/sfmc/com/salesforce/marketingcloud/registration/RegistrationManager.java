// Stand-in for the Salesforce Marketing Cloud SDK's registration (registration/RegistrationManager):
// the contact key and attributes of this device, kept in memory.
package com.salesforce.marketingcloud.registration;

import java.util.HashMap;
import java.util.Map;

/** This device's registration. */
public class RegistrationManager {
    private String contactKey;
    private final Map<String, String> attributes = new HashMap<>();

    public synchronized String getContactKey() {
        return contactKey;
    }

    public synchronized Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    public Editor edit() {
        return new Editor();
    }

    /** Changes that take effect on commit. */
    public class Editor {
        private String newContactKey;
        private final Map<String, String> newAttributes = new HashMap<>();

        public Editor setContactKey(String contactKey) {
            newContactKey = contactKey;
            return this;
        }

        public Editor setAttribute(String key, String value) {
            newAttributes.put(key, value);
            return this;
        }

        public boolean commit() {
            synchronized (RegistrationManager.this) {
                if (newContactKey != null) {
                    contactKey = newContactKey;
                }
                attributes.putAll(newAttributes);
            }
            // Always true and kept in memory only; the real commit also stores the registration
            // and sends it on.
            return true;
        }
    }
}
