/*
 * Answer of the point inquiry, carrying the total points split into normal and bonus with their
 * unit, and the point data in the form the point screens show it.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer of the point inquiry.
 */
public class PointApiResponse extends ApiResponse {
    public PointResult result;

    /** The member's points. */
    public static class PointResult extends ResultData {
        public Details details;
        /**
         * Screen-side view of the points, held next to details as a separate type.
         */
        public Body.PointInfo info;

        /** Total points and their kinds. */
        public static class Details {
            /**
             * Boxed amounts, so null means the server sent no value, as distinct from 0 points.
             */
            public Long amount;
            public Long normalAmount;
            public Long bonusAmount;
            public String unit;
            /**
             * Primitive, so it is false when the answer omits it.
             */
            public boolean detailAvailable;
        }
    }

    /** Point screen data. */
    public static class Body {
        /** Points as the point screens show them. */
        public static class PointInfo {
            public String inquiryDate;
            public Long totalPoint;
            public Long normalPoint;
            public Long bonusPoint;
            public String pointUnit;
            public boolean isPointAvailable;
        }
    }
}
