/*
 * Sends the user to the device's NFC settings when the explanation's link is tapped, with the
 * wireless settings screen as the fallback.
 */
package app.chip;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipResidenceCardExplanationFirstView;

/**
 * The link under the first explanation of the chip reading: opens the device's NFC settings, where
 * reading IC cards is turned on.
 */
public final class ResidenceExplanationFirstLinkClickListener implements View.OnClickListener {
    public final ChipResidenceCardExplanationFirstView explanationView;

    public ResidenceExplanationFirstLinkClickListener(ChipResidenceCardExplanationFirstView explanationView) {
        this.explanationView = explanationView;
    }

    @Override
    public void onClick(View view) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start work when the view's context is not an
            // activity.
            explanationView.getContext().startActivity(new Intent(Settings.ACTION_NFC_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Reached when no activity handles the NFC action; if the wireless settings are
            // missing as well, that exception is not caught here and goes to the caller.
            explanationView.getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
