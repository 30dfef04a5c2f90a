/*
 * Clickable text span that opens the system NFC settings screen by starting
 * Settings.ACTION_NFC_SETTINGS from the dialog fragment it was created with.
 */
package app.chip;

import android.content.Intent;
import android.provider.Settings;
import android.text.style.ClickableSpan;
import android.view.View;

public final class NfcSettingsSpan extends ClickableSpan {

    public final ChipRestartDialogFragment activity;

    public NfcSettingsSpan(ChipRestartDialogFragment mactivity, String text) {
        activity = mactivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        activity.startActivity(intent);
    }
}
