/*
 * Wires the result screen's three clickable views (go to Google Pay, questions, header close) to
 * the matching GooglePayResultActivity handlers through ButterKnife. It keeps each view so
 * unbind() can remove the listeners.
 */
package jp.co.jaldevik.my.view.activity.google_pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class GooglePayResultActivity_ViewBinding implements Unbinder {
    private GooglePayResultActivity target;
    private View goToGooglePayView;
    private View questionView;
    private View closeAreaView;

    /**
     * Each view is required: a missing id stops construction with an error that names the handler
     * method. The debouncing listeners let a quick double tap reach the activity only once.
     */
    public GooglePayResultActivity_ViewBinding(final GooglePayResultActivity target, View view) {
        this.target = target;
        View view2 = Utils.findRequiredView(view, R.id.go_to_google_pay, "method 'onClickGoToGooglePay'");
        goToGooglePayView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoToGooglePay();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.google_pay_result_question, "method 'onClickQuestions'");
        questionView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickQuestions();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseArea();
            }
        });
    }

    @Override
    public void unbind() {
        GooglePayResultActivity target = this.target;
        if (target != null) {
            // Clearing target first makes any repeat call throw instead of touching views that
            // were already released.
            this.target = null;

            // Removing each listener stops it from calling into the activity after unbind.
            goToGooglePayView.setOnClickListener(null);
            goToGooglePayView = null;
            questionView.setOnClickListener(null);
            questionView = null;
            closeAreaView.setOnClickListener(null);
            closeAreaView = null;
            return;
        }
        // Reached only on a second unbind() call for the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
