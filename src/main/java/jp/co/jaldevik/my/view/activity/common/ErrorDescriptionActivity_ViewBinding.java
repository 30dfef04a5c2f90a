/*
 * Binds ErrorDescriptionActivity's two header click handlers. The back area is optional and gets a
 * listener only if it is present, while the close area is required. unbind detaches whichever
 * listeners were attached and then releases the base binding.
 */
package jp.co.jaldevik.my.view.activity.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class ErrorDescriptionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ErrorDescriptionActivity target;

    private View screenBackView;

    private View closeView;

    public ErrorDescriptionActivity_ViewBinding(final ErrorDescriptionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // This uses plain findViewById instead of findRequiredView, so a layout without the back
        // area still binds and screenBackView stays null.
        view = source.findViewById(R.id.header_screen_back_area);
        if (view != null) {
            screenBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickScreenBackArea();
                }
            });
        }
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseArea();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The null check matches the optional lookup in the constructor.
        if (screenBackView != null) {
            screenBackView.setOnClickListener(null);
            screenBackView = null;
        }
        closeView.setOnClickListener(null);
        closeView = null;

        super.unbind();
    }
}
