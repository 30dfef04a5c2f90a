/*
 * Binds LoginActivity's views and click handlers for ButterKnife. The constructor looks up three
 * fields and six clickable views by ID and wires each view to its click method. Each clickable
 * view is kept in a field so that unbind can detach its listener and drop the reference. unbind
 * also clears the activity's bound fields and can succeed only once.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    private View loginButtonView;
    private View abridgementIdView;
    private View forgotPasswordView;
    private View supportView;
    private View newMemberView;
    private View newCardView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the ID is missing from the layout or has the wrong
        // type. The quoted description names the field in that error.
        target.mLoginIdEdit = Utils.findRequiredViewAsType(source, R.id.login_id_edit, "field 'mLoginIdEdit'", EditText.class);
        target.mLoginPasswordEdit = Utils.findRequiredViewAsType(source, R.id.login_password_edit, "field 'mLoginPasswordEdit'", EditText.class);
        target.mCheckImage = Utils.findRequiredViewAsType(source, R.id.login_check_image, "field 'mCheckImage'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.login_login_button, "method 'clickLoginButton'");
        loginButtonView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous
        // click's posted reset. This adds to the activity's own isDisableClickEvent guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLoginButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_abridgement_id_layout, "method 'clickAbridgementId'");
        abridgementIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAbridgementId();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forgot_password_layout, "method 'clickForgotPassword'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickForgotPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_support_layout, "method 'clickSupport'");
        supportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSupport();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_new_member_layout, "method 'clickNewMemberLayout'");
        newMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNewMemberLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_new_card_layout, "method 'clickNewCardLayout'");
        newCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNewCardLayout();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means unbind already ran. A second call throws instead of touching cleared
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoginIdEdit = null;
        target.mLoginPasswordEdit = null;
        target.mCheckImage = null;

        // Each listener is detached and its view reference cleared, so neither the views nor the
        // activity stay reachable through this binding.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        abridgementIdView.setOnClickListener(null);
        abridgementIdView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        supportView.setOnClickListener(null);
        supportView = null;
        newMemberView.setOnClickListener(null);
        newMemberView = null;
        newCardView.setOnClickListener(null);
        newCardView = null;

        // The superclass is unbound last, after this class's own fields are cleared.
        super.unbind();
    }
}
