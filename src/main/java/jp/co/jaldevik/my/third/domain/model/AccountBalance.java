/*
 * Plain data with public fields and no checks; balance is a whole number and updatedAt is kept as
 * text, unparsed.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.api.response.ApiResponse;

/**
 * The balance of the bank account linked to the card, as the server last read it, and the items
 * listed under it (the bank's own site, changing the payment account, releasing the link).
 */
public class AccountBalance extends ApiResponse {
    public String bankName;
    public long balance;
    public String updatedAt;
    /**
     * Starts as an empty list; getItems returns this same list, so changes made through it change
     * the response.
     */
    public List<AccountBalanceItem> items = new ArrayList<>();

    public List<AccountBalanceItem> getItems() {
        return items;
    }

    /** One item of the list; its type says what a tap on it opens. */
    public static class AccountBalanceItem {
        /** What the item opens. */
        public enum Type {
            BANK,
            REPLACE,
            RELEASE
        }

        /**
         * Public fields; only type and url have getters, and title is read directly.
         */
        public Type type;
        public String title;
        public String url;

        public Type getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
