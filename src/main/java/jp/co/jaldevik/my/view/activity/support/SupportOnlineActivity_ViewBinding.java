/*
 * Attaches click handlers to the seven rows and header controls of SupportOnlineActivity and
 * removes them in unbind. Each view is looked up as a required view, and a missing id makes
 * construction throw with the handler's name in the message. A layout must therefore contain every
 * row, including the application row that onCreate may set to GONE. Each view is held in its own
 * field so its listener can be cleared later.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SupportOnlineActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Stays set until unbind and is null afterwards, which unbind checks to reject a second call.
     */
    private SupportOnlineActivity target;

    private View closeAreaView;
    private View applyView;
    private View connectPhoneView;
    private View formInquiryView;
    private View inquiryByPhoneView;
    private View hearingImpairmentsInquiryView;
    private View frequentlyAskedQuestionsView;

    public SupportOnlineActivity_ViewBinding(final SupportOnlineActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
        closeAreaView = view;
        // Each listener is a DebouncingOnClickListener, which ignores taps that land before the
        // previous one has been handled. A quick double tap therefore does not start the same
        // screen twice under one request code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseArea();
            }
        });
        // The application row is bound even when hidden. A GONE view receives no taps, so its
        // handler's tryAcquire check only matters while the row is visible.
        view = Utils.findRequiredView(source, R.id.support_online_apply, "method 'onClickApply'");
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickApply();
            }
        });
        view = Utils.findRequiredView(source, R.id.support_online_connect_phone, "method 'onClickConnectPhone'");
        connectPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConnectPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.support_online_form_inquiry, "method 'onClickFormInquiry'");
        formInquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFormInquiry();
            }
        });
        // The inquiry-by-phone row calls onClickOtherInquiry, which starts
        // InquiriesByPhoneActivity under code 1004.
        view = Utils.findRequiredView(source, R.id.support_online_inquiry_by_phone, "method 'onClickOtherInquiry'");
        inquiryByPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOtherInquiry();
            }
        });
        view = Utils.findRequiredView(source, R.id.support_online_hearing_impairments_inquiry, "method 'onClickHearingImpairmentsInquiry'");
        hearingImpairmentsInquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHearingImpairmentsInquiry();
            }
        });
        view = Utils.findRequiredView(source, R.id.support_online_questions_frequently_asked, "method 'onClickFrequentlyAskQuestions'");
        frequentlyAskedQuestionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFrequentlyAskQuestions();
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call. Otherwise target is nulled first, then each of the seven
        // listeners and view fields is cleared, and the base class unbinds last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;


        // Removing listeners drops the anonymous classes that capture the activity, so views that
        // outlive the activity do not keep it reachable.
        closeAreaView.setOnClickListener(null);
        closeAreaView = null;
        applyView.setOnClickListener(null);
        applyView = null;
        connectPhoneView.setOnClickListener(null);
        connectPhoneView = null;
        formInquiryView.setOnClickListener(null);
        formInquiryView = null;
        inquiryByPhoneView.setOnClickListener(null);
        inquiryByPhoneView = null;
        hearingImpairmentsInquiryView.setOnClickListener(null);
        hearingImpairmentsInquiryView = null;
        frequentlyAskedQuestionsView.setOnClickListener(null);
        frequentlyAskedQuestionsView = null;

        super.unbind();
    }
}
