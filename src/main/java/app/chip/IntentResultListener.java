/*
 * Single-method callback that takes an Android Intent, so it can be written as a lambda.
 */
package app.chip;

import android.content.Intent;

public interface IntentResultListener {
    void accept(Intent data);
}
