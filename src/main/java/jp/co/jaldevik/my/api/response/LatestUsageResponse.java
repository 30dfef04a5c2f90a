/*
 * Answer of the latest-uses inquiry: the period and the usage records in it, or a business error.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.third.domain.model.UsageRecord;

/**
 * Answer of the latest-uses inquiry: the period ("yyyy-MM-dd") and the uses in it.
 */
public class LatestUsageResponse extends ApiResponse {
    public LatestUsageData data;
    /** Business error of the inquiry, else null. */
    public ErrorInfo errorInfo;

    /**
     * Period bounds and the usage records in it; the list starts empty when built through the
     * constructor.
     */
    public static class LatestUsageData {
        public String startDate;
        public String endDate;
        public List<UsageRecord> items = new ArrayList<>();
    }
}
