/*
 * Binds the header title and back area fields of AccountLinkReleaseCompleteActivity and routes
 * close-area clicks to onClickCloseArea through a debouncing listener. unbind clears both fields
 * and the listener, then the base bindings, and throws if called again.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class AccountLinkReleaseCompleteActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AccountLinkReleaseCompleteActivity target;

    private View closeAreaView;

    public AccountLinkReleaseCompleteActivity_ViewBinding(final AccountLinkReleaseCompleteActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view, failing with the field description
        // if the view is missing or of the wrong type.
        target.mHeaderTitleTxt = Utils.findRequiredViewAsType(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'", TextView.class);
        target.mHeaderScreenBackArea = Utils.findRequiredViewAsType(source, R.id.header_screen_back_area, "field 'mHeaderScreenBackArea'", RelativeLayout.class);
        // Only the close area gets a listener; the back area is bound as a field only.
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseArea();
            }
        });
    }

    @Override
    public void unbind() {
        AccountLinkReleaseCompleteActivity target = this.target;
        // Nulling target first makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderTitleTxt = null;
        target.mHeaderScreenBackArea = null;

        closeAreaView.setOnClickListener(null);
        closeAreaView = null;

        super.unbind();
    }
}
