/*
 * Pairs the view and presenter of the card picker. The presenter takes the card list and the
 * member's choices (all cards, one card, close area, back) and answers through the view's list,
 * selection and closing calls.
 */
package jp.co.jaldevik.my.third.view.contract;

import java.util.ArrayList;

import jp.co.jaldevik.my.third.domain.model.CardSelectDetail;

/**
 * Card picker of the DB statement (CardSelectActivity). Sequence -1 is "all cards".
 */
public final class CardSelectContract {
    private CardSelectContract() {
    }

    public interface CardSelectView {
        void showCardList(ArrayList<CardSelectDetail> cardDetails);

        void selectAll();

        /**
         * Takes a boxed Long, so a sequence can be passed here as a value, as null, or as -1.
         */
        void setSelectedCardSequence(Long cardSequence);

        void closeOk();

        void closeWithResult();
    }

    public interface CardSelectPresenter {
        void loadCardList(ArrayList<CardSelectDetail> cardDetails);

        void onClickAllCard();

        void selectCard(Long cardSequence);

        void onClickCloseArea();

        void onClickScreenBack();
    }
}
