/*
 * Answer of the courtesy (member rank) inquiry: the rank names, the aggregation id and comment,
 * and two commented amounts toward the next rank, with the display kind derived from one flag.
 */
package jp.co.jaldevik.my.api.response;

import jp.co.jaldevik.my.common.AppConstants;

/**
 * Answer of the courtesy (member rank) inquiry.
 */
public class CourtesyResponse extends ApiResponse {
    public CourtesyData result;

    /** The courtesy data. */
    public static class CourtesyData extends ResultData {
        public CourtesyInfo info;

        /** The member's rank and the amounts that lead to the next one. */
        public static class CourtesyInfo {
            public boolean incentivesDisplay;
            public String courtesyName;
            public String rankName;
            public String aggregateId;
            public String aggregateComment;
            public String leftComment;
            /**
             * Boxed, so null means the server sent no left amount, as distinct from 0; the same
             * holds for rightAmount.
             */
            public Long leftAmount;
            public String rightComment;
            public Long rightAmount;

            public AppConstants.CourtesySystemKind getKind() {
                // The kind is chosen only from incentivesDisplay: true gives INCENTIVES_DISPLAY
                // and false gives NONE_INCENTIVES_DISPLAY.
                return incentivesDisplay ? AppConstants.CourtesySystemKind.INCENTIVES_DISPLAY
                        : AppConstants.CourtesySystemKind.NONE_INCENTIVES_DISPLAY;
            }
        }
    }
}
