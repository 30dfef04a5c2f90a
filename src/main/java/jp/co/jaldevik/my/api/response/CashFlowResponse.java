/*
 * Answer of one month's cash flow: one item per day, holding that day's amounts by payment kind
 * and a total computed from them.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the cash-flow inquiry of one month: the payments of each day, by kind.
 */
public class CashFlowResponse extends ApiResponse {
    public CashFlowResult result;

    /** The month's payments. */
    public static class CashFlowResult extends ResultData {
        /**
         * Starts empty when built through the constructor.
         */
        public List<CashFlowItem> items = new ArrayList<>();

        /** The payments of one day by kind. */
        public static class CashFlowItem {
            public String date;
            /**
             * The amounts are primitive longs, so a kind missing from the answer counts as 0.
             */
            public long amount1;
            public long amount2;
            public long bonusAmount;
            public long revolvingAmount;
            public long installmentsAmount;

            public long getAmount1() {
                return amount1;
            }

            public long getAmount2() {
                return amount2;
            }

            public long getBonusAmount() {
                return bonusAmount;
            }

            public long getRevolvingAmount() {
                return revolvingAmount;
            }

            public long getInstallmentsAmount() {
                return installmentsAmount;
            }

            public long getTotalAmount() {
                // Adds all five kinds. For example amount1 1000, amount2 2000, bonus 0, revolving
                // 500 and installments 300 give 3800. The long addition has no overflow check.
                return amount1 + amount2 + bonusAmount + revolvingAmount + installmentsAmount;
            }
        }
    }
}
