/*
 * Shows a card's usage-detail list for one detail category and forwards user actions to a
 * presenter, which calls back into the DetailsView methods below. onCreate reads the category,
 * month index and modal flag from the intent, then asks the base class to send the screen request
 * with a Runnable that starts presenter.loadDetails; later resumes resend the request without that
 * Runnable. onDetailsLoaded stores card info and summary and builds a new adapter, while the show
 * methods start child screens whose results return through onActivityResult. Most tap handlers
 * reach the presenter only when tryAcquire returns false.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.third.domain.model.CardBasicInfo;
import jp.co.jaldevik.my.third.domain.model.CardSelectMQCommonDetail;
import jp.co.jaldevik.my.third.domain.model.CardUseDetail;
import jp.co.jaldevik.my.third.domain.model.DetailsListItem;
import jp.co.jaldevik.my.third.domain.model.MQCommonDetails;
import jp.co.jaldevik.my.third.domain.model.UsageSummary;
import jp.co.jaldevik.my.third.presenter.UsageDetailMQCommonPresenter;
import jp.co.jaldevik.my.third.view.adapter.UsageDetailMQCommonAdapter;
import jp.co.jaldevik.my.third.view.contract.UsageDetailMQCommonContract;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.custom.PinnedSectionListView;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class UsageDetailMQCommonActivity extends BaseActivity
        implements UsageDetailMQCommonContract.DetailsView, UsageDetailMQCommonAdapter.OnItemActionListener {
    /**
     * Sentinel passed as the default to getLongExtra; nullIfUnset turns it into null, so a missing
     * sequence extra reaches the adapter comparison and presenter.changeCard as null.
     */
    private static final Long NO_SEQUENCE = -1L;

    @BindView(R.id.details_list_mq_common)
    PinnedSectionListView mDetailsList;
    @BindView(R.id.parts_no_payment)
    LinearLayout mNoPaymentLayout;
    @BindView(R.id.parts_no_payment_title)
    TextView mNoPaymentTitle;

    @BindView(R.id.header_title_txt)
    TextView mHeaderTitle;

    @BindView(R.id.parts_loading_layout)
    LinearLayout mLoadingLayout;

    private UsageDetailMQCommonContract.Presenter presenter;
    /**
     * Created in showDetails once a load returns at least one detail, and replaced on each such
     * load.
     */
    private UsageDetailMQCommonAdapter adapter;

    /**
     * The dialog belongs to this activity instance and is dismissed when it is destroyed.
     */
    private LoadingDialog progressDialog;

    /**
     * Both are rebuilt in onDetailsLoaded; cardInfo feeds showCardInfo and summary's bonus info
     * decides the BONUS_DISPLAY label in getPaymentLabel. Each keeps its previous value when a
     * load brings no card info or summary.
     */
    private UsageSummary summary;
    private CardBasicInfo cardInfo;

    // Activity生成時にパラメータ受け取り
    private AppConstants.DetailCategory detailsDisplayType;
    /**
     * Month index passed unchanged to loadDetails; minus one, it becomes the detailMonth CSV
     * parameter.
     */
    private int detailsMenuListTarget;
    private boolean modalDisplay;

    /**
     * True until the first onResume, so the request sent by onCreate is not repeated by that first
     * resume.
     */
    private boolean pendingFirstResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_use_detail_mq);
        ButterKnife.bind(this);

        mHeaderTitle.setText(getString(R.string.card_use_detail_title));

        Intent intent = getIntent();
        detailsDisplayType = (AppConstants.DetailCategory) intent.getSerializableExtra("detailsDisplayType");
        // Defaults to -1 when the extra is missing.
        detailsMenuListTarget = intent.getIntExtra("detailsMenuListTarget", -1);
        modalDisplay = intent.getBooleanExtra("isModalDisplay", false);

        // The back area is made visible only for modal display; otherwise it keeps the layout's
        // own visibility.
        if (modalDisplay) {
            findViewById(R.id.header_screen_back_area).setVisibility(View.VISIBLE);
        }

        presenter = UsageDetailMQCommonPresenter.create(this);
        // On a new instance the flag is still true, so the load is handed to sendRequest as a
        // Runnable rather than called directly.
        if (pendingFirstResume) {
            final AppConstants.ScreenId screenId = getMenuListType();
            // When the category maps to no screen id, getMenuListType has already reported the
            // invalid state and neither a request nor a load happens.
            if (null != screenId) {
                super.sendRequest(this, screenId, new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadDetails(detailsDisplayType, detailsMenuListTarget);
                    }
                }, true, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes use the overload without a Runnable, so loadDetails is not called from
        // here.
        if (!pendingFirstResume) {
            final AppConstants.ScreenId screenId = getMenuListType();
            if (null != screenId) {
                super.sendRequest(this, screenId, true, true);
            }
        } else {
            pendingFirstResume = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog belongs to this instance, so it is dismissed here.
        InquiryNavigator.dismiss(progressDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // RESULT_FIRST_USER from the card-select screen (request 28672, the code showCardSelect
        // uses) may switch the card. RESULT_OK from any child closes this screen through the
        // presenter. Any other result code, including a cancel, is reported as an invalid state.
        switch (resultCode) {
            case RESULT_FIRST_USER:
                if (28672 == requestCode) {
                    // Example: a result without the sequence extra yields NO_SEQUENCE (-1), which
                    // nullIfUnset turns into null.
                    Long sequence = nullIfUnset(intent.getLongExtra("jp.co.jaldevik.my.third.view.activity.holdCardInfoSequence", NO_SEQUENCE));
                    if (adapter.getSelectedSequence() != sequence) {
                        presenter.changeCard(sequence);
                    }
                }
                break;
            case RESULT_OK:
                presenter.close();
                break;
            default:
                StringUtils.reportInvalidState(this);
                break;
        }
    }

    /**
     * Writes the sequence under the same extra key that onActivityResult reads back.
     */
    public static Intent createConfirmIntent(Context context, Long holdCardInfoSequence) {
        Intent intent = new Intent(context, UsageDetailDBConfirmActivity.class);
        intent.putExtra("jp.co.jaldevik.my.third.view.activity.holdCardInfoSequence", holdCardInfoSequence);
        return intent;
    }

    /**
     * The three extra keys written here must match the keys onCreate reads.
     */
    public static Intent createIntent(Context context, AppConstants.DetailCategory displayType, int detailsMenuListTarget, boolean isModalDisplay) {
        Intent intent = new Intent(context, UsageDetailMQCommonActivity.class);
        intent.putExtra("detailsDisplayType", displayType);
        intent.putExtra("detailsMenuListTarget", detailsMenuListTarget);
        intent.putExtra("isModalDisplay", isModalDisplay);
        return intent;
    }

    @Override
    public void onCardInfoTap() {
        // The presenter is called only when tryAcquire returns false; the same guard wraps the
        // other navigation taps below and onCardItemTap.
        if (!super.tryAcquire()) {
            presenter.onCardInfoTap();
        }
    }

    @Override
    public void onCardSelectTap() {
        if (!super.tryAcquire()) {
            // Passes the adapter's current selection along with the tap.
            presenter.onCardSelectTap(adapter.getSelectedSequence());
        }
    }

    @Override
    public void onAnnouncementTap() {
        if (!super.tryAcquire()) {
            presenter.onAnnouncementTap();
        }
    }

    @Override
    public void onCutUpPayInfoTap() {
        if (!super.tryAcquire()) {
            presenter.onCutUpPayInfoTap();
        }
    }

    @Override
    public void onDetailDownloadTap() {
        if (!super.tryAcquire()) {
            presenter.onDetailDownloadTap();
        }
    }

    @Override
    public void onChangePaymentTap() {
        if (!super.tryAcquire()) {
            // 効果測定
            AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.PAYMENT_LIST_TAP,
                    AnalyticsTracker.AnalyticsLabel.CHANGE_PAYMENT.getLabel());
            presenter.onChangePaymentTap();
        }
    }

    @Override
    public void onShowCsvTap() {
        if (!super.tryAcquire()) {
            // 効果測定
            AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.PAYMENT_LIST_TAP,
                    AnalyticsTracker.AnalyticsLabel.SHOW_CSV.getLabel());
            presenter.onShowCsvTap();
        }
    }

    /**
     * Unlike the navigation taps, this handler and onPaidThisTimeTap have no tryAcquire guard. The
     * adapter is refreshed before the analytics event and the presenter call.
     */
    @Override
    public void onUsedAmountTap() {
        adapter.notifyDataSetChanged();
        // 効果測定
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.PAYMENT_LIST_TAP,
                AnalyticsTracker.AnalyticsLabel.USED_AMOUNT.getLabel());
        presenter.onUsedAmountTap();
    }

    @Override
    public void onPaidThisTimeTap() {
        adapter.notifyDataSetChanged();
        // 効果測定
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.PAYMENT_LIST_TAP,
                AnalyticsTracker.AnalyticsLabel.PAID_THISTIME.getLabel());
        presenter.onPaidThisTimeTap();
    }

    @OnClick(R.id.header_close_layout)
    public void onClickCloseArea() {
        presenter.close();
    }

    /**
     * Package-private; the binding class attaches it to the header back area.
     */
    @OnClick(R.id.header_screen_back_area)
    void onClickReturnArea() {
        presenter.goBack();
    }

    @Override
    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialog() {
        // The dialog is created lazily, bound to this instance, and reused after that.
        if (null == progressDialog) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.display();
    }

    @Override
    public void hideProgressDialog() {
        InquiryNavigator.dismiss(progressDialog);
    }

    @Override
    public void selectCard(Long sequence) {
        adapter.setSelectedSequence(sequence);
        presenter.onCardSelected(sequence);
    }

    @Override
    public void updateList(List<DetailsListItem> screenInfoList) {
        // The first call attaches the adapter to the list, and later calls replace the items and
        // notify it. Both branches use the adapter built in showDetails.
        if (mDetailsList.getAdapter() != null) {
            adapter.setItems(screenInfoList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setItems(screenInfoList);
            mDetailsList.setAdapter(adapter);
        }
    }

    /**
     * A null or empty detail list shows the no-payment message and leaves the previous adapter in
     * place. Otherwise a fresh adapter is built from the whole details object and set on the list.
     */
    private void showDetails(MQCommonDetails detail) {
        List<MQCommonDetails.Detail> detailsList = detail.getDetails();
        if (null == detailsList || detailsList.size() == 0) {
            showNoPaymentMessage();
        } else {
            hideNoPaymentMessage();
            adapter = new UsageDetailMQCommonAdapter(this,
                    R.layout.list_item_details_list_mq_common,
                    detail, detailsDisplayType);
            mDetailsList.setAdapter(adapter);
        }
    }

    private void updateCardInfo(MQCommonDetails.CardInfo cardInfo) {
        // Only the card name and number come from the response; the remaining four fields get the
        // empty_word string.
        if (null != cardInfo) {
            final String empty = getString(R.string.empty_word);
            this.cardInfo = new CardBasicInfo(
                    cardInfo.getCardName(),
                    cardInfo.getCardNumber(),
                    empty, empty, empty, empty);
        }
    }

    @Override
    public void onDetailsLoaded(MQCommonDetails detail) {
        // The summary is stored before showDetails runs; getPaymentLabel reads it later, when a
        // detail is opened.
        updateCardInfo(detail.getCardInfo());
        updateSummary(detail.getSummary());
        showDetails(detail);
    }

    private void updateSummary(MQCommonDetails.Summary summary) {
        if (null != summary) {
            this.summary = new UsageSummary(
                    summary.getBonusInfo(),
                    summary.getTotalAmount(),
                    summary.getPaymentDate());
        }
    }

    @Override
    public void onCardItemTap(Long sequence) {
        if (!super.tryAcquire()) {
            presenter.onCardItemTap(sequence);
        }
    }

    /**
     * Copies a detail into a CardUseDetail. The paymentTypeCode slot holds the category-dependent
     * label from getPaymentLabel, and the label list holds only each label's text, staying empty
     * when the detail has no labels.
     */
    private CardUseDetail toCardUseDetail(MQCommonDetails.Detail detail) {
        String transactionDate = detail.getTransactionDate();
        String merchantName = detail.getMerchantName();
        String amount = detail.getAmount();
        String paymentTypeName = detail.getPaymentTypeName();
        String paymentTypeCode = getPaymentLabel(detail);
        String paymentCount = detail.getPaymentCount();
        String settlementDate = detail.getSettlementDate();
        String paymentMonth = detail.getPaymentMonth();
        String bonusMonth = detail.getBonusMonth();
        List<String> paymentLabel = new ArrayList<String>();
        if (null != detail.getLabels() && detail.getLabels().size() > 0) {
            for (MQCommonDetails.Detail.Label label : detail.getLabels()) {
                paymentLabel.add(label.getText());
            }
        }
        String paymentLabelNote = detail.getLabelNote();

        return new CardUseDetail(transactionDate, merchantName,
                amount,
                paymentTypeName,
                paymentTypeCode,
                paymentCount,
                settlementDate,
                paymentMonth,
                bonusMonth,
                paymentLabel,
                paymentLabelNote);
    }

    @Override
    public void showCardUseDetail(MQCommonDetails.Detail detail) {
        CardUseDetail param = toCardUseDetail(detail);
        // The intent is built with the application context; request code 16384 gets no branch of
        // its own in onActivityResult beyond the shared result-code switch.
        startActivityForResult(CardUseDetailActivity.createIntent(
                MyApplication.getAppContext(),
                param,
                detailsDisplayType,
                AppConstants.DetailMqCategory.MQ_DETAIL
        ), 16384);
        // Each child screen started in this class is followed by ActivityStack.onForward(this),
        // called after startActivityForResult.
        ActivityStack.getInstance().onForward(this);
    }

    @Override
    public void showCardInfo() {
        Intent intent = CardInfoActivity.createIntent(
                getApplicationContext(),
                cardInfo,
                detailsDisplayType,
                AppConstants.DetailMqCategory.MQ_DETAIL);
        startActivityForResult(intent, 8192);
        ActivityStack.getInstance().onForward(this);
    }

    @Override
    public void showCardSelect(Long selectedSequence, ArrayList<CardSelectMQCommonDetail> cardList) {
        // Started with request code 28672, the code onActivityResult checks before changing the
        // card.
        startActivityForResult(CardSelectMQCommonActivity.createIntent(getApplicationContext(), cardList,
                selectedSequence, detailsDisplayType), 28672);
        ActivityStack.getInstance().onForward(this);
    }

    private Long nullIfUnset(Long target) {
        // equals compares values, so any boxed -1 maps to null, while other values and null pass
        // through unchanged.
        return NO_SEQUENCE.equals(target) ? null : target;
    }

    @Override
    public void showAnnouncement() {
        startActivityForResult(AnnouncementActivity.createIntent(getApplicationContext()), 12288);
        ActivityStack.getInstance().onForward(this);
    }

    @Override
    public void showCutUpPayInfo() {
        startActivityForResult(CutUpPayInfoActivity.createIntent(getApplicationContext()), 20480);
        ActivityStack.getInstance().onForward(this);
    }

    @Override
    public void showDetailDownload() {
        startActivityForResult(DetailDownloadActivity.createIntent(getApplicationContext()), 24576);
        ActivityStack.getInstance().onForward(this);
    }

    @Override
    public void showPayWayChange() {
        startActivityForResult(
                CustomWebViewActivity.createIntent(
                        getApplicationContext(),
                        true,
                        WebPages.WebPageType.PAY_WAY_CHANGE_DB),
                4096);
        ActivityStack.getInstance().onForward(this);
    }

    @Override
    public void downloadCsv(String wantCardNo) {
        // When getUrl returns null for CSV_DOWNLOAD_DB, nothing is opened.
        WebViewUrl wv = WebPages.getUrl(getApplicationContext(), WebPages.WebPageType.CSV_DOWNLOAD_DB);
        if (null != wv) {
            // Pattern.quote makes the fixed text match literally, and replaceFirst swaps only its
            // first occurrence for wantCardNo.
            String masked = wv.url.replaceFirst(Pattern.quote("\u30ef\u30f3\u30bf\u30a4\u30e0\u30c8\u30fc\u30af\u30f3"), wantCardNo);

            // Example: detailsMenuListTarget 3 appends ?detailMonth=2&output=csv after the
            // replaced URL.
            String paramsToAppend = StringUtils.concat(new String[]{
                    masked,
                    String.format("?detailMonth=%s&output=csv", String.valueOf(detailsMenuListTarget - 1)),
            });
            // The joined string passes through applyParamSeparator with "&param=" before it is
            // opened.
            InquiryNavigator.openUrl(this, StringUtils.applyParamSeparator(paramsToAppend, "&param="));
        }
    }

    @Override
    public void showExtraContent() {

    }

    @Override
    public void hideExtraContent() {

    }

    @Override
    public void finishWithOk() {
        // RESULT_OK is the code that this class's own onActivityResult answers with
        // presenter.close().
        setResult(RESULT_OK);
        finish();
        ActivityStack.getInstance().onBack(this);
    }

    @Override
    public void finishWithClose() {
        // A modal screen leaves the stack through onCloseModal and any other through onBack.
        setResult(RESULT_FIRST_USER);
        finish();
        if (!modalDisplay) {
            ActivityStack.getInstance().onBack(this);
        } else {
            ActivityStack.getInstance().onCloseModal(this);
        }
    }

    @Override
    public void showErrorDialog(ErrorInfo error) {
        DialogHelper.showErrorDialog(this, error);
    }

    @Override
    public void showSessionTimeoutDialog() {
        DialogHelper.showSessionTimeoutDialog(this);
    }

    @Override
    public void showCommunicationErrorDialog() {
        DialogHelper.showCommunicationErrorDialog((Context) this);
    }

    @Override
    public void showApiErrorDialog(ApiErrorInfo.ApiErrorCode apiErrorCode, boolean isDialogOnly) {
        DialogHelper.showApiErrorDialog(this, apiErrorCode, isDialogOnly);
    }

    @Override
    public void showMaintenanceDialog() {
        DialogHelper.showMaintenanceDialog(this);
    }

    @Override
    public void showServiceStopDialog() {
        DialogHelper.showServiceStopDialog(this);
    }

    @Override
    public void showRetryDialog() {
        // The retry repeats the load with the same category and month, calling the presenter
        // directly rather than going through sendRequest.
        DialogHelper.showRetryDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.loadDetails(detailsDisplayType, detailsMenuListTarget);
            }
        });
    }

    @Override
    public void handleNetworkError() {
        NetworkErrorHandler.handle(this);
    }

    @Override
    public void showSystemErrorDialog() {
        DialogHelper.showSystemErrorDialog(this);
    }

    /**
     * CONFIRM_DISPLAY gets its own message and the other three known categories share one. Any
     * other value reports an invalid state and shows the empty_word text.
     */
    private void showNoPaymentMessage() {
        String noPaymentMessage = getString(R.string.empty_word);
        switch (detailsDisplayType) {
            case CONFIRM_DISPLAY:
                noPaymentMessage = getString(R.string.credit_card_statement_no_invoice_of_the_month);
                break;
            case UNSETTLED_DISPLAY:
            case BONUS_DISPLAY:
            case SKIP_DISPLAY:
                noPaymentMessage = getString(R.string.credit_card_statement_no_credit_card_statement);
                break;
            default:
                StringUtils.reportInvalidState(this);
        }
        mNoPaymentTitle.setText(noPaymentMessage);
        mNoPaymentLayout.setVisibility(View.VISIBLE);
    }

    private void hideNoPaymentMessage() {
        mNoPaymentLayout.setVisibility(View.GONE);
    }

    /**
     * Maps each of the four display categories to its screen id. Any other value reports the
     * invalid state and returns null, which onCreate and onResume treat as "send no request".
     */
    private AppConstants.ScreenId getMenuListType() {
        AppConstants.ScreenId type;
        switch (detailsDisplayType) {
            case CONFIRM_DISPLAY:
                type = AppConstants.ScreenId.DETAILS_LIST_MQ_CONFIRM;
                break;
            case UNSETTLED_DISPLAY:
                type = AppConstants.ScreenId.DETAILS_LIST_MQ_PENDING;
                break;
            case BONUS_DISPLAY:
                type = AppConstants.ScreenId.DETAILS_LIST_MQ_BONUS;
                break;
            case SKIP_DISPLAY:
                type = AppConstants.ScreenId.DETAILS_LIST_MQ_SKIP;
                break;
            default:
                StringUtils.reportInvalidState(this);
                type = null;
                break;
        }
        return type;
    }

    private String getPaymentLabel(MQCommonDetails.Detail detail) {
        String label = getString(R.string.empty_word);
        // CONFIRM_DISPLAY falls through to UNSETTLED_DISPLAY, and both keep the empty label.
        // BONUS_DISPLAY uses the detail's display label only when the stored summary has bonus
        // info; SKIP_DISPLAY always uses it.
        switch (detailsDisplayType) {
            case CONFIRM_DISPLAY:
                // no break
            case UNSETTLED_DISPLAY:
                break;
            case BONUS_DISPLAY:
                // Relies on summary having been set by an earlier onDetailsLoaded.
                if (StringUtils.isNotEmpty(summary.getBonusInfo())) {
                    label = detail.getDisplayLabel();
                }
                break;
            case SKIP_DISPLAY:
                label = detail.getDisplayLabel();
                break;
            default:
                // Unlike the other reports in this class, this one passes the application context
                // instead of the activity.
                StringUtils.reportInvalidState(MyApplication.getAppContext());
                break;
        }
        return label;
    }
}
