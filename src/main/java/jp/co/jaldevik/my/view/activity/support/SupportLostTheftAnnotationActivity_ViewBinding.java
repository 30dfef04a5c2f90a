/*
 * Connects the header close and back areas of SupportLostTheftAnnotationActivity to its two
 * handlers and detaches them in unbind. Both views must exist in the layout, or construction
 * throws with the handler name in the message. The view fields exist so unbind can reach the
 * views.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SupportLostTheftAnnotationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SupportLostTheftAnnotationActivity target;

    private View closeAreaView;
    private View screenBackView;

    public SupportLostTheftAnnotationActivity_ViewBinding(final SupportLostTheftAnnotationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view;
        // Debouncing drops a repeat tap made before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
        screenBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreenBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, because target is nulled on the first call. Listeners are
        // cleared before the base class unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;


        closeAreaView.setOnClickListener(null);
        closeAreaView = null;
        screenBackView.setOnClickListener(null);
        screenBackView = null;

        super.unbind();
    }
}
