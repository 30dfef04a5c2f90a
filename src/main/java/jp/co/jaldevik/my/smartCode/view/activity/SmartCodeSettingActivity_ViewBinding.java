/*
 * Connects SmartCodeSettingActivity's annotated fields and click handlers to the views in its
 * layout. The constructor fills the three view fields and attaches debouncing click listeners for
 * close, suspend and lock setting. It keeps each clicked view so that unbind can detach the
 * listeners later. unbind clears the activity's fields and the listeners, and it may run only
 * once.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SmartCodeSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity is held until unbind. unbind nulls it, and the null is what marks the bindings
     * as cleared.
     */
    private SmartCodeSettingActivity target;
    private View closeAreaView;
    private View suspendButtonView;
    private View lockSettingButtonView;

    public SmartCodeSettingActivity_ViewBinding(SmartCodeSettingActivity target, View resView) {
        super(target, resView);
        this.target = target;
        // The "Required" lookups fail with an exception that names the missing field or method if
        // the id is absent, so each of these ids must exist in the layout.
        target.mHeaderTitleTxt = Utils.findRequiredViewAsType(resView, R.id.header_title_txt, "field 'mHeaderTitleTxt'", TextView.class);
        target.mStartCodeAuthStatusTxt = Utils.findRequiredViewAsType(resView, R.id.start_code_auth_status, "field 'mStartCodeAuthStatusTxt'", TextView.class);
        // The close area is both a bound field and a click target, so it is looked up once and
        // then cast to RelativeLayout.
        View view = Utils.findRequiredView(resView, R.id.header_close_layout, "field 'mHeaderScreenBackArea' and method 'onClickCloseArea'");
        target.mHeaderScreenBackArea = Utils.castView(view, R.id.header_close_layout, "field 'mHeaderScreenBackArea'", RelativeLayout.class);
        this.closeAreaView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled. This works alongside the activity's own isBusy guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseArea();
            }
        });
        view = Utils.findRequiredView(resView, R.id.smart_code_suspend_use, "method 'onClick'");
        this.suspendButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(resView, R.id.smart_code_lock_setting, "method 'onClickLockSetting'");
        this.lockSettingButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLockSetting();
            }
        });
    }

    @Override
    public void unbind() {
        SmartCodeSettingActivity smartCodeSettingActivity = target;
        if (smartCodeSettingActivity != null) {
            target = null;
            smartCodeSettingActivity.mHeaderTitleTxt = null;
            smartCodeSettingActivity.mStartCodeAuthStatusTxt = null;
            smartCodeSettingActivity.mHeaderScreenBackArea = null;
            // Each listener is removed before its reference is dropped, so the views stop calling
            // into the activity.
            this.closeAreaView.setOnClickListener(null);
            this.closeAreaView = null;
            this.suspendButtonView.setOnClickListener(null);
            this.suspendButtonView = null;
            this.lockSettingButtonView.setOnClickListener(null);
            this.lockSettingButtonView = null;
            super.unbind();
            return;
        }
        // A second unbind call reaches here because target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
