/*
 * Answer of the debit overdraft inquiry. It carries either the overdraft months for the menu or
 * one month's data, with its settings, a summary amount and a result kind. Each month item turns
 * its "yyyyMM" date into a display label.
 */
package jp.co.jaldevik.my.api.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.common.StringUtils;

/**
 * Answer of the debit overdraft inquiry: the overdraft months (menu) or one month.
 */
public class DebitOverdraftResponse extends ApiResponse {
    public OverdraftDetailsData data;

    /** Overdraft data. */
    public static class OverdraftDetailsData extends ResultData {
        /**
         * Both lists start empty when built through the constructor.
         */
        public List<OverdraftDetailItem> items = new ArrayList<>();
        public List<OverdraftDetailItem> detailItems = new ArrayList<>();
        public OverdraftDetailSettings settings;
        public Summary summary;
        public String resultKubun;

        /** One overdraft month. */
        public static class OverdraftDetailItem implements Serializable {
            public String date;
            /**
             * Primitive flags default to false when the answer omits them; hasTransfer and
             * isTransfer are separate fields.
             */
            public boolean hasTransfer;
            public boolean isTransfer;
            public boolean withdrawal;

            /** "yyyyMM" as "yyyy年M月". */
            public String getDateLabel() {
                // For example "202403" gives "2024年3月".
                return StringUtils.formatYearMonth(date);
            }
        }

        /** Amount of the overdraft month. */
        public static class OverdraftDetailSettings implements Serializable {
            /**
             * Boxed, so null means the server sent no amount.
             */
            public Long amount;
        }

        /** Amount of the current overdraft. */
        public static class Summary {
            /**
             * Boxed, so a summary without an amount reads as null rather than 0.
             */
            public Long amount;
        }
    }
}
