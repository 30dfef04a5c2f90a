/*
 * Binds the contact detail screen's header back area and close button to
 * SupportContactDetailActivity handlers and removes those listeners on unbind. Both views must
 * exist in the layout, each gets a debouncing click listener, and unbind clears them before the
 * base binding releases its own, throwing if called twice.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SupportContactDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SupportContactDetailActivity target;

    private View headerScreenBackArea;
    private View headerCloseLayout;

    public SupportContactDetailActivity_ViewBinding(final SupportContactDetailActivity target,
            View source) {
        super(target, source);

        this.target = target;

        View view;
        // onCreate makes this back area visible; a tap on it runs onClickScreenBack, which also
        // pops ActivityStack.
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
        headerScreenBackArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreenBack();
            }
        });
        // The close button is bound to onClickClose, the path that sets RESULT_OK for the caller.
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickClose'");
        headerCloseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        SupportContactDetailActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        headerScreenBackArea.setOnClickListener(null);
        headerScreenBackArea = null;
        headerCloseLayout.setOnClickListener(null);
        headerCloseLayout = null;

        super.unbind();
    }
}
