/*
 * Binds the smart-code terms-of-use activity's header title, header close layout and terms text
 * views from the source view. It also sends taps on the agree and disagree areas to the activity's
 * two handlers. The superclass constructor runs first and the superclass unbind runs last, so the
 * base bindings wrap these ones.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SmartCodeUseTermsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null while bound; unbind clears it and uses that as the marker for an earlier unbind.
     */
    private SmartCodeUseTermsActivity target;
    private View agreeButtonView;
    private View disagreeButtonView;

    public SmartCodeUseTermsActivity_ViewBinding(SmartCodeUseTermsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mHeaderTitleTxt = Utils.findRequiredViewAsType(source, R.id.header_title_txt, "field 'mHeaderTitleTxt'", TextView.class);
        target.mHeaderCloseLayout = Utils.findRequiredViewAsType(source, R.id.header_close_layout, "field 'mHeaderCloseLayout'", RelativeLayout.class);
        target.mDorleRixTermContent = Utils.findRequiredViewAsType(source, R.id.smart_code_use_terms_detail_area, "field 'mDorleRixTermContent'", TextView.class);
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the handler in that error message.
        agreeButtonView = Utils.findRequiredView(source, R.id.smartcode_use_terms_agree_button_area, "method 'onClickSmartCodeUseAgreementButton'");
        // ButterKnife's debouncing listener drops further clicks that arrive right after one has
        // been handled, so a double tap calls the handler once.
        agreeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSmartCodeUseAgreementButton();
            }
        });
        disagreeButtonView = Utils.findRequiredView(source, R.id.smartcode_use_terms_disagree_button_area, "method 'onClickSmartCodeUseDisagreementButton'");
        disagreeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSmartCodeUseDisagreementButton();
            }
        });
    }

    @Override
    public void unbind() {
        SmartCodeUseTermsActivity target = this.target;
        // A second unbind call fails here, before any field or listener is touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderTitleTxt = null;
        target.mHeaderCloseLayout = null;
        target.mDorleRixTermContent = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, and with
        // them the activity, reachable.
        agreeButtonView.setOnClickListener(null);
        agreeButtonView = null;
        disagreeButtonView.setOnClickListener(null);
        disagreeButtonView = null;

        super.unbind();
    }
}
