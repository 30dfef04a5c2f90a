/*
 * Answer of the point banner inquiry, giving the banner image and the page it links to, with
 * ResultData's error fields.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer of the point banner inquiry.
 */
public class BannerResponse extends ApiResponse {
    public PointBannerBody result;

    /** The banner of the point screen. */
    public static class PointBannerBody extends ResultData {
        /**
         * Null when the answer has no banner to show.
         */
        public BannerInfo info;

        /** Banner image and the page it links to. */
        public static class BannerInfo {
            public String imageUrl;
            public String linkUrl;
        }
    }
}
