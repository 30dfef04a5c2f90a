/*
 * Supplies list rows for campaigns, where each Campaign is either a section header or a campaign
 * entry, and keeps a list of category names beside the items. getItemViewType picks the row kind
 * from the item, and getView inflates or reuses the layout for that kind. selectCategory records a
 * choice from the category names and reports it to the listener given to the constructor.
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
import jp.co.jaldevik.my.model.Campaign;

/**
 * Rows of the campaign list. Category names are offered for filtering; choosing one (or the
 * category page) goes to the listener.
 */
public class CampaignAdapter extends ArrayAdapter<Campaign> {
    private final LayoutInflater inflater;
    private final CampaignAdapterListener listener;
    /**
     * Starts empty and is replaced whole by setCategories; selectCategory indexes into it.
     */
    private List<String> categories = new java.util.ArrayList<>();
    private int selectedPosition;
    private String selectedCategory;

    public CampaignAdapter(Context context, int resource, List<Campaign> items, CampaignAdapterListener listener) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per ListItemViewType constant; ListView requires every value from
        // getItemViewType to be below this count.
        return CategoryTypes.ListItemViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        CategoryTypes.ListItemViewType type = getItem(position).getItemViewType();
        // An item without a type is shown as an ITEM row.
        return (type == null ? CategoryTypes.ListItemViewType.ITEM : type).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Campaign item = getItem(position);
        if (getItemViewType(position) != CategoryTypes.ListItemViewType.ITEM.getValue()) {
            // Reusing convertView is valid because ListView only offers a recycled view of the
            // same view type.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_section, parent, false);
            ((TextView) view.findViewById(R.id.list_item_section_txt)).setText(item.getSectionText());
            return view;
        }
        // Campaign rows show the name and the period, with start and end joined by a full-width
        // tilde.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_campaign, parent, false);
        ((TextView) view.findViewById(R.id.campaign_name_txt)).setText(item.getCampaignName());
        ((TextView) view.findViewById(R.id.campaign_period_txt)).setText(item.getCampaignStartPeriod() + "～" + item.getCampaignEndPeriod());
        return view;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    /** Chooses the category at the position of the category names. */
    public void selectCategory(int position) {
        selectedPosition = position;
        // position must be a valid index into categories; otherwise this throws after
        // selectedPosition has already been changed.
        selectedCategory = categories.get(position);
        listener.selectCategory(position, selectedCategory);
    }

    /** Receives the category choice and the category page request. */
    public interface CampaignAdapterListener {
        void selectCategory(int pos, String category);

        void openCategoryPage();
    }
}
