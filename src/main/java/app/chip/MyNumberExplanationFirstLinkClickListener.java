/*
 * Click handler that opens the NFC settings screen from the explanation view's context, falling
 * back to the general wireless settings screen when no activity handles the NFC action.
 */
package app.chip;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipMyNumberExplanationFirstView;

/**
 * The link under the first explanation of the chip reading: opens the device's NFC settings, where
 * reading IC cards is turned on.
 */
public final class MyNumberExplanationFirstLinkClickListener implements View.OnClickListener {
    public final ChipMyNumberExplanationFirstView explanationView;

    public MyNumberExplanationFirstLinkClickListener(ChipMyNumberExplanationFirstView explanationView) {
        this.explanationView = explanationView;
    }

    @Override
    public void onClick(View view) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the launch work even when the view's context is not an
            // Activity.
            explanationView.getContext().startActivity(new Intent(Settings.ACTION_NFC_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Reached when no activity handles ACTION_NFC_SETTINGS and startActivity throws
            // ActivityNotFoundException.
            explanationView.getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
