/*
 * Answer of the campaign inquiry: campaigns grouped by category, the member's entered campaigns,
 * and the campaign-menu badge flags. Success and messages are read from the result's own error and
 * message fields, not from the base error block.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the campaign-use inquiry: the campaigns by category, the member's entry campaigns, and
 * the badges of the campaign menu.
 */
public class ApiSession extends ApiResponse {
    /**
     * Null when the answer carried no result block.
     */
    public CampaignListData result;

    /** Campaigns of the member. */
    public static class CampaignListData {
        /**
         * Both lists start empty when the object is built through its constructor, so an answer
         * without them can still be iterated.
         */
        public List<CampaignCategory> categories = new ArrayList<>();
        public List<EntryCampaignItem> entryItems = new ArrayList<>();
        /** Whether a campaign the member has not seen exists (the badge of the campaign tab). */
        public boolean campaignFlag;
        /** Whether a campaign started since the last visit. */
        public boolean hasNewCampaign;
        public boolean notice;
        /**
         * Business failure flag of the campaign result; it is independent of the error block
         * inherited from ApiResponse.
         */
        public boolean error;
        public String message;

        public boolean hasNotice() {
            return notice;
        }

        public boolean isError() {
            return error;
        }

        public boolean isSuccess() {
            // Success is just the negation of the error flag, so a result whose flag is unset
            // counts as successful.
            return !error;
        }

        public boolean hasMessage() {
            // Null and empty text both count as no message.
            return message != null && !message.isEmpty();
        }

        /** A category and its campaigns. */
        public static class CampaignCategory {
            public String name;
            public List<CampaignItem> items = new ArrayList<>();

            /** One campaign. */
            public static class CampaignItem {
                public int serialNumber;
                public String eventCode;
                public String campaignName;
                public String mainPrize;
                public String copyright;
                public String startPeriod;
                public String endPeriod;
                public String linkUrl;
                /**
                 * Boxed so that an absent value (null) can be told apart from an explicit false.
                 */
                public Boolean externalLink;
                public boolean pickup;
                public String pickupImageUrl;
                public String thumbnailUrl;
                public boolean showNewIcon;
                public String ouboSign;
            }
        }

        /** A campaign the member entered, with its status (EntryCampaign.CampaignStatus code). */
        public static class EntryCampaignItem {
            public String eventCode;
            public String courseNo;
            public String courseName;
            public String name;
            /**
             * Kept as the raw status code string, not converted to an enum.
             */
            public String status;
            public String startPeriod;
            public String endPeriod;
            public String resultStartPeriod;
            public String resultEndPeriod;
            public String winComment;
            public String linkUrl;
            /**
             * Boxed, so null means the server did not say whether the link opens outside the app.
             */
            public Boolean externalLink;
            public boolean possibleCancel;
            public String thumbnailUrl;
        }
    }
}
