/*
 * Attaches debounced click listeners to the close and one-step back header areas when
 * ButterKnife.bind runs, routing taps to CardInfoActivity's handlers, and keeps both views so that
 * unbind can detach them. The card fields are not bound here; the activity looks them up itself.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class CardInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CardInfoActivity target;

    private View viewHeaderCloseLayout;
    private View viewHeaderScreenBackArea;

    public CardInfoActivity_ViewBinding(final CardInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        viewHeaderCloseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
        viewHeaderScreenBackArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreenBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws; otherwise both listeners are removed and the view
        // references dropped before the base class unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewHeaderCloseLayout.setOnClickListener(null);
        viewHeaderCloseLayout = null;
        viewHeaderScreenBackArea.setOnClickListener(null);
        viewHeaderScreenBackArea = null;

        super.unbind();
    }
}
