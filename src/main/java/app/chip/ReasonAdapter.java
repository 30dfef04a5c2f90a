/*
 * Lists reason items in a spinner or list view by inflating the given layout for each row and
 * setting the row's reason text view from the item at that position.
 */
package app.chip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import jp.co.jaldevik.my.R;


public final class ReasonAdapter extends ArrayAdapter<IntHolder> {
    public final int layoutResId;
    public final List<IntHolder> items;

    public ReasonAdapter(Context context, int layoutId, ArrayList objects) {
        super(context, layoutId, objects);
        layoutResId = layoutId;
        // getView reads items from this field rather than through getItem.
        items = objects;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflation happens only when no recycled view is passed in, and with a null parent
            // the root's layout params from XML are not applied.
            view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        }
        // The text view is looked up by id on every call, because no holder is cached on the view.
        IntHolder reasonItem = items.get(position);
        ((TextView) view.findViewById(R.id.liquid_auto_verification_restart_reason_text)).setText(reasonItem.value);
        return view;
    }
}
