/*
 * Answer of the point use recommendations: the recommended exchanges with their links, and flags
 * for what points can be used for, plus ResultData's error fields.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the point use recommendations: recommended exchanges and what the member can use
 * points for.
 */
public class PointRecommendResponse extends ApiResponse {
    public Body result;

    /** Recommendations. */
    public static class Body extends ResultData {
        /**
         * Starts empty when built through the constructor.
         */
        public List<PointRecommendInfo> recommends = new ArrayList<>();
        /**
         * Null when the answer carries no usage flags.
         */
        public PointUseInfo useInfo;

        /** One recommended exchange. */
        public static class PointRecommendInfo {
            public String title;
            public String description;
            public String thumbnailUrl;
            public String linkUrl;
            /**
             * The link kind as the raw string from the server.
             */
            public String linkType;
        }

        /** What points can be used for. */
        public static class PointUseInfo {
            /**
             * Primitive, so an omitted flag disables that use.
             */
            public boolean prepaidChargeEnabled;
            public boolean productExchangeEnabled;
        }
    }
}
