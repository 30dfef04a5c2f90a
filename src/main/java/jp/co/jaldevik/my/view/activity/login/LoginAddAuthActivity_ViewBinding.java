/*
 * Connects LoginAddAuthActivity's view fields and click handlers to the views of its layout, and
 * undoes this on unbind. The constructor looks up each required view by id, assigns the four
 * fields, and gives the three help and next areas click listeners that call the activity's
 * matching methods. It keeps those three views so unbind can detach their listeners. unbind throws
 * on a second call, clears the fields and listeners, then calls the base unbind.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class LoginAddAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private LoginAddAuthActivity target;

    /**
     * These view references are kept only so unbind can remove their click listeners.
     */
    private View cardSecurityCodeHelpView;
    private View cardValidPeriodHelpView;
    private View nextAreaView;

    public LoginAddAuthActivity_ViewBinding(final LoginAddAuthActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name if the id is missing from the
        // layout or the view has another type.
        target.mValidPeriodMonthEdit = Utils.findRequiredViewAsType(source, R.id.card_valid_period_month_edit, "field 'mValidPeriodMonthEdit'", EditText.class);
        target.mValidPeriodYearEdit = Utils.findRequiredViewAsType(source, R.id.card_valid_period_year_edit, "field 'mValidPeriodYearEdit'", EditText.class);
        target.mSecurityCodeEdit = Utils.findRequiredViewAsType(source, R.id.card_security_code_edit, "field 'mSecurityCodeEdit'", EditText.class);
        target.activityLoginAddAuthLayout = Utils.findRequiredViewAsType(source, R.id.activity_login_add_auth_layout, "field 'activityLoginAddAuthLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.card_valid_period_details_help_img, "method 'onClickCardValidPeriodHelp'");
        cardValidPeriodHelpView = view;
        // The debouncing listener drops a rapid repeat tap before it reaches the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCardValidPeriodHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_security_code_details_help_img, "method 'onClickCardSecurityCodeHelp'");
        cardSecurityCodeHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCardSecurityCodeHelp();
            }
        });
        // The next area calls onClickLoginMethodNext, which adds its own submitting guard on top
        // of this debouncing.
        view = Utils.findRequiredView(source, R.id.login_add_auth_next_area, "method 'onClickLoginMethodNext'");
        nextAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoginMethodNext();
            }
        });
    }

    @Override
    public void unbind() {
        LoginAddAuthActivity target = this.target;
        // A second unbind throws here instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mValidPeriodMonthEdit = null;
        target.mValidPeriodYearEdit = null;
        target.mSecurityCodeEdit = null;
        target.activityLoginAddAuthLayout = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // call back into the activity.
        cardValidPeriodHelpView.setOnClickListener(null);
        cardValidPeriodHelpView = null;
        cardSecurityCodeHelpView.setOnClickListener(null);
        cardSecurityCodeHelpView = null;
        nextAreaView.setOnClickListener(null);
        nextAreaView = null;

        // The base class is unbound last, after this class has released its own views.
        super.unbind();
    }
}
