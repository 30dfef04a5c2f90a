/*
 * Decides which areas of the card information screen are visible, reading the MQ case from the
 * launch extras. It reports the screen each time the screen resumes.
 */
package jp.co.jaldevik.my.third.presenter;

import android.os.Bundle;
import android.view.View;

import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.third.domain.model.CardInfo;
import jp.co.jaldevik.my.third.view.contract.CardInfoContract;

/**
 * Presenter of the card information screen: an MQ statement knows only the card's name and
 * number, so the bank rows are hidden for it.
 */
public class CardInfoPresenter {
    private final CardInfoContract.CardInfoView view;

    CardInfoPresenter(CardInfoContract.CardInfoView view) {
        this.view = view;
    }

    public static CardInfoPresenter create(CardInfoContract.CardInfoView view) {
        return new CardInfoPresenter(view);
    }

    public void initData(Bundle extras, CardInfo cardInfo) {
        if (isMq(extras)) {
            // All four areas are hidden for MQ, including the last two that other statements
            // always show.
            view.setAreaVisibility(View.GONE, View.GONE, View.GONE, View.GONE);
        } else {
            // Bank rows appear only when the card has a non-empty institution name; a null card
            // hides them too.
            int bank = cardInfo != null && cardInfo.getFinancialInstitution() != null
                    && !cardInfo.getFinancialInstitution().isEmpty() ? View.VISIBLE : View.GONE;
            view.setAreaVisibility(bank, bank, View.VISIBLE, View.VISIBLE);
        }
    }

    public void resume(Bundle extras) {
        view.openScreen(AppConstants.ScreenId.CARD_INFO);
    }

    private static boolean isMq(Bundle extras) {
        // Compared by identity, which holds because a deserialized enum is the same constant;
        // missing extras count as not MQ.
        return extras != null
                && extras.getSerializable("mqDbCategory") == AppConstants.DetailMqCategory.MQ_DETAIL;
    }
}
