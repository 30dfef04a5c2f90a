/*
 * Supplies a ListView with both standard constructors, so it can be built in code or inflated from
 * a layout. It also declares an adapter interface that marks view types as pinned.
 */
package jp.co.jaldevik.my.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List of rows under section titles (the rows of ListItemViewType SECTION).
 */
public class PinnedSectionListView extends ListView {

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An adapter whose rows of some view types are section titles. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
