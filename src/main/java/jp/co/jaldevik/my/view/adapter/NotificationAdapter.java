/*
 * Binds notice entries to section-title rows or to date-and-contents rows. Each entry holds up to
 * three parts: an emergency notice, a notification and a guide notice. Four helpers read one part
 * per entry with the same precedence: emergency first, then notification, then guide notice.
 * getItemViewType and getView both go through them, so the view type, the section text and the row
 * texts always come from the same part.
 */
package jp.co.jaldevik.my.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.model.EmergencyNoticeNotification;

/**
 * Rows of the notice list: emergency notices, notices and user guide messages under their
 * section titles.
 */
public class NotificationAdapter extends ArrayAdapter<EmergencyNoticeNotification> {
    private final LayoutInflater inflater;

    public NotificationAdapter(Context context, int resource, List<EmergencyNoticeNotification> items) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return CategoryTypes.ListItemViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with all three parts null has type null and falls back to ITEM.
        CategoryTypes.ListItemViewType type = sectionType(getItem(position));
        return (type == null ? CategoryTypes.ListItemViewType.ITEM : type).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmergencyNoticeNotification item = getItem(position);
        if (getItemViewType(position) != CategoryTypes.ListItemViewType.ITEM.getValue()) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_section, parent, false);
            ((TextView) view.findViewById(R.id.list_item_section_txt)).setText(sectionText(item));
            return view;
        }
        // Reused views come only from earlier ITEM rows, because the adapter reports separate view
        // types for sections.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_notification, parent, false);
        ((TextView) view.findViewById(R.id.notification_date_txt)).setText(dateOf(item));
        ((TextView) view.findViewById(R.id.notification_contents_txt)).setText(contentsOf(item));
        return view;
    }

    /**
     * For example, an entry holding both an emergency notice and a notification takes the
     * emergency notice's type, and the notification is never read.
     */
    private static CategoryTypes.ListItemViewType sectionType(EmergencyNoticeNotification item) {
        if (item.getEmergencyNotice() != null) {
            return item.getEmergencyNotice().getItemViewType();
        }
        if (item.getNotification() != null) {
            return item.getNotification().getItemViewType();
        }
        return item.getGuideNotice() == null ? null : item.getGuideNotice().getItemViewType();
    }

    /**
     * Falls back to the empty string when no part is present.
     */
    private static String sectionText(EmergencyNoticeNotification item) {
        if (item.getEmergencyNotice() != null) {
            return item.getEmergencyNotice().getSectionText();
        }
        if (item.getNotification() != null) {
            return item.getNotification().getSectionText();
        }
        return item.getGuideNotice() == null ? "" : item.getGuideNotice().getSectionText();
    }

    /**
     * Uses the same precedence and empty-string fallback as sectionText.
     */
    private static String dateOf(EmergencyNoticeNotification item) {
        if (item.getEmergencyNotice() != null) {
            return item.getEmergencyNotice().getNotificationDate();
        }
        if (item.getNotification() != null) {
            return item.getNotification().getNotificationDate();
        }
        return item.getGuideNotice() == null ? "" : item.getGuideNotice().getNotificationDate();
    }

    /**
     * The emergency notice contributes its title, while the other two parts contribute their
     * notification contents.
     */
    private static String contentsOf(EmergencyNoticeNotification item) {
        if (item.getEmergencyNotice() != null) {
            return item.getEmergencyNotice().getTitle();
        }
        if (item.getNotification() != null) {
            return item.getNotification().getNotificationContents();
        }
        return item.getGuideNotice() == null ? "" : item.getGuideNotice().getNotificationContents();
    }
}
