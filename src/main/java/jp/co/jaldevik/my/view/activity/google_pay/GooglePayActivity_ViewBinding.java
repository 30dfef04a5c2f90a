/*
 * Connects the views of a GooglePayActivity layout to the activity's fields and routes taps on its
 * clickable areas to the activity's handler methods, using ButterKnife's lookup helpers. The
 * constructor looks up every view under the given source view, casts it to the declared widget
 * type and stores it on the target activity. For each clickable view it also keeps its own
 * reference and installs a debouncing listener. unbind() later clears the activity's view fields
 * and removes every listener. It can be called only once per binding.
 */
package jp.co.jaldevik.my.view.activity.google_pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

/**
 * Holds the only references needed to undo the binding: the target activity plus one view per
 * click handler, so unbind() can detach each listener without looking the views up again.
 */
public class GooglePayActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind(); a null value means the binding
     * has already been released.
     */
    private GooglePayActivity target;
    /**
     * Each of these view fields keeps a clickable view so its listener can be removed in unbind().
     * Three of them (detail, question, close area) are never stored on the activity at all.
     */
    private View descriptionTokenStateConfirmSettingView;
    private View descriptionTokenStateIdentityVerificationView;
    private View descriptionTokenStateQuestionsView;
    private View descriptionTokenStateInquiriesByPhoneView;
    private View addToGooglePayButtonTopView;
    private View topIdentityVerificationView;
    private View bottomConfirmSettingView;
    private View bottomIdentityVerificationView;
    private View addToGooglePayButtonView;
    private View detailView;
    private View questionView;
    private View closeAreaView;

    /**
     * Every lookup here is "required": if any id is missing from the inflated layout, or a view
     * has a different widget type than expected, construction stops with an exception. The quoted
     * text names the field or method involved, so that error message points at the broken binding.
     */
    public GooglePayActivity_ViewBinding(final GooglePayActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType finds the view by id and casts it in one step. Here the loading
        // overlay must be a LinearLayout and the scroll container a ScrollView.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
        target.mGooglePayAllLayout = Utils.findRequiredViewAsType(source, R.id.google_pay_all_layout, "field 'mGooglePayAllLayout'", ScrollView.class);
        target.mDescriptionTokenStateArea = Utils.findRequiredViewAsType(source, R.id.description_token_state_area, "field 'mDescriptionTokenStateArea'", LinearLayout.class);
        target.mDescriptionTokenStateTitle = Utils.findRequiredViewAsType(source, R.id.description_token_state_title, "field 'mDescriptionTokenStateTitle'", TextView.class);
        target.mDescriptionTokenState = Utils.findRequiredViewAsType(source, R.id.description_token_state, "field 'mDescriptionTokenState'", TextView.class);

        // Views that are both fields and click targets are first fetched as plain Views, so that
        // one reference can feed the cast, the stored field and the listener.
        view = Utils.findRequiredView(source, R.id.description_token_state_confirm_setting, "field 'mDescriptionTokenStateConfirmSetting' and method 'onClickDescriptionTokenStateConfirmSetting'");
        // castView does the typed cast separately. A layout change that turns this row into a
        // different ViewGroup type fails here rather than later in the activity.
        target.mDescriptionTokenStateConfirmSetting = Utils.castView(view, R.id.description_token_state_confirm_setting, "field 'mDescriptionTokenStateConfirmSetting'", RelativeLayout.class);
        // Kept locally because the activity field is nulled in unbind(), while the listener still
        // has to be detached from this same view.
        descriptionTokenStateConfirmSettingView = view;
        // The debouncing listener drops a second tap that arrives before the first has finished
        // being handled. A quick double tap therefore calls the activity handler once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls through the constructor's final target parameter, not
                // this.target. Nulling this.target alone would not stop these calls, which is why
                // unbind() also removes every listener.
                target.onClickDescriptionTokenStateConfirmSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.description_token_state_identity_verification, "field 'mDescriptionTokenStateIdentityVerification' and method 'onClickDescriptionTokenStateIdentityVerification'");
        target.mDescriptionTokenStateIdentityVerification = Utils.castView(view, R.id.description_token_state_identity_verification, "field 'mDescriptionTokenStateIdentityVerification'", RelativeLayout.class);
        descriptionTokenStateIdentityVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDescriptionTokenStateIdentityVerification();
            }
        });
        view = Utils.findRequiredView(source, R.id.description_token_state_questions_frequently_asked, "field 'mDescriptionTokenStateQuestions' and method 'onClickDescriptionTokenStateQuestions'");
        target.mDescriptionTokenStateQuestions = Utils.castView(view, R.id.description_token_state_questions_frequently_asked, "field 'mDescriptionTokenStateQuestions'", LinearLayout.class);
        descriptionTokenStateQuestionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDescriptionTokenStateQuestions();
            }
        });
        view = Utils.findRequiredView(source, R.id.description_token_state_google_pay_inquiries_by_phone, "field 'mDescriptionTokenStateInquiriesByPhone' and method 'onClickDescriptionTokenStateInquiriesByPhone'");
        target.mDescriptionTokenStateInquiriesByPhone = Utils.castView(view, R.id.description_token_state_google_pay_inquiries_by_phone, "field 'mDescriptionTokenStateInquiriesByPhone'", LinearLayout.class);
        descriptionTokenStateInquiriesByPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDescriptionTokenStateInquiriesByPhone();
            }
        });
        // Plain layout containers that the activity only shows, hides or fills; they get fields
        // but no click handling.
        target.mGooglePayDescriptionAreaTop = Utils.findRequiredViewAsType(source, R.id.google_pay_description_area_top, "field 'mGooglePayDescriptionAreaTop'", RelativeLayout.class);
        target.mAddToGooglePayButtonTopLayout = Utils.findRequiredViewAsType(source, R.id.add_to_googlepay_button_top_layout, "field 'mAddToGooglePayButtonTopLayout'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.add_to_googlepay_button_top, "field 'mAddToGooglePayButtonTop' and method 'onClickAddToGooglePayButtonTop'");
        target.mAddToGooglePayButtonTop = Utils.castView(view, R.id.add_to_googlepay_button_top, "field 'mAddToGooglePayButtonTop'", RelativeLayout.class);
        addToGooglePayButtonTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddToGooglePayButtonTop();
            }
        });
        // Identity verification exists in both a top and a bottom description area, and the
        // confirm setting row exists in the bottom area and in the token state block. Each copy
        // has its own id, field and handler.
        target.mGooglePayDescriptionAreaTopIdentityVerificationLayout = Utils.findRequiredViewAsType(source, R.id.google_pay_description_area_top_identity_verification_layout, "field 'mGooglePayDescriptionAreaTopIdentityVerificationLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.google_pay_description_area_top_identity_verification, "field 'mGooglePayDescriptionAreaTopIdentityVerification' and method 'onClickGooglePayDescriptionAreaTopIdentityVerification'");
        target.mGooglePayDescriptionAreaTopIdentityVerification = Utils.castView(view, R.id.google_pay_description_area_top_identity_verification, "field 'mGooglePayDescriptionAreaTopIdentityVerification'", RelativeLayout.class);
        topIdentityVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGooglePayDescriptionAreaTopIdentityVerification();
            }
        });
        target.mGooglePayDescriptionAreaMiddle = Utils.findRequiredViewAsType(source, R.id.google_pay_description_area_middle, "field 'mGooglePayDescriptionAreaMiddle'", LinearLayout.class);
        target.mGooglePayDescriptionAreaBottom = Utils.findRequiredViewAsType(source, R.id.google_pay_description_area_bottom, "field 'mGooglePayDescriptionAreaBottom'", LinearLayout.class);
        target.mGooglePayDescriptionAreaBottomConfirmSettingLayout = Utils.findRequiredViewAsType(source, R.id.google_pay_description_area_bottom_confirm_setting_layout, "field 'mGooglePayDescriptionAreaBottomConfirmSettingLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.google_pay_description_area_bottom_confirm_setting, "field 'mGooglePayDescriptionAreaBottomConfirmSetting' and method 'onClickGooglePayDescriptionAreaBottomConfirmSetting'");
        target.mGooglePayDescriptionAreaBottomConfirmSetting = Utils.castView(view, R.id.google_pay_description_area_bottom_confirm_setting, "field 'mGooglePayDescriptionAreaBottomConfirmSetting'", RelativeLayout.class);
        bottomConfirmSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGooglePayDescriptionAreaBottomConfirmSetting();
            }
        });
        target.mGooglePayDescriptionAreaBottomIdentityVerificationLayout = Utils.findRequiredViewAsType(source, R.id.google_pay_description_area_bottom_identity_verification_layout, "field 'mGooglePayDescriptionAreaBottomIdentityVerificationLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.google_pay_description_area_bottom_identity_verification, "field 'mGooglePayDescriptionAreaBottomIdentityVerification' and method 'onClickGooglePayDescriptionAreaBottomIdentityVerification'");
        target.mGooglePayDescriptionAreaBottomIdentityVerification = Utils.castView(view, R.id.google_pay_description_area_bottom_identity_verification, "field 'mGooglePayDescriptionAreaBottomIdentityVerification'", RelativeLayout.class);
        bottomIdentityVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGooglePayDescriptionAreaBottomIdentityVerification();
            }
        });
        // The container with id add_to_googlepay_button_layout is stored in
        // mGooglePayDescriptionAreaBottomGooglePayButtonLayout. The button inside it,
        // add_to_googlepay_button, calls onClickAddToGooglePayButton, separate from the top
        // button's onClickAddToGooglePayButtonTop.
        target.mGooglePayDescriptionAreaBottomGooglePayButtonLayout = Utils.findRequiredViewAsType(source, R.id.add_to_googlepay_button_layout, "field 'mGooglePayDescriptionAreaBottomGooglePayButtonLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.add_to_googlepay_button, "field 'mGooglePayDescriptionAreaBottomGooglePayButton' and method 'onClickAddToGooglePayButton'");
        target.mGooglePayDescriptionAreaBottomGooglePayButton = Utils.castView(view, R.id.add_to_googlepay_button, "field 'mGooglePayDescriptionAreaBottomGooglePayButton'", RelativeLayout.class);
        addToGooglePayButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddToGooglePayButton();
            }
        });

        // Click-only binding: the detail item is required in the layout, but the activity gets no
        // field for it, only the onClickDetailButton callback.
        view = Utils.findRequiredView(source, R.id.list_item_google_pay_detail, "method 'onClickDetailButton'");
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDetailButton();
            }
        });

        // The question item is also click-only; it forwards to onClickQuestions.
        view = Utils.findRequiredView(source, R.id.list_item_google_pay_question, "method 'onClickQuestions'");
        questionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickQuestions();
            }
        });

        // The shared header's close area must be present in this layout. Taps on it go to
        // onClickCloseArea.
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseArea();
            }
        });
    }

    /**
     * Releases everything the constructor attached, so the activity stops holding views and the
     * views stop calling the activity. A binding supports exactly one unbind() call.
     */
    @Override
    public void unbind() {
        // A local copy is taken so this.target can be cleared before the field work begins.
        GooglePayActivity target = this.target;
        if (target != null) {
            // Nulling target first is what makes a second call fall through to the exception below
            // instead of running the cleanup twice.
            this.target = null;

            // Every view field assigned in the constructor is cleared here, click targets
            // included. A field added to the constructor needs a matching line here or the
            // activity keeps that view.
            target.mLoadingLayout = null;
            target.mGooglePayAllLayout = null;
            target.mDescriptionTokenStateArea = null;
            target.mDescriptionTokenStateTitle = null;
            target.mDescriptionTokenState = null;
            target.mDescriptionTokenStateConfirmSetting = null;
            target.mDescriptionTokenStateIdentityVerification = null;
            target.mDescriptionTokenStateQuestions = null;
            target.mDescriptionTokenStateInquiriesByPhone = null;
            target.mGooglePayDescriptionAreaTop = null;
            target.mAddToGooglePayButtonTopLayout = null;
            target.mAddToGooglePayButtonTop = null;
            target.mGooglePayDescriptionAreaTopIdentityVerificationLayout = null;
            target.mGooglePayDescriptionAreaTopIdentityVerification = null;
            target.mGooglePayDescriptionAreaMiddle = null;
            target.mGooglePayDescriptionAreaBottom = null;
            target.mGooglePayDescriptionAreaBottomConfirmSettingLayout = null;
            target.mGooglePayDescriptionAreaBottomConfirmSetting = null;
            target.mGooglePayDescriptionAreaBottomIdentityVerificationLayout = null;
            target.mGooglePayDescriptionAreaBottomIdentityVerification = null;
            target.mGooglePayDescriptionAreaBottomGooglePayButtonLayout = null;
            target.mGooglePayDescriptionAreaBottomGooglePayButton = null;
            // Each listener is removed before its view reference is dropped, because the listener
            // holds the activity and would otherwise still fire into it.
            descriptionTokenStateConfirmSettingView.setOnClickListener(null);
            descriptionTokenStateConfirmSettingView = null;
            descriptionTokenStateIdentityVerificationView.setOnClickListener(null);
            descriptionTokenStateIdentityVerificationView = null;
            descriptionTokenStateQuestionsView.setOnClickListener(null);
            descriptionTokenStateQuestionsView = null;
            descriptionTokenStateInquiriesByPhoneView.setOnClickListener(null);
            descriptionTokenStateInquiriesByPhoneView = null;
            addToGooglePayButtonTopView.setOnClickListener(null);
            addToGooglePayButtonTopView = null;
            topIdentityVerificationView.setOnClickListener(null);
            topIdentityVerificationView = null;
            bottomConfirmSettingView.setOnClickListener(null);
            bottomConfirmSettingView = null;
            bottomIdentityVerificationView.setOnClickListener(null);
            bottomIdentityVerificationView = null;
            addToGooglePayButtonView.setOnClickListener(null);
            addToGooglePayButtonView = null;
            detailView.setOnClickListener(null);
            detailView = null;
            questionView.setOnClickListener(null);
            questionView = null;
            closeAreaView.setOnClickListener(null);
            closeAreaView = null;
            return;
        }
        // Reached only when target is already null, that is, on a repeated unbind() call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
