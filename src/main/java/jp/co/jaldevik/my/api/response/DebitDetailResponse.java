/*
 * Answer of the debit statement inquiry, giving the usage periods as start and end dates and
 * months with amount bounds, plus ResultData's error fields.
 */
package jp.co.jaldevik.my.api.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the debit statement inquiry: its usage periods.
 */
public class DebitDetailResponse extends ApiResponse {
    public DebitDetailsData data;

    /** Debit statement data. */
    public static class DebitDetailsData extends ResultData {
        public List<DebitDetailItem> items = new ArrayList<>();
        public List<DebitDetailItem> detailItems = new ArrayList<>();
        /**
         * All three lists start empty when built through the constructor and hold the same item
         * type.
         */
        public List<DebitDetailItem> periods = new ArrayList<>();
        public String resultKubun;

        /** One usage period. */
        public static class DebitDetailItem implements Serializable {
            public String startDate;
            public String endDate;
            public String startMonth;
            public String endMonth;
            /**
             * Boxed, so a missing bound reads as null, not 0; the same holds for toAmount.
             */
            public Long fromAmount;
            public Long toAmount;
        }
    }
}
