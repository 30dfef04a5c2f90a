/*
 * Declares only the view side of the card information screen. It has one call to request another
 * screen by id and one call that sets all four area visibilities together.
 */
package jp.co.jaldevik.my.third.view.contract;

import jp.co.jaldevik.my.common.AppConstants;

/**
 * Card information screen (CardInfoActivity).
 */
public final class CardInfoContract {
    private CardInfoContract() {
    }

    public interface CardInfoView {
        void openScreen(AppConstants.ScreenId screenId);

        void setAreaVisibility(int institutionAreaVisibility, int financialInstitutionVisibility,
                               int cardNamVisibility, int nameCardVisibility);
    }
}
