/*
 * Callback run once an activity is available; it binds the chosen card guide type into the sample
 * fragment's header view.
 */
package app.chip;

import android.app.Activity;

/**
 * Shows the header of the card side whose sample the screen asks for.
 */
public final class CardSampleTask implements ActivityCallback {
    public final DocumentVerificationFragment2 sampleFragment;
    public final CardGuideType cardSampleType;

    public CardSampleTask(DocumentVerificationFragment2 sampleFragment, CardGuideType cardSampleType) {
        this.sampleFragment = sampleFragment;
        this.cardSampleType = cardSampleType;
    }

    @Override
    public void onActivityReady(Activity activity) {
        // The fragment and type fixed at construction are used, and the activity passed in is
        // ignored.
        sampleFragment.headerView.bind(cardSampleType);
    }
}
