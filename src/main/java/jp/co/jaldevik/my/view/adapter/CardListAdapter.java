/*
 * Binds the member's cards to rows that show each card's name and a check image on one selected
 * row. The constructor picks the first selection from the logged-in flag. A tap on a row moves the
 * selection and redraws the list. Callers read the final choice through getSelectedIndex.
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
import jp.co.jaldevik.my.model.Card;

/**
 * Rows of the member's cards for card switching; one row is selected (the logged-in card at
 * first).
 */
public class CardListAdapter extends ArrayAdapter<Card> {
    private final LayoutInflater inflater;
    /**
     * Position of the checked row; it stays 0 when no card is logged in, since int fields start at
     * zero.
     */
    private int selectedIndex;

    public CardListAdapter(Context context, int resource, List<Card> items) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
        // There is no break, so with several logged-in cards the last one wins: flags false, true,
        // true select index 2.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isLoginedCard()) {
                selectedIndex = i;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return CategoryTypes.ListItemViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // No per-row type is looked up, so every position maps to ITEM's value.
        CategoryTypes.ListItemViewType type = null;
        return (type == null ? CategoryTypes.ListItemViewType.ITEM : type).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Card item = getItem(position);
        if (getItemViewType(position) != CategoryTypes.ListItemViewType.ITEM.getValue()) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_section, parent, false);
            ((TextView) view.findViewById(R.id.list_item_section_txt)).setText("");
            return view;
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_card, parent, false);
        ((TextView) view.findViewById(R.id.card_name_txt)).setText(item.getCardName());
        view.findViewById(R.id.card_check_img).setSelected(position == selectedIndex);
        final int index = position;
        // A new listener is set on every bind, so a recycled row never keeps the index of the row
        // it showed before; notifyDataSetChanged redraws all rows so the check moves.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = index;
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /** The selected row. */
    public int getSelectedIndex() {
        return selectedIndex;
    }
}
