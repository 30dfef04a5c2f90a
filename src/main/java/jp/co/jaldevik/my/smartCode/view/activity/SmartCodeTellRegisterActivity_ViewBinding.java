/*
 * Connects SmartCodeTellRegisterActivity's header title field and its three click handlers to the
 * layout. The close area and the phone cell are required views. The back area is looked up
 * optionally, so a layout without it still binds. unbind detaches every listener it attached and
 * clears the title field, and it may run only once.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SmartCodeTellRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SmartCodeTellRegisterActivity target;
    private View closeAreaView;
    private View screenBackAreaView;
    private View tellPhoneCellView;

    public SmartCodeTellRegisterActivity_ViewBinding(SmartCodeTellRegisterActivity target, View source) {
        super(target, source);
        this.target = target;
        // A missing required id throws at bind time, with a message that names the field or
        // method.
        target.mHeaderTitleTxt = Utils.findRequiredViewAsType(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        this.closeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseArea();
            }
        });
        // A plain findViewById is used because the handler is marked @Optional. A null result only
        // skips the listener and does not fail.
        view = source.findViewById(R.id.header_screen_back_area);
        if (view != null) {
            this.screenBackAreaView = view;
            // Clicks are debounced, so a quick double tap on the back area produces one finish.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickScreenBackArea();
                }
            });
        }
        view = Utils.findRequiredView(source, R.id.smart_code_tel_contact_cell_layout, "method 'onClickTellPhoneCell'");
        this.tellPhoneCellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTellPhoneCell();
            }
        });
    }

    @Override
    public void unbind() {
        SmartCodeTellRegisterActivity smartCodeTellRegisterActivity = target;
        if (smartCodeTellRegisterActivity != null) {
            target = null;
            smartCodeTellRegisterActivity.mHeaderTitleTxt = null;
            this.closeAreaView.setOnClickListener(null);
            this.closeAreaView = null;
            // This null check matches the optional lookup. Without it, unbind would fail on
            // layouts that have no back area.
            View view = this.screenBackAreaView;
            if (view != null) {
                view.setOnClickListener(null);
                this.screenBackAreaView = null;
            }
            this.tellPhoneCellView.setOnClickListener(null);
            this.tellPhoneCellView = null;
            super.unbind();
            return;
        }
        // Reached when unbind is called after the bindings were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
