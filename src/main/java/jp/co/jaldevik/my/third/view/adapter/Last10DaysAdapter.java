/*
 * Lists recent uses, one row per record, with date, store name, amount and card name. The adapter
 * keeps the given list itself and reinflates a row only when no recycled view is offered.
 */
package jp.co.jaldevik.my.third.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.third.domain.model.UsageRecord;

/**
 * Rows of the latest uses: date, shop, amount and card.
 */
public class Last10DaysAdapter extends BaseAdapter {
    private final Context context;
    private List<UsageRecord> items = new ArrayList<>();

    public Last10DaysAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<UsageRecord> items) {
        // null becomes an empty list, so getCount is 0 rather than failing. A non-null list is
        // held as is, not copied.
        this.items = items == null ? new ArrayList<UsageRecord>() : items;
        // Redraws at once, so callers need no separate notify after setting items.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UsageRecord getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_last10days, parent, false);
        }
        // The card column shows the main card name and falls back to the sub name when the main
        // name is null.
        UsageRecord record = getItem(position);
        ((TextView) convertView.findViewById(R.id.last10days_item_date)).setText(record.getDate());
        ((TextView) convertView.findViewById(R.id.last10days_item_store)).setText(record.getStoreName());
        ((TextView) convertView.findViewById(R.id.last10days_item_amount)).setText(record.getAmount());
        ((TextView) convertView.findViewById(R.id.last10days_item_card)).setText(
                record.getCardNameMain() != null ? record.getCardNameMain() : record.getCardNameSub());
        return convertView;
    }
}
