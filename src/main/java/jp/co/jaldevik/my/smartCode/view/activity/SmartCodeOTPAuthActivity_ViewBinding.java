/*
 * Connects SmartCodeOTPAuthActivity to its layout. The constructor looks up four views in source
 * and stores them in the activity's fields. It then attaches debouncing click listeners that
 * forward taps on the code field, the change-number area, the get-code area and the cancel area to
 * the activity's handlers. Each clickable view is also kept here so unbind can detach its
 * listener. unbind then nulls both the activity fields and the kept views, and it can run only
 * once.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SmartCodeOTPAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SmartCodeOTPAuthActivity target;

    private View otpAuthCodeEditView;
    private View changePhoneNumberAreaView;
    private View getCodeAreaView;
    private View cancelView;

    public SmartCodeOTPAuthActivity_ViewBinding(SmartCodeOTPAuthActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail with the quoted description if the id is absent from the layout.
        target.mOtpAuthErrorMessage = Utils.findRequiredViewAsType(source, R.id.otp_auth_error_txt, "field 'mOtpAuthErrorMessage'", TextView.class);
        target.mOtpAuthDescription = Utils.findRequiredViewAsType(source, R.id.otp_auth_top_txt, "field 'mOtpAuthDescription'", TextView.class);
        // The code field is looked up once and used both as the EditText field and as the click
        // source for onClickOtpEdit, so the cast is done in a separate step.
        View view = Utils.findRequiredView(source, R.id.otp_auth_code_edit_txt, "field 'mOtpAuthCodeEditText' and method 'onClickOtpEdit'");
        target.mOtpAuthCodeEditText = Utils.castView(view, R.id.otp_auth_code_edit_txt, "field 'mOtpAuthCodeEditText'", EditText.class);
        otpAuthCodeEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOtpEdit();
            }
        });
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.smart_code_otp_auth_layout, "field 'mMainLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.change_phone_number_area, "method 'onClickChangePhoneNumber'");
        changePhoneNumberAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangePhoneNumber();
            }
        });
        view = Utils.findRequiredView(source, R.id.otp_auth_get_code_area, "method 'onClickReGetOtpCode'");
        getCodeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReGetOtpCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.otp_auth_cancel, "method 'onClickCloseArea'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });
    }

    @Override
    public void unbind() {
        SmartCodeOTPAuthActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOtpAuthErrorMessage = null;
        target.mOtpAuthDescription = null;
        target.mOtpAuthCodeEditText = null;
        target.mMainLayout = null;

        // Listeners are detached through the views kept here, since the activity's own fields were
        // just nulled.
        otpAuthCodeEditView.setOnClickListener(null);
        otpAuthCodeEditView = null;
        changePhoneNumberAreaView.setOnClickListener(null);
        changePhoneNumberAreaView = null;
        getCodeAreaView.setOnClickListener(null);
        getCodeAreaView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        super.unbind();
    }
}
