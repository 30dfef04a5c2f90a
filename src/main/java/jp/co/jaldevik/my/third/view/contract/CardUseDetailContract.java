/*
 * Declares only the view side of the use detail screen: a screen request by id, and the
 * visibilities of the pay date and pay times areas, set in one call.
 */
package jp.co.jaldevik.my.third.view.contract;

import jp.co.jaldevik.my.common.AppConstants;

/**
 * Use detail screen (CardUseDetailActivity).
 */
public final class CardUseDetailContract {
    private CardUseDetailContract() {
    }

    public interface CardUseDetailView {
        void sendScreenRequest(AppConstants.ScreenId screenId);

        void setPayAreaVisibility(int payDateVisibility, int payTimesVisibility);
    }
}
