/*
 * Connects a UsageDetailMQCommonActivity to its layout. The constructor assigns the loading area,
 * no-payment area and its title, details list and header title into the activity's fields. It also
 * routes taps on the header close area and header back area to onClickCloseArea and
 * onClickReturnArea. unbind clears those fields and both listeners, then calls the base unbind; a
 * second call throws IllegalStateException.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;
import jp.co.jaldevik.my.view.custom.PinnedSectionListView;

public class UsageDetailMQCommonActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and the first unbind call.
     */
    private UsageDetailMQCommonActivity target;

    /**
     * Held so unbind can detach the click listeners set on these two views.
     */
    private View closeAreaView;
    private View returnAreaView;

    public UsageDetailMQCommonActivity_ViewBinding(UsageDetailMQCommonActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
        target.mNoPaymentLayout = Utils.findRequiredViewAsType(source, R.id.parts_no_payment, "field 'mNoPaymentLayout'", LinearLayout.class);
        target.mNoPaymentTitle = Utils.findRequiredViewAsType(source, R.id.parts_no_payment_title, "field 'mNoPaymentTitle'", TextView.class);
        target.mDetailsList = Utils.findRequiredViewAsType(source, R.id.details_list_mq_common, "field 'mDetailsList'", PinnedSectionListView.class);
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title_txt, "field 'mHeaderTitle'", TextView.class);

        // Both header listeners are Butter Knife's debouncing listeners, so taps arriving in quick
        // succession are collapsed before the activity is called.
        View view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });

        // The back area is bound here whatever the display mode; the activity makes it visible
        // only for modal display.
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickReturnArea'");
        returnAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReturnArea();
            }
        });
    }

    @Override
    public void unbind() {
        UsageDetailMQCommonActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any repeat call hits the check above.
        this.target = null;

        target.mLoadingLayout = null;
        target.mNoPaymentLayout = null;
        target.mNoPaymentTitle = null;
        target.mDetailsList = null;
        target.mHeaderTitle = null;

        closeAreaView.setOnClickListener(null);
        closeAreaView = null;
        returnAreaView.setOnClickListener(null);
        returnAreaView = null;

        super.unbind();
    }
}
