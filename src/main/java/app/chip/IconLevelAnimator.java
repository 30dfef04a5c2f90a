/*
 * Steps the scan icon's image level from a resource minimum toward a maximum every 1.5 seconds.
 * Once past the maximum, it shows the progress bar and stops rescheduling itself.
 */
package app.chip;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipReadingDialogFragment;
import jp.co.jaldevik.my.R;


public final class IconLevelAnimator implements Runnable {
    public int level;
    public final int maxLevel;
    public final ChipReadingDialogFragment view;

    public IconLevelAnimator(ChipReadingDialogFragment view) {
        this.view = view;
        int integer = view.getResources().getInteger(R.integer.icon_scan_sp2_level_min);
        this.maxLevel = view.getResources().getInteger(R.integer.icon_scan_sp2_level_max);
        this.level = integer;
    }

    @Override
    public final void run() {
        // The level is raised before use, so the minimum is never shown. With min 0 and max 3,
        // levels 1 to 3 appear and the fourth run shows the progress bar.
        int i = this.level + 1;
        this.level = i;
        if (this.maxLevel < i) {
            this.view.progressBar.setVisibility(0);
            return;
        }
        this.view.iconImage.setImageLevel(i);
        this.view.handler.postDelayed(this, 1500L);
    }
}
