/*
 * Wires the four clickable views of SupportDeskActivity to its handlers when constructed, and
 * undoes that in unbind. Each view is looked up with Utils.findRequiredView, which throws with the
 * handler name in its message if the layout lacks the id. Each view is also kept in a field so
 * unbind can detach its listener later. The domestic layout's listener passes the tapped view on,
 * because that handler switches on the view id.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SupportDeskActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; a null here marks the bindings as cleared.
     */
    private SupportDeskActivity target;

    private View screenBackView;
    private View closeAreaView;
    private View domesticLayoutView;
    private View foreignContactView;

    public SupportDeskActivity_ViewBinding(final SupportDeskActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
        screenBackView = view;
        // DebouncingOnClickListener drops taps that arrive before the previous one has been
        // handled, so a double tap does not finish or start a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreenBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.support_desk_case_domestic_layout, "method 'onClickIndividualGeneralInfo1'");
        domesticLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIndividualGeneralInfo1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.support_desk_foreign_contact_layout, "method 'onClickForeignContact'");
        foreignContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForeignContact();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target, then each listener and view field, lets the activity and its views be
        // collected after unbinding. The base class unbinds last.
        target = null;


        screenBackView.setOnClickListener(null);
        screenBackView = null;
        closeAreaView.setOnClickListener(null);
        closeAreaView = null;
        domesticLayoutView.setOnClickListener(null);
        domesticLayoutView = null;
        foreignContactView.setOnClickListener(null);
        foreignContactView = null;

        super.unbind();
    }
}
