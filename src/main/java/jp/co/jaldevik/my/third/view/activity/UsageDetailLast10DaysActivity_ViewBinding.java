/*
 * Wires a UsageDetailLast10DaysActivity to its inflated layout. The constructor looks up each
 * required view in source, stores it in the activity's fields, and attaches listeners that forward
 * list-item taps, header-close taps and help taps to the activity's handlers. unbind reverses
 * this: it nulls the activity fields and detaches every listener before delegating to the base
 * binding. unbind may run only once per instance.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class UsageDetailLast10DaysActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; a null value afterwards marks the bindings as
     * already released.
     */
    private UsageDetailLast10DaysActivity target;

    /**
     * The list, close and help views are kept only so unbind can remove the listeners attached to
     * them.
     */
    private View itemListView;
    private View closeAreaView;
    private View helpView;

    public UsageDetailLast10DaysActivity_ViewBinding(UsageDetailLast10DaysActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mDetailArea = Utils.findRequiredViewAsType(source, R.id.usage_detail_last10days_contants, "field 'mDetailArea'", LinearLayout.class);
        target.mNoDetailDateText = Utils.findRequiredViewAsType(source, R.id.usage_detail_last10days_date, "field 'mNoDetailDateText'", TextView.class);
        target.mNoDetailArea = Utils.findRequiredViewAsType(source, R.id.usage_detail_last10days_no_details, "field 'mNoDetailArea'", TextView.class);
        // The list view is fetched once and serves both as a field and as the item-click source,
        // so the description names both for the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.usage_detail_last10days_list, "field 'mDetailItemList' and method 'onDetailsItemClick'");
        target.mDetailItemList = Utils.castView(view, R.id.usage_detail_last10days_list, "field 'mDetailItemList'", ListView.class);
        itemListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the clicked position is forwarded; the parent, view and row id arguments
                // are dropped.
                target.onDetailsItemClick(p2);
            }
        });
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'mLoadingLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view;
        // Butter Knife's debouncing listener collapses clicks arriving in quick succession before
        // doClick reaches the activity; the help area below uses the same listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });

        view = Utils.findRequiredView(source, R.id.usage_detail_last10days_help, "method 'onHelpButtonTap'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpButtonTap();
            }
        });
    }

    @Override
    public void unbind() {
        UsageDetailLast10DaysActivity target = this.target;
        // A second unbind call fails fast here instead of reaching listener views that were
        // already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDetailArea = null;
        target.mNoDetailDateText = null;
        target.mNoDetailArea = null;
        target.mDetailItemList = null;
        target.mLoadingLayout = null;

        ((AdapterView<?>) itemListView).setOnItemClickListener(null);
        itemListView = null;
        closeAreaView.setOnClickListener(null);
        closeAreaView = null;
        helpView.setOnClickListener(null);
        helpView = null;

        // The base binding is released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
