/*
 * Models the JSON answer of a login or account inquiry, with nested static classes mirroring its
 * nesting. The fields are public and read directly, and a few getters turn raw values into
 * AppConstants types. The lists in AccountDetail start empty, so they stay non-null unless the
 * answer sets them to null.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.common.AppConstants;

/**
 * Answer of a login and of the account inquiry: the business result of the login and the
 * account of the logged-in member.
 */
public class AccountInfo extends ApiResponse {
    public Result result;
    public Account account;

    /** Business result of the login: its category (see AppConstants.ResultCategory) and message. */
    public static class Result {
        public String category;
        public String message;

        public boolean hasMessage() {
            // An empty message counts as no message, just like a null one.
            return message != null && !message.isEmpty();
        }
    }

    /** The member's account. */
    public static class Account {
        public User user;
        public AccountDetail accountDetail;
        public AccountFlags flags;
        public AccountCardInfo cardInfo;
        public LoginKubunSetting loginKubunSetting;
        public boolean addAuthRequired;
        public boolean autoLoginEnabled;
        public boolean locked;
        public String lockMessage;
        public SmartCode smartCode;

        public boolean isLocked() {
            return locked;
        }

        /** The member's code payment: the card it pays with and whether its maintenance notice is offered. */
        public static class SmartCode {
            public Card card;
            public Maintenance maintenance;

            public static class Card {
                public String name;
            }

            public static class Maintenance {
                public boolean showButton;
            }
        }

        /** Who is logged in. */
        public static class User {
            public String userId;
            public String authId;
            public String loginId;
        }

        /** The card and the features granted to it. */
        public static class AccountDetail {
            public int cardType;
            /**
             * This starts empty, so reading it is safe when the answer leaves the field out.
             */
            public List<String> featureFlags = new ArrayList<>();
            public String flag;
            public boolean cmsBadge;
            public List<String> contractTypeCodes = new ArrayList<>();
            public CreditDetailsResponse.CreditDetailsData.CreditDetailSettings cardSettings;

            public AppConstants.CardType getCardType() {
                // The raw number is kept and mapped on each call, so any unknown value is handled
                // by fromValue.
                return AppConstants.CardType.fromValue(cardType);
            }
        }

        /** Switches of the account. */
        public static class AccountFlags {
            /**
             * The Boolean is boxed, so an absent value stays null and can be told apart from
             * false.
             */
            public Boolean googlePayAvailable;
        }

        /** The member's cards: how many, which one is used, where they are managed. */
        public static class AccountCardInfo {
            public int cardCount;
            public int cardIndex;
            public String url;
        }

        /** Login kind settings of the account. */
        public static class LoginKubunSetting {
            public String myJcbId;
            public boolean taxYearGuide;

            public AppConstants.TaxYearFlag getTaxYearFlag() {
                // A true guide flag maps to NEED_GUIDE_TYING, and anything else maps to NONE.
                return taxYearGuide ? AppConstants.TaxYearFlag.NEED_GUIDE_TYING : AppConstants.TaxYearFlag.NONE;
            }
        }
    }
}
