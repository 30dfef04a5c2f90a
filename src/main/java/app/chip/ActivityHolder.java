/*
 * Holds one RequestTask reader in a mutable public field that the constructor sets.
 */
package app.chip;

import app.analytics2.RequestTask;

public final class ActivityHolder {
    public RequestTask reader;

    public ActivityHolder(RequestTask reader, int i) {
        if (i != 1) {
            this.reader = reader;
        } else {
            this.reader = reader;
        }
    }
}
