/*
 * Provides rows for entry campaigns, each showing the campaign's course name in the
 * cancel-campaign row layout.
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
 * Rows of the entry campaigns that can be cancelled.
 */
public class CancelCampaignAdapter extends ArrayAdapter<EntryCampaign> {
    private final LayoutInflater inflater;

    /**
     * resource is handed to ArrayAdapter only; getView inflates its own layouts.
     */
    public CancelCampaignAdapter(Context context, int resource, List<EntryCampaign> items) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // The count covers every ListItemViewType constant, as in CampaignAdapter.
        return CategoryTypes.ListItemViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        CategoryTypes.ListItemViewType type = null;
        // type is always null here, so every row reports the ITEM type.
        return (type == null ? CategoryTypes.ListItemViewType.ITEM : type).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the entry at this row's position from the list given to the constructor.
        EntryCampaign item = getItem(position);
        if (getItemViewType(position) != CategoryTypes.ListItemViewType.ITEM.getValue()) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_section, parent, false);
            ((TextView) view.findViewById(R.id.list_item_section_txt)).setText("");
            return view;
        }
        // A recycled convertView is reused as it is, since every row has the same type and layout;
        // only the text is set again.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_cancel_campaign, parent, false);
        ((TextView) view.findViewById(R.id.cancel_campaign_course_name_txt)).setText(item.getCourseName());
        return view;
    }
}
