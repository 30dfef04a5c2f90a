/*
 * Pairs the view and presenter of the MQ card picker. The presenter receives the card details and
 * the taps (all cards, a card by its hold-card-info sequence, close, back) and answers through the
 * view's list, selection and closing calls.
 */
package jp.co.jaldevik.my.third.view.contract;

import java.util.ArrayList;

import jp.co.jaldevik.my.third.domain.model.CardSelectMQCommonDetail;

/**
 * Card picker of the MQ statement (CardSelectMQCommonActivity). Sequence -1 is "all cards".
 */
public final class CardSelectMQCommonContract {
    private CardSelectMQCommonContract() {
    }

    public interface CardSelectMQCommonView {
        void showCardList(ArrayList<CardSelectMQCommonDetail> cardDetails);

        void selectAllCards();

        void setSelectedCardSequence(Long holdCardInfoSequence);

        void closeScreen();

        void backScreen();
    }

    public interface CardSelectMQCommonPresenter {
        void setCardDetails(ArrayList<CardSelectMQCommonDetail> cardDetails);

        void onAllCardClicked();

        void selectCard(Long holdCardInfoSequence);

        void onCloseClicked();

        void onBackClicked();
    }
}
