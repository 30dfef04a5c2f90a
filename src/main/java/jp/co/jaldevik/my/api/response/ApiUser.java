/*
 * Answer listing the emergency notices, each with its date, text, importance and unread flags, and
 * its links.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the emergency notices.
 */
public class ApiUser extends ApiResponse {
    public EmergencyNoticeData data;

    /** The emergency notices. */
    public static class EmergencyNoticeData {
        public List<EmergencyNoticeItem> items = new ArrayList<>();

        /** One emergency notice with its links. */
        public static class EmergencyNoticeItem {
            public String date;
            public String title;
            public String contents;
            public boolean important;
            public boolean unread;
            /**
             * Starts empty, so a notice without links still yields an iterable list.
             */
            public List<Link> links = new ArrayList<>();
        }

        /** A link of a notice. */
        public static class Link {
            public String title;
            public String url;
        }
    }
}
