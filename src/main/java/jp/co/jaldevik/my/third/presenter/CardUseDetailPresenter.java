/*
 * Drives the use detail screen in two steps. initialize decides from the launch extras and the use
 * which payment rows are visible, and bindDetail writes the use's fields into the layout's text
 * views. setText turns nulls into empty text and skips views the layout lacks, and resume reports
 * the screen each time it comes back.
 */
package jp.co.jaldevik.my.third.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.third.domain.model.CardUseDetail;
import jp.co.jaldevik.my.third.view.contract.CardUseDetailContract;

/**
 * Presenter of the use detail screen: fills the rows of the use and shows the payment-date and
 * payment-count rows only for the statements that have them.
 */
public class CardUseDetailPresenter {
    private final CardUseDetailContract.CardUseDetailView view;

    CardUseDetailPresenter(CardUseDetailContract.CardUseDetailView view) {
        this.view = view;
    }

    public static CardUseDetailPresenter create(CardUseDetailContract.CardUseDetailView view) {
        return new CardUseDetailPresenter(view);
    }

    public void initialize(Bundle extras, CardUseDetail detail) {
        // Missing extras give a null category, which keeps the payment-date row visible; the count
        // row then hides only for the other reasons below.
        AppConstants.DetailCategory category = extras == null ? null
                : (AppConstants.DetailCategory) extras.getSerializable("detailsDisplayKubun");
        // Bonus and skip payments are paid at once on their date; unsettled uses have no date yet.
        int payDate = category == AppConstants.DetailCategory.UNSETTLED_DISPLAY ? View.GONE : View.VISIBLE;
        // Example: a regular use with payment count "3" shows both rows, while the same use under
        // the bonus category shows only the date row.
        int payTimes = category == AppConstants.DetailCategory.BONUS_DISPLAY
                || category == AppConstants.DetailCategory.SKIP_DISPLAY
                || detail == null || StringUtils.isEmpty(detail.getPaymentCount()) ? View.GONE : View.VISIBLE;
        view.setPayAreaVisibility(payDate, payTimes);
    }

    /** Fills the rows of the screen's layout (R.layout.activity_card_use_detail). */
    public void bindDetail(Activity activity, CardUseDetail detail) {
        // Nothing is written for a null use, so the rows keep whatever the layout already holds.
        if (detail == null) {
            return;
        }
        setText((TextView) activity.findViewById(R.id.use_detail_date), detail.getTransactionDate());
        setText((TextView) activity.findViewById(R.id.use_detail_store), detail.getMerchantName());
        setText((TextView) activity.findViewById(R.id.use_detail_amount), detail.getAmount());
        String payType = detail.getPaymentTypeName();
        // Name and code are joined with one space and a null name becomes empty, so name "A" with
        // code "B" gives "A B" and no name gives " B".
        if (StringUtils.isNotEmpty(detail.getPaymentTypeCode())) {
            payType = (payType == null ? "" : payType) + " " + detail.getPaymentTypeCode();
        }
        setText((TextView) activity.findViewById(R.id.use_detail_pay_type), payType);
        setText((TextView) activity.findViewById(R.id.use_detail_pay_times), detail.getPaymentCount());
        // The settlement date wins; the payment month is shown only when that date is empty.
        setText((TextView) activity.findViewById(R.id.use_detail_pay_date), StringUtils.isNotEmpty(detail.getSettlementDate())
                ? detail.getSettlementDate() : detail.getPaymentMonth());
        setText((TextView) activity.findViewById(R.id.use_detail_bonus_month), detail.getBonusMonth());
        // Labels are joined with " / ", so ["a", "b"] shows "a / b".
        setText((TextView) activity.findViewById(R.id.use_detail_labels), android.text.TextUtils.join(" / ", detail.getPaymentLabels()));
        setText((TextView) activity.findViewById(R.id.use_detail_label_note), detail.getPaymentLabelNote());
    }

    public void resume(Bundle extras) {
        view.sendScreenRequest(AppConstants.ScreenId.CARD_USE_DETAIL);
    }

    private static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }
}
