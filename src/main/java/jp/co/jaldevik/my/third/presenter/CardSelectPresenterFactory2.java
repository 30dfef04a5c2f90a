/*
 * Forwarding presenter for the DB card picker: each callback maps to one view call and nothing is
 * stored, so only the view holds the chosen card.
 */
package jp.co.jaldevik.my.third.presenter;

import java.util.ArrayList;

import jp.co.jaldevik.my.third.domain.model.CardSelectDetail;
import jp.co.jaldevik.my.third.view.contract.CardSelectContract;

/**
 * Presenter of the DB card picker.
 */
public final class CardSelectPresenterFactory2 {
    private CardSelectPresenterFactory2() {
    }

    public static CardSelectContract.CardSelectPresenter create(final CardSelectContract.CardSelectView view) {
        return new CardSelectContract.CardSelectPresenter() {
            @Override
            public void loadCardList(ArrayList<CardSelectDetail> cardDetails) {
                // Null becomes an empty list before the view sees it.
                view.showCardList(cardDetails == null ? new ArrayList<CardSelectDetail>() : cardDetails);
            }

            @Override
            public void onClickAllCard() {
                view.selectAll();
            }

            @Override
            public void selectCard(Long cardSequence) {
                view.setSelectedCardSequence(cardSequence);
            }

            @Override
            public void onClickCloseArea() {
                // Closing the area and going back call different view methods, closeOk and
                // closeWithResult.
                view.closeOk();
            }

            @Override
            public void onClickScreenBack() {
                view.closeWithResult();
            }
        };
    }
}
