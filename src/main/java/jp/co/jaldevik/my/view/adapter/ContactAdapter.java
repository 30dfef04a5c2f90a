/*
 * Fills a reused or newly inflated contact row with the country name and phone number of the
 * contact at that position.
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
import jp.co.jaldevik.my.model.ContactOverseas;

/**
 * Rows of overseas contacts: the country and its phone number.
 */
public class ContactAdapter extends ArrayAdapter<ContactOverseas> {
    private final LayoutInflater inflater;

    public ContactAdapter(Context context, int resource, List<ContactOverseas> contacts) {
        super(context, resource, contacts);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only one row layout exists, so any recycled view can be reused as is; both texts are
        // rewritten so none of the old row's values remain.
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.list_item_contact_overseas, parent, false);
        ContactOverseas contact = getItem(position);
        ((TextView) view.findViewById(R.id.contact_country_name_txt)).setText(contact.getCountryName());
        ((TextView) view.findViewById(R.id.contact_phone_number_txt)).setText(contact.getPhoneNumber());
        return view;
    }
}
