/*
 * Shows the items of an account balance as a plain list, one row per item, using the platform's
 * single-line list row with the item's title as its text.
 */
package jp.co.jaldevik.my.third.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.jaldevik.my.third.domain.model.AccountBalance;

/**
 * The items under the account balance, one title a row.
 */
public class AccountBalanceAdapter extends ArrayAdapter<AccountBalance.AccountBalanceItem> {

    public AccountBalanceAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setItems(List<AccountBalance.AccountBalanceItem> items) {
        // Clearing first makes each call replace the rows instead of appending to the ones already
        // shown.
        clear();
        addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row's TextView and fills it from the item's
        // toString; the next line overwrites that text with the title.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).title);
        return view;
    }
}
