/*
 * Binds point-use entries to section-title rows or to rows with a title and a description,
 * choosing by the view type each entry carries. getItemViewType decides the kind, and getView
 * inflates the matching layout.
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
import jp.co.jaldevik.my.model.UsePoint;

/**
 * Rows of the point use list, with section titles.
 */
public class PointListAdapter2 extends ArrayAdapter<UsePoint> {
    private final LayoutInflater inflater;

    public PointListAdapter2(Context context, int resource, List<UsePoint> items) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return CategoryTypes.ListItemViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // A null type counts as an ordinary row, not a section.
        CategoryTypes.ListItemViewType type = getItem(position).getItemViewType();
        return (type == null ? CategoryTypes.ListItemViewType.ITEM : type).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsePoint item = getItem(position);
        if (getItemViewType(position) != CategoryTypes.ListItemViewType.ITEM.getValue()) {
            // A recycled view here comes from an earlier section row, since ListView reuses views
            // only within the same view type.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_section, parent, false);
            ((TextView) view.findViewById(R.id.list_item_section_txt)).setText(item.getSectionText());
            return view;
        }
        // Title and description are set on every bind, so nothing of a recycled row's old entry
        // remains.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_use_point, parent, false);
        ((TextView) view.findViewById(R.id.use_point_title_txt)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.use_point_description_txt)).setText(item.getDescription());
        return view;
    }
}
