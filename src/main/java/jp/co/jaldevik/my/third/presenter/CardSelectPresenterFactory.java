/*
 * Builds the MQ card picker's presenter as an anonymous class that passes each event straight to
 * the view. It keeps no state of its own, so the selected card lives only in the view.
 */
package jp.co.jaldevik.my.third.presenter;

import java.util.ArrayList;

import jp.co.jaldevik.my.third.domain.model.CardSelectMQCommonDetail;
import jp.co.jaldevik.my.third.view.contract.CardSelectMQCommonContract;

/**
 * Presenter of the MQ card picker.
 */
public final class CardSelectPresenterFactory {
    private CardSelectPresenterFactory() {
    }

    public static CardSelectMQCommonContract.CardSelectMQCommonPresenter create(
            final CardSelectMQCommonContract.CardSelectMQCommonView view) {
        return new CardSelectMQCommonContract.CardSelectMQCommonPresenter() {
            @Override
            public void setCardDetails(ArrayList<CardSelectMQCommonDetail> cardDetails) {
                // A null list is shown as an empty list, so the view never receives null.
                view.showCardList(cardDetails == null ? new ArrayList<CardSelectMQCommonDetail>() : cardDetails);
            }

            @Override
            public void onAllCardClicked() {
                view.selectAllCards();
            }

            @Override
            public void selectCard(Long holdCardInfoSequence) {
                // The sequence is passed on unchanged, null included.
                view.setSelectedCardSequence(holdCardInfoSequence);
            }

            @Override
            public void onCloseClicked() {
                view.closeScreen();
            }

            @Override
            public void onBackClicked() {
                view.backScreen();
            }
        };
    }
}
