/*
 * Answer of the credit statement inquiry. It carries either the statement months for the menu or
 * the detail of one month, with menu settings, the confirmed amount and a summary. Each month item
 * works out its category, whether it is an MQ or a DB detail, its menu label and whether it shows
 * a badge under the settings.
 */
package jp.co.jaldevik.my.api.response;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.StringUtils;

/**
 * Answer of the credit statement inquiry: the statement months (menu) or the details of one month.
 */
public class CreditDetailsResponse extends ApiResponse {
    public CreditDetailsData data;

    /** Statement data. */
    public static class CreditDetailsData extends ResultData {
        /**
         * Both lists start empty when built through the constructor; items and detailItems share
         * the same item type.
         */
        public List<CreditDetailItem> items = new ArrayList<>();
        public List<CreditDetailItem> detailItems = new ArrayList<>();
        public CreditDetailSettings settings;
        public ConfirmInfo confirmInfo;
        public Summary summary;
        public String resultKubun;
        /**
         * Primitive, so it is false when the answer leaves it out.
         */
        public boolean hasSevenMonthsAgo;

        /** One statement month. */
        public static class CreditDetailItem implements Serializable {
            public String categoryCode;
            public String mqDbCode;
            public String closingDate;
            public String transferDate;
            public String paymentMonth;
            public String paymentDate;
            public String displayKubun;
            public String systemKubun;
            /**
             * Boxed, so a month without an amount gives null, not 0.
             */
            public Long amount;
            public boolean badge;

            /** null for an unknown category code. */
            public AppConstants.DetailCategory getCategory() {
                return AppConstants.DetailCategory.fromValue(categoryCode);
            }

            public AppConstants.DetailMqCategory getMqCategory() {
                // Only the exact code "2" selects MQ_DETAIL; any other value, including null,
                // selects DB_DETAIL. The constant is placed first so a null code does not throw.
                return "2".equals(mqDbCode) ? AppConstants.DetailMqCategory.MQ_DETAIL : AppConstants.DetailMqCategory.DB_DETAIL;
            }

            public AppConstants.DetailMqCategory getMqDbCategory() {
                // Alias of getMqCategory, returning the same value.
                return getMqCategory();
            }

            /** The month label of the menu: "yyyy年M月お支払い分". */
            public String getLabel(Context context) {
                // The label is built only from paymentMonth: formatYearMonth turns it into the
                // year-month text and the fixed suffix is appended, so "202405" becomes
                // "2024年5月お支払い分".
                return StringUtils.formatYearMonth(paymentMonth) + "お支払い分";
            }

            /** Whether the month shows a badge under the card settings. */
            public boolean hasBadge(CreditDetailSettings settings) {
                // The month's own badge flag must be set. The settings can only turn it off, and
                // only by an explicit false: null settings or a null hasBadge keep the badge. For
                // example, badge true with hasBadge false gives false, and badge true with
                // hasBadge null gives true.
                return badge && (settings == null || settings.hasBadge == null || settings.hasBadge);
            }
        }

        /** Settings of the statement menu. */
        public static class CreditDetailSettings implements Serializable {
            /**
             * Boxed, so null (no setting) differs from false (badges switched off); hasBadge above
             * relies on this.
             */
            public Boolean hasBadge;
            public boolean isFinalReturnMenu;
            public boolean reissueEnabled;
            public boolean pastYearEnabled;
        }

        /** The confirmed amount of the month and whether it has detail rows. */
        public static class ConfirmInfo {
            public Long amount;
            /**
             * Boxed, so null means unknown rather than no rows.
             */
            public Boolean hasDetailRow;
        }

        /** Amount of the current statement and whether it is confirmed. */
        public static class Summary {
            public Long amount;
            /**
             * Boxed, so null means the server did not report whether the amount is confirmed.
             */
            public Boolean flag;
        }
    }
}
