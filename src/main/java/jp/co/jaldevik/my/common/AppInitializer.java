/*
 * Reads the member's messages from the Marketing Cloud inbox, orders them newest first, turns them
 * into guide notices for the list, marks them read, and keeps the unread-badge flag. One shared
 * instance holds the badge, which init recomputes from the filtered inbox. Every SDK access goes
 * through getConfig, so before the SDK is ready the lists are empty and read marks stay local. The
 * usual path is getMessages with the web one id, then sortMessages, then extractGuideNotices;
 * markRead later maps a tapped notice back to its message.
 */
package jp.co.jaldevik.my.common;

import android.content.Context;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.model.EmergencyNoticeNotification;
import jp.co.jaldevik.my.model.GuideNotice;

/**
 * The member's "user guide" messages, which arrive in the Marketing Cloud inbox: the ones meant
 * for the logged-in member, newest first, as guide notices with their read state, and the unread
 * badge of the notice menu.
 */
public class AppInitializer {
    /** Custom key of a message that names the member (web one id) it is meant for. */
    public static final String KEY_WEB_ONE_ID = "webOneId";
    /** Custom key of a message that says how its link opens (AppConstants.WebViewType). */
    public static final String KEY_LINK_SEGMENT = "linkSegment";

    /**
     * Created eagerly and shared by every caller, so the badge flag below is process-wide.
     */
    private static final AppInitializer INSTANCE = new AppInitializer();

    /**
     * Set by init or through setUnreadNotice; markRead does not change it.
     */
    private boolean unreadNotice;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /** Starts over for a new start or login: the notice badge is worked out again. */
    public void init(Context context) {
        // Filters by the session token, because getWebOneId returns it. When the SDK is not ready
        // the list is empty and the badge becomes false.
        unreadNotice = hasBadge(context, getMessages(getConfig(), getWebOneId(context)));
    }

    public void initialize(Context context) {
        init(context);
    }

    /** The Marketing Cloud SDK once it is ready, else null. */
    public MarketingCloudSdk getConfig() {
        // Checked on each call, so callers must expect null until the SDK reports ready.
        return MarketingCloudSdk.isReady() ? MarketingCloudSdk.getInstance() : null;
    }

    public boolean hasUnreadNotice() {
        return unreadNotice;
    }

    public void setUnreadNotice(boolean unreadNotice) {
        this.unreadNotice = unreadNotice;
    }

    /** The member's web one id: the token of the login session. */
    public static String getWebOneId(Context context) {
        Context app = context.getApplicationContext();
        return app instanceof MyApplication ? ((MyApplication) app).getToken() : null;
    }

    public static String getSessionKey(AppContext context) {
        return context.getToken();
    }

    /** All inbox messages; none while the SDK is not ready. */
    public List<InboxMessage> getMessages() {
        MarketingCloudSdk sdk = getConfig();
        // Unlike the static overload, this applies no filtering by member.
        return sdk == null ? new ArrayList<InboxMessage>() : sdk.getInboxMessageManager().getMessages();
    }

    /** The inbox messages meant for the member. */
    public static List<InboxMessage> getMessages(MarketingCloudSdk sdk, String webOneId) {
        if (sdk == null) {
            return new ArrayList<>();
        }
        return filterMessages(sdk.getInboxMessageManager().getMessages(), webOneId);
    }

    /** Messages for everyone, and those whose web one id is the given one. */
    public static List<InboxMessage> filterMessages(List<InboxMessage> messages, String webOneId) {
        List<InboxMessage> result = new ArrayList<>();
        for (InboxMessage message : messages) {
            Map<String, String> keys = message.getCustomKeys();
            String target = keys == null ? null : keys.get(KEY_WEB_ONE_ID);
            // A message without the key is for everyone. With a null id only such messages pass,
            // because equals(null) is false.
            if (target == null || target.equals(webOneId)) {
                result.add(message);
            }
        }
        return result;
    }

    /** Newest first. */
    public List<InboxMessage> sortMessages(List<InboxMessage> messages) {
        // Sorts a copy, so the caller's list keeps its order.
        List<InboxMessage> sorted = new ArrayList<>(messages);
        Collections.sort(sorted, new Comparator<InboxMessage>() {
            @Override
            public int compare(InboxMessage a, InboxMessage b) {
                // Comparing b to a gives descending order by start date.
                return b.getStartDateUtc().compareTo(a.getStartDateUtc());
            }
        });
        return sorted;
    }

    /** The messages as guide notices, in the same order. */
    public List<GuideNotice> extractGuideNotices(List<InboxMessage> messages) {
        // SimpleDateFormat uses the device's default time zone, so the shown day follows the
        // device setting.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);
        List<GuideNotice> notices = new ArrayList<>();
        for (InboxMessage message : messages) {
            GuideNotice notice = new GuideNotice();
            notice.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
            notice.setNotificationDate(format.format(message.getStartDateUtc()));
            notice.setNotificationContents(message.getSubject());
            Map<String, String> keys = message.getCustomKeys();
            String segment = keys == null ? null : keys.get(KEY_LINK_SEGMENT);
            // Messages with no link segment open with the web view type.
            notice.setLinkSegment(segment == null ? AppConstants.WebViewType.WEB_VIEW.getValue() : segment);
            notice.setLinkInfo(message.getUrl());
            notice.setReadFlg(message.getRead());
            notices.add(notice);
        }
        return notices;
    }

    /** Marks the guide notice at the position, and its message, as read. */
    public void markRead(List<EmergencyNoticeNotification> notifications, List<InboxMessage> messages, int position) {
        // position indexes the notification list and must be in range. A row with no guide notice
        // changes nothing.
        GuideNotice notice = notifications.get(position).getGuideNotice();
        if (notice == null) {
            return;
        }
        // The local flag is set first, so the row reads as read even when the SDK is not ready or
        // no message matches.
        notice.setReadFlg(true);
        MarketingCloudSdk sdk = getConfig();
        for (InboxMessage message : messages) {
            // The message is found by the URL and subject that extractGuideNotices copied into the
            // notice. Only the first match is marked, then the search stops.
            if (message.getUrl() != null && message.getUrl().equals(notice.getLinkInfo())
                    && message.getSubject() != null && message.getSubject().equals(notice.getNotificationContents())) {
                if (sdk != null) {
                    sdk.getInboxMessageManager().setMessageRead(message.getId());
                }
                break;
            }
        }
    }

    /** Whether any of the messages is unread. */
    public boolean hasBadge(Context context, List<InboxMessage> messages) {
        // Stops at the first unread message. An empty list gives false.
        for (InboxMessage message : messages) {
            if (!message.getRead()) {
                return true;
            }
        }
        return false;
    }
}
