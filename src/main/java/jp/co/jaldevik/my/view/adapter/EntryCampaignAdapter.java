/*
 * Binds entry campaigns to rows with the course name, the win comment and a cancel button shown
 * only where the item asks for it. Taps on that button go to the listener given through
 * setListener. The listener may be set or replaced at any time, because the click reads the field
 * only when it happens.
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
import jp.co.jaldevik.my.model.EntryCampaign;

/**
 * Rows of the member's entry campaigns; a row with the cancel button hands the tap to the
 * listener.
 */
public class EntryCampaignAdapter extends ArrayAdapter<EntryCampaign> {
    private final LayoutInflater inflater;
    /**
     * Null until setListener is called; taps before then do nothing.
     */
    private CampaignAdapterListener listener;

    public EntryCampaignAdapter(Context context, int resource, List<EntryCampaign> items) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return CategoryTypes.ListItemViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position maps to ITEM's value, since no per-row type is looked up.
        CategoryTypes.ListItemViewType type = null;
        return (type == null ? CategoryTypes.ListItemViewType.ITEM : type).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntryCampaign item = getItem(position);
        if (getItemViewType(position) != CategoryTypes.ListItemViewType.ITEM.getValue()) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_section, parent, false);
            ((TextView) view.findViewById(R.id.list_item_section_txt)).setText("");
            return view;
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_entry_campaign, parent, false);
        ((TextView) view.findViewById(R.id.entry_campaign_course_name_txt)).setText(item.getCourseName());
        ((TextView) view.findViewById(R.id.entry_campaign_win_comment_txt)).setText(item.getWinComment());
        View cancel = view.findViewById(R.id.entry_campaign_cancel_btn);
        // Set on each bind because a recycled row would otherwise keep the previous campaign's
        // visibility; GONE also frees the button's space in the layout.
        cancel.setVisibility(item.isDisplayCancelButton() ? View.VISIBLE : View.GONE);
        // The null check runs at tap time, so a listener set after the rows were drawn still
        // receives the taps.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return view;
    }

    /**
     * Replaces any earlier listener; passing null makes later taps do nothing.
     */
    public void setListener(CampaignAdapterListener listener) {
        this.listener = listener;
    }

    /** Receives the cancel button. */
    public interface CampaignAdapterListener {
        void onCancel();

        boolean onLongClick();
    }
}
