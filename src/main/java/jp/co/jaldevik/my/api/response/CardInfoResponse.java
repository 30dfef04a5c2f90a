/*
 * Answer of the card list used for switching cards, with each card's index and name and which card
 * is logged in.
 */
package jp.co.jaldevik.my.api.response;

import java.io.Serializable;

/**
 * Answer of the card list for card switching.
 */
public class CardInfoResponse extends ApiResponse {
    public CardsResult result;

    /** The member's cards. */
    public static class CardsResult extends ResultData {
        /**
         * Starts as an empty array, so a result without cards can still be looped over.
         */
        public Cards.CardInfo[] cards = new Cards.CardInfo[0];
    }

    /** Cards of the member. */
    public static class Cards {
        /** One card: its name and whether it is the one logged in. */
        public static class CardInfo implements Serializable {
            public int cardIndex;
            public String cardName;
            /**
             * True for the card of the current login.
             */
            public boolean logined;
        }
    }
}
