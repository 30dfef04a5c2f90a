/*
 * Answer of the daily usage graph: one item per recent day, oldest first, with its amount, plus
 * ResultData's error fields.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the daily usage graph: the amount used on each recent day.
 */
public class GraphResponse extends ApiResponse {
    public GraphData result;

    /** Daily amounts, oldest first. */
    public static class GraphData extends ResultData {
        public List<GraphItem> items = new ArrayList<>();

        /** One day ("yyyy-MM-dd") and its amount. */
        public static class GraphItem {
            public String date;
            /**
             * Boxed, so a day the server left without an amount reads as null rather than 0.
             */
            public Long amount;
        }
    }
}
