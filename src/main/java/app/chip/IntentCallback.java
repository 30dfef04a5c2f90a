/*
 * Single-method callback that receives an Intent and decides what to do with it.
 */
package app.chip;

import android.content.Intent;

public interface IntentCallback {

    void handleIntent(Intent intent);
}
