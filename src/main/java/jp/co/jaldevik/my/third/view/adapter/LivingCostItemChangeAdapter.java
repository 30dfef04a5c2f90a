/*
 * Binds graph categories to rows with a name and a check box bound to the category's visible flag.
 * Each change of a box writes through to its item and then reports to the listener whether at
 * least one category is still visible.
 */
package jp.co.jaldevik.my.third.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.third.domain.model.GraphItem;

/**
 * The rows of the graph item change: each category with a check whether the graph shows it (a long
 * press on the name drags the row). The listener hears whether any category is still shown.
 */
public class LivingCostItemChangeAdapter extends ArrayAdapter<GraphItem> {
    private final int layoutResId;
    private OnItemEnabledListener onItemEnabledListener;

    public LivingCostItemChangeAdapter(Context context, int layoutResId, List<GraphItem> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
    }

    public void setOnItemEnabledListener(OnItemEnabledListener listener) {
        this.onItemEnabledListener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }
        final GraphItem item = getItem(position);
        ((TextView) view.findViewById(R.id.living_cost_item_change_name)).setText(item.getCategoryName());
        CheckBox check = view.findViewById(R.id.living_cost_item_change_check);
        // The old listener is removed before setChecked, so binding a recycled row does not fire
        // it and change the visibility of the item shown there before.
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.isVisible());
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The GraphItem itself is changed, so the adapter's list carries the user's
                // choices.
                item.setVisible(checked);
                if (onItemEnabledListener != null) {
                    // The result covers all items, not just this one, so the listener hears false
                    // only when every category is hidden.
                    onItemEnabledListener.onItemEnabled(anyVisible());
                }
            }
        });
        return view;
    }

    private boolean anyVisible() {
        // Scans every item, including ones off screen; with a single visible item, unchecking it
        // returns false.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** Hears whether the items allow finishing the change. */
    public interface OnItemEnabledListener {
        void onItemEnabled(boolean enabled);
    }
}
