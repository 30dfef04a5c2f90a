/*
 * Answer of the notice list: each notice with its date, text, link kind and URL, and unread flag.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the notice list.
 */
public class NotificationResponse extends ApiResponse {
    public NotificationData data;

    /** The notices. */
    public static class NotificationData {
        /**
         * Starts empty when built through the constructor.
         */
        public List<NotificationItem> items = new ArrayList<>();

        /** One notice: its date, text, and link kind and URL. */
        public static class NotificationItem {
            public String date;
            public String contents;
            /**
             * The link kind as the raw string from the server.
             */
            public String linkSegment;
            public String linkUrl;
            public boolean unread;
        }
    }
}
