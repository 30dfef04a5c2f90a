/*
 * Binds the card's premium services to rows showing each service's name, reusing a recycled row
 * when the list offers one.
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
import jp.co.jaldevik.my.model.PremiumService;

/**
 * Rows of the premium services of the member's card.
 */
public class ServiceListAdapter extends ArrayAdapter<PremiumService> {
    private final LayoutInflater inflater;

    public ServiceListAdapter(Context context, int resource, List<PremiumService> items) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires each value returned by getItemViewType to fall between 0 and this
        // count minus one.
        return CategoryTypes.ListItemViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // No per-row type is read, so every position maps to ITEM's value.
        CategoryTypes.ListItemViewType type = null;
        return (type == null ? CategoryTypes.ListItemViewType.ITEM : type).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PremiumService item = getItem(position);
        if (getItemViewType(position) != CategoryTypes.ListItemViewType.ITEM.getValue()) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_section, parent, false);
            ((TextView) view.findViewById(R.id.list_item_section_txt)).setText("");
            return view;
        }
        // The name is set on every bind, so a recycled row never shows the service it held before.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_premium_service, parent, false);
        ((TextView) view.findViewById(R.id.premium_service_name_txt)).setText(item.getName());
        return view;
    }
}
