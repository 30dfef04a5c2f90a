/*
 * Binds statement entries to two kinds of rows. An entry whose own view type is not ITEM becomes a
 * section title, and every other entry becomes a row with menu text and amount. getItemViewType
 * decides the kind, and getView inflates the matching layout.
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
import jp.co.jaldevik.my.model.DetailsList;

/**
 * Rows of the statement list: section titles and one row per statement month.
 */
public class DetailsListAdapter extends ArrayAdapter<DetailsList> {
    private final LayoutInflater inflater;

    public DetailsListAdapter(Context context, int resource, List<DetailsList> items) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return CategoryTypes.ListItemViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // A null type from the entry counts as an ordinary row.
        CategoryTypes.ListItemViewType type = getItem(position).getItemViewType();
        return (type == null ? CategoryTypes.ListItemViewType.ITEM : type).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailsList item = getItem(position);
        if (getItemViewType(position) != CategoryTypes.ListItemViewType.ITEM.getValue()) {
            // ListView hands back only a convertView of the same view type, so a recycled view
            // here comes from an earlier section row.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_section, parent, false);
            ((TextView) view.findViewById(R.id.list_item_section_txt)).setText(item.getSectionText());
            return view;
        }
        // By the same reuse rule the view comes from an earlier ITEM row, and both texts are
        // overwritten.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_details, parent, false);
        ((TextView) view.findViewById(R.id.details_menu_txt)).setText(item.getMenuText());
        ((TextView) view.findViewById(R.id.details_amount_txt)).setText(item.getAmount());
        return view;
    }
}
