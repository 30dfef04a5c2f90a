/*
 * Answer of the payment-month list. Each month item derives its display category from confirmed,
 * its detail kind from mqDetail, and whether cash flow is available.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.common.AppConstants;

/**
 * Answer of the list of payment months.
 */
public class PaymentMonthListResponse extends ApiResponse {
    public Result result;

    /** The months, newest first. */
    public static class Result extends ResultData {
        /**
         * Starts empty when built through the constructor.
         */
        public List<Month> months = new ArrayList<>();

        /** One payment month. */
        public static class Month {
            public String monthLabel;
            public boolean confirmed;
            public boolean mqDetail;
            public boolean cashFlow;

            public String getMonthLabel() {
                return monthLabel;
            }

            public AppConstants.DetailCategory getDisplayType() {
                // Confirmed months show CONFIRM_DISPLAY and all others UNSETTLED_DISPLAY.
                return confirmed ? AppConstants.DetailCategory.CONFIRM_DISPLAY : AppConstants.DetailCategory.UNSETTLED_DISPLAY;
            }

            public AppConstants.DetailMqCategory getDetailType() {
                // mqDetail true selects MQ_DETAIL and false selects DB_DETAIL; an omitted flag
                // reads as false and so as DB_DETAIL.
                return mqDetail ? AppConstants.DetailMqCategory.MQ_DETAIL : AppConstants.DetailMqCategory.DB_DETAIL;
            }

            public boolean hasCashFlow() {
                // Whether the month offers the cash-flow view.
                return cashFlow;
            }
        }
    }
}
