/*
 * Shows the confirmed card usage statement list and routes user actions through a presenter
 * obtained from DBConfirmPresenterFactory. onCreate either hands a saved CreditDetailInfo to the
 * presenter or starts a load through sendRequest. The presenter answers through the View
 * callbacks: onCreditDetailLoaded builds a CreditDetailAdapter, and registerListener attaches it
 * to the pinned list or refreshes it there. The adapter's card sequence and amount type are saved
 * with the instance state and applied to the next adapter while isRestored is set, which lasts
 * only until the next onPause. Child screens are started for result, this activity is suspended in
 * ActivityStack, and their result codes feed back into the presenter.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.regex.Pattern;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AnalyticsTracker.AnalyticsEvent;
import jp.co.jaldevik.my.common.AnalyticsTracker.AnalyticsLabel;
import jp.co.jaldevik.my.common.AppConstants.AmountType;
import jp.co.jaldevik.my.common.AppConstants.DetailCategory;
import jp.co.jaldevik.my.common.AppConstants.DetailMqCategory;
import jp.co.jaldevik.my.common.AppConstants.ScreenId;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.third.domain.model.CardInfo;
import jp.co.jaldevik.my.third.domain.model.CardSelectDetail;
import jp.co.jaldevik.my.third.domain.model.CardUseDetail;
import jp.co.jaldevik.my.third.domain.model.CreditDetailInfo;
import jp.co.jaldevik.my.third.domain.model.UsageDetailList;
import jp.co.jaldevik.my.third.view.contract.UsageDetailDBConfirmContract;
import jp.co.jaldevik.my.third.view.adapter.CreditDetailAdapter;
import jp.co.jaldevik.my.third.presenter.DBConfirmPresenterFactory;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.custom.PinnedSectionListView;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * 利用明細の確定表示画面
 */
public class UsageDetailDBConfirmActivity extends BaseActivity
        implements UsageDetailDBConfirmContract.View, CreditDetailAdapter.Listener {

    // 画面構成情報
    @BindView(R.id.details_list_db_confirm) PinnedSectionListView mDetailListView;
    @BindView(R.id.parts_loading_layout) LinearLayout mLoadingLayout;

    /**
     * Keys for launch-intent extras. KEY_SHOW_CARD_SEQUENCE is also read from the result intent
     * returned for request code 2210.
     */
    private static final String KEY_DETAILS_DISPLAY_KUBUN = "jp.co.jaldevik.my.third.view.activity.detailsDisplayKubun";
    private static final String KEY_MQ_DB_CATEGORY = "jp.co.jaldevik.my.third.view.activity.mqDbCategory";
    private static final String KEY_DETAIL_MENU_TARGET = "jp.co.jaldevik.my.third.view.activity.detailMenuListTarget";
    private static final String KEY_IS_PREVIOUS_MODAL = "jp.co.jaldevik.my.third.view.activity.isPreviousModal";
    private static final String KEY_SHOW_CARD_SEQUENCE = "jp.co.jaldevik.my.third.view.activity.showCardSequence";
    /**
     * These three keys are used only in the Bundle written by onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_RESTORE_CREDIT_DETAIL_INFO = "jp.co.jaldevik.my.third.view.activity.restoreCreditDetailInfo";
    private static final String KEY_RESTORE_SHOW_CARD_SEQUENCE = "jp.co.jaldevik.my.third.view.activity.restoreShowCardSequence";
    private static final String KEY_RESTORE_USAGE_DETAILS_AMOUNT_TYPE = "jp.co.jaldevik.my.third.view.activity.restoreUsageDetailsAmountType";

    // カード sequence 未設定を表す値
    private static final Long NO_CARD_SEQUENCE = -1L;

    // 利用明細表示区分
    private DetailCategory detailsDisplayKubun;
    // MQ_DB区分
    private DetailMqCategory dbCategory;
    // 明細メニューの選択対象
    private int detailMenuListTarget;
    // 前の画面が modal か否か
    private boolean isPreviousModal;
    // 復元用のカード sequence と金額種別
    private Long cardSequence;
    /**
     * Both values are filled only on the restore path. cardSequence comes from the saved Bundle or
     * from a card-select result, and amountType from the saved Bundle. onCreditDetailLoaded
     * applies them only while isRestored is true.
     */
    private AmountType amountType;

    // プレゼンター
    private UsageDetailDBConfirmContract.Presenter presenter;

    /**
     * Null until onCreditDetailLoaded first runs; onSaveInstanceState saves nothing while it is
     * null.
     */
    private CreditDetailAdapter adapter;

    /**
     * Separates the first onResume after onCreate, whose load is started elsewhere, from later
     * resumes, which only call sendRequest without loading.
     */
    private boolean isFirstResume = true;
    /**
     * True from a state restore in onCreate until the next onPause. While it is set, saved values
     * are applied to newly built adapters, and card-select results are stored instead of sent to
     * changeCard.
     */
    private boolean isRestored = false;

    /**
     * Intentを生成する。
     * @param context 呼び出し元コンテキスト
     * @param detailMenuListTarget 明細メニューの選択対象
     * @param isPreviousModal 前の画面が modal か否か
     * @return Intent
     */
    public static Intent createIntent(Context context, int detailMenuListTarget, boolean isPreviousModal) {
        // The display category is fixed to CONFIRM_DISPLAY and the MQ/DB category to DB_DETAIL;
        // both are later passed on to CardUseDetailActivity.
        Intent intent = new Intent(context, UsageDetailDBConfirmActivity.class);
        intent.putExtra(KEY_DETAILS_DISPLAY_KUBUN, DetailCategory.CONFIRM_DISPLAY);
        intent.putExtra(KEY_MQ_DB_CATEGORY, DetailMqCategory.DB_DETAIL);
        intent.putExtra(KEY_DETAIL_MENU_TARGET, detailMenuListTarget);
        intent.putExtra(KEY_IS_PREVIOUS_MODAL, isPreviousModal);
        return intent;
    }

    /**
     * Only the card sequence extra is set, so onCreate reads null for both categories, -1 for the
     * menu target and false for modal.
     */
    public static Intent createCardIntent(Context context, Long cardSequence) {
        Intent intent = new Intent(context, UsageDetailDBConfirmActivity.class);
        intent.putExtra(KEY_SHOW_CARD_SEQUENCE, cardSequence);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_list_db_confirm);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.header_title_txt))
                .setText(getString(R.string.details_list_db_confirm_title));

        Intent intent = getIntent();
        detailsDisplayKubun = (DetailCategory) intent.getSerializableExtra(KEY_DETAILS_DISPLAY_KUBUN);
        dbCategory = (DetailMqCategory) intent.getSerializableExtra(KEY_MQ_DB_CATEGORY);
        // Defaults to -1 when absent. The PDF, CSV and web URLs send detailMenuListTarget - 1 as
        // detailMonth.
        detailMenuListTarget = intent.getIntExtra(KEY_DETAIL_MENU_TARGET, -1);
        isPreviousModal = intent.getBooleanExtra(KEY_IS_PREVIOUS_MODAL, false);
        // The header back area is made visible only when the previous screen was modal.
        if(isPreviousModal) {
            findViewById(R.id.header_screen_back_area).setVisibility(View.VISIBLE);
        }
        // The presenter must exist before the restore call or the load runnable below can use it.
        presenter = DBConfirmPresenterFactory.create(this);

        // Restores only when a CreditDetailInfo was saved. onSaveInstanceState writes one only
        // while an adapter exists, and a null info returned by the adapter also leads to the
        // fresh-start path.
        if (savedInstanceState != null
                && savedInstanceState.getSerializable(KEY_RESTORE_CREDIT_DETAIL_INFO) != null) {
            isRestored = true;
            CreditDetailInfo creditDetailInfo =
                    (CreditDetailInfo) savedInstanceState.getSerializable(KEY_RESTORE_CREDIT_DETAIL_INFO);
            // getLong returns the primitive that onSaveInstanceState wrote, where -1 means no
            // card; normalizeSequence turns it back into null.
            cardSequence = savedInstanceState.getLong(KEY_RESTORE_SHOW_CARD_SEQUENCE);
            cardSequence = normalizeSequence(cardSequence);
            amountType =
                    (AmountType) savedInstanceState.getSerializable(KEY_RESTORE_USAGE_DETAILS_AMOUNT_TYPE);

            // The saved info is handed to the presenter here, and the details are loaded again on
            // the first onResume.
            presenter.restore(creditDetailInfo);
        } else if (isFirstResume) {
            // On a fresh start, loadDetails is passed to sendRequest as its runnable instead of
            // being called directly.
            super.sendRequest(this, ScreenId.DETAILS_LIST_DB_CONFIRM,
                    new Runnable() {
                        @Override public void run() {
                            presenter.loadDetails(detailMenuListTarget);
                        }
                    }, true, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(adapter != null) {
            outState.putSerializable(KEY_RESTORE_CREDIT_DETAIL_INFO, adapter.getCreditDetailInfo());
            // Bundle.putLong takes a primitive, so a null sequence is written as NO_CARD_SEQUENCE;
            // unboxing null here would throw.
            outState.putLong(KEY_RESTORE_SHOW_CARD_SEQUENCE,
                    adapter.getCardSequence() == null ? NO_CARD_SEQUENCE : adapter.getCardSequence());
            outState.putSerializable(KEY_RESTORE_USAGE_DETAILS_AMOUNT_TYPE, adapter.getAmountType());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any resume after the first only calls sendRequest without a runnable; the list is not
        // reloaded here.
        if (!isFirstResume) {
            super.sendRequest(this, ScreenId.DETAILS_LIST_DB_CONFIRM, true, true);
        } else {
            // On the first resume after a restore, details are also loaded through the presenter.
            // After a fresh start, the load was already queued in onCreate.
            if (isRestored) {
                super.sendRequest(this, ScreenId.DETAILS_LIST_DB_CONFIRM, true, true);
                presenter.loadDetails(detailMenuListTarget);
            }
            isFirstResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restore handling is limited to the first foreground period after recreation. After this,
        // new adapters are not given the saved values, and card-select results go to changeCard.
        isRestored = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed when the activity is destroyed, since it may still be
        // showing.
        InquiryNavigator.dismiss(progressDialog);
    }

    /** ヘッダーの閉じるエリア */
    @OnClick(R.id.header_close_layout) void onClickCloseArea() {
        // Close goes to presenter.goBack, while the back area and the device back key both go to
        // exitScreen.
        presenter.goBack();
    }

    /** ヘッダーの戻るエリア */
    @OnClick(R.id.header_screen_back_area) void onClickReturnArea() {
        presenter.exitScreen();
    }

    /**
     * 端末の戻るボタンで画面を抜ける
     * @param keyCode キーコード
     * @param event 押下事象
     * @return 端末の戻るボタンのみ false を返す
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is handed to exitScreen, and super is not called, so the default back
                // handling in Activity.onKeyDown does not run for this key.
                presenter.exitScreen();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatches on the result code first. RESULT_FIRST_USER is also what
        // finishWithResultCancel sets; for it, only request code 2210, used by showCardSelect, is
        // acted on.
        switch(resultCode) {
            case Activity.RESULT_FIRST_USER:
                if (isRestored) {
                    switch (requestCode) {
                        case 2210:
                            // While restored, the selection is only stored; onCreditDetailLoaded
                            // applies it to the adapter it builds next.
                            cardSequence = normalizeSequence(intent.getLongExtra(KEY_SHOW_CARD_SEQUENCE, NO_CARD_SEQUENCE));
                            break;
                    }
                } else {
                    switch (requestCode) {
                        case 2210:
                            // A missing extra gives -1, which becomes null.
                            Long sequence = normalizeSequence(intent.getLongExtra(KEY_SHOW_CARD_SEQUENCE, NO_CARD_SEQUENCE));
                            Long currentSequence = adapter.getCardSequence();
                            // A null-safe comparison, so changeCard runs only when the selection
                            // differs. Current 5 and selected 7 calls changeCard(7); current null
                            // and selected null does nothing; current 5 with -1 returned calls
                            // changeCard(null).
                            if (currentSequence == null ? sequence != null : !currentSequence.equals(sequence)) {
                                presenter.changeCard(sequence);
                            }
                            break;
                    }
                }
                break;
            // RESULT_OK from any child screen, whatever its request code, makes the presenter go
            // back.
            case Activity.RESULT_OK:
                presenter.goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReloadRequested() {
        // Each tap-driven handler below returns without acting when tryAcquire returns true.
        if (super.tryAcquire()) return;
        presenter.reload();
    }

    @Override
    public void onCardDetailRequested() {
        if (super.tryAcquire()) return;
        presenter.loadCardDetail(adapter.getCardSequence());
    }

    @Override
    public void onCardDetailRetryRequested() {
        if (super.tryAcquire()) return;
        presenter.loadCardDetail(adapter.getCardSequence());
    }

    @Override
    public void onPresenterRequested() {
        if (super.tryAcquire()) return;
        presenter.retryLoad();
    }

    @Override
    public void onUsedAmountTapped() {
        // Only redraws the list and records the tap; the presenter is not called.
        adapter.notifyDataSetChanged();
        AnalyticsTracker.track(AnalyticsEvent.PAYMENT_LIST_TAP, AnalyticsLabel.USED_AMOUNT.value());
    }

    @Override
    public void onPaidThisTimeTapped() {
        adapter.notifyDataSetChanged();
        AnalyticsTracker.track(AnalyticsEvent.PAYMENT_LIST_TAP, AnalyticsLabel.PAID_THISTIME.value());
    }

    @Override
    public void onDetailMenuSelected(int selectedId) {
        if (super.tryAcquire()) return;
        presenter.selectMenu(selectedId);
    }

    @Override
    public void onChangePaymentTapped() {
        if (super.tryAcquire()) return;
        AnalyticsTracker.track(AnalyticsEvent.PAYMENT_LIST_TAP, AnalyticsLabel.CHANGE_PAYMENT.value());
        presenter.changePayment();
    }

    @Override
    public void onCloseTapped() {
        if (super.tryAcquire()) return;
        presenter.close();
    }

    @Override
    public void onShowPdfTapped() {
        if (super.tryAcquire()) return;
        AnalyticsTracker.track(AnalyticsEvent.PAYMENT_LIST_TAP, AnalyticsLabel.SHOW_PDF.value());
        presenter.showPdf();
    }

    @Override
    public void onShowCsvTapped() {
        if (super.tryAcquire()) return;
        AnalyticsTracker.track(AnalyticsEvent.PAYMENT_LIST_TAP, AnalyticsLabel.SHOW_CSV.value());
        presenter.showCsv();
    }

    @Override
    public void onWebDetailTapped() {
        if (super.tryAcquire()) return;
        presenter.showWeb();
    }

    // --- UsageDetailDBConfirmContract.View ---

    @Override
    public void showLoading() {
        // The loading layout and the list are shown alternately; hideLoading swaps them back.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mDetailListView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        mDetailListView.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Created on the first showProgress and reused after that.
     */
    private LoadingDialog progressDialog;

    @Override
    public void showProgress() {
        if(progressDialog == null){
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        InquiryNavigator.dismiss(progressDialog);
    }

    @Override
    public void onCreditDetailLoaded(CreditDetailInfo creditDetailInfo) {
        // A new adapter is built for each load. registerListener compares this instance with the
        // list's current adapter to choose between attaching and refreshing.
        adapter = new CreditDetailAdapter(this, creditDetailInfo);
        // The saved values are applied before selectCard so the presenter receives the restored
        // sequence.
        if (isRestored) {
            adapter.setCardSequence(cardSequence);
            adapter.setAmountType(amountType);
        }
        presenter.selectCard(adapter.getCardSequence());
    }

    @Override
    public void registerListener(UsageDetailList usageDetailList) {
        // A newly built adapter is attached; later calls for the same adapter only swap items and
        // notify, keeping the list view's adapter instance.
        if (mDetailListView.getAdapter() == adapter) {
            adapter.setDetailList(usageDetailList.getItems());
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDetailList(usageDetailList.getItems());
            mDetailListView.setAdapter(adapter);
        }
    }

    @Override
    public void onCardSequenceChanged(Long cardSequence) {
        // Stored on the adapter first, so later saves and the comparison in onActivityResult see
        // the new sequence.
        adapter.setCardSequence(cardSequence);
        presenter.selectCard(cardSequence);
    }

    @Override
    public void showCardInfo(CardInfo cardInfo) {
        // Card info always uses the fixed CONFIRM_DISPLAY and DB_DETAIL categories. Request code
        // 2220 has no own case in onActivityResult, but RESULT_OK from it still goes back.
        startActivityForResult(
                CardInfoActivity.createIntent(getApplicationContext(), cardInfo,
                        DetailCategory.CONFIRM_DISPLAY, DetailMqCategory.DB_DETAIL),
                2220);
        // Each child launch in this class is followed by suspending this activity in
        // ActivityStack.
        ActivityStack.getInstance().suspend(this);
    }

    @Override
    public void showCardSelect(Long cardSequence, ArrayList<CardSelectDetail> cardList) {
        startActivityForResult(
                CardSelectActivity.createIntent(getApplicationContext(), cardList, cardSequence),
                2210);
        ActivityStack.getInstance().suspend(this);
    }

    @Override
    public void showAnnouncement() {
        startActivityForResult(
                AnnouncementActivity.createIntent(getApplicationContext()),
                2300);
        ActivityStack.getInstance().suspend(this);
    }

    @Override
    public void showCardUseDetail(CardUseDetail cardUseDetail) {
        // The categories come from the launch intent, so they are null when this screen was
        // started through createCardIntent.
        startActivityForResult(
                CardUseDetailActivity.createIntent(getApplicationContext(), cardUseDetail,
                        detailsDisplayKubun, dbCategory),
                2250);
        ActivityStack.getInstance().suspend(this);
    }

    @Override
    public void showPayWayChange() {
        startActivityForResult(
                CustomWebViewActivity.createIntent(getApplicationContext(), true,
                        WebPages.WebPageType.PAY_WAY_CHANGE_DB),
                1000);
        ActivityStack.getInstance().suspend(this);
    }

    @Override
    public void showDetailDownload() {
        startActivityForResult(
                DetailDownloadActivity.createIntent(getApplicationContext()),
                2230);
        ActivityStack.getInstance().suspend(this);
    }

    @Override
    public void showPdfDownload(String intermediaryToken) {
        WebViewUrl webViewUrl = WebPages.getWebPage(getApplicationContext(), WebPages.WebPageType.PDF_DOWNLOAD_DB);
        // Nothing happens when no page is returned for the type.
        if (webViewUrl != null) {
            // Pattern.quote makes the placeholder match literally, and only its first occurrence
            // is replaced by the token. For example, detailMenuListTarget 2 gives
            // ?detailMonth=1&output=pdf. The joined string is passed with "&param=" to
            // StringUtils.appendParam and then opened through InquiryNavigator.
            String targetUrl = webViewUrl.url.replaceFirst(Pattern.quote("ワンタイムトークン"), intermediaryToken);
            String urlPost = String.format("?detailMonth=%s&output=pdf", String.valueOf(detailMenuListTarget - 1));
            InquiryNavigator.openWebPage(this, StringUtils.appendParam(StringUtils.join(new String[]{targetUrl, urlPost}), "&param="));
        }
    }

    @Override
    public void showCsvDownload(String intermediaryToken) {
        WebViewUrl webViewUrl = WebPages.getWebPage(getApplicationContext(), WebPages.WebPageType.CSV_DOWNLOAD_DB);
        if (webViewUrl != null) {
            // Same as the PDF path except for the page type and output=csv.
            String targetUrl = webViewUrl.url.replaceFirst(Pattern.quote("ワンタイムトークン"), intermediaryToken);
            String urlPost = String.format("?detailMonth=%s&output=csv", String.valueOf(detailMenuListTarget - 1));
            InquiryNavigator.openWebPage(this, StringUtils.appendParam(StringUtils.join(new String[]{targetUrl, urlPost}), "&param="));
        }
    }

    @Override
    public void showWebDetail() {
        WebViewUrl webViewUrl = WebPages.getWebPage(getApplicationContext(), WebPages.WebPageType.WEB_DETAIL);
        if (webViewUrl != null) {
            // No token is inserted here. The page URL plus query opens in the in-app web view with
            // request code 1000.
            String urlPost = String.format("?detailMonth=%s&output=web", String.valueOf(detailMenuListTarget - 1));
            String url = StringUtils.join(new String[]{webViewUrl.url, urlPost});
            startActivityForResult(
                    CustomWebViewActivity.createIntent(getApplicationContext(), true, url),
                    1000);
            ActivityStack.getInstance().suspend(this);
        }
    }

    @Override
    public void showErrorDialog(ErrorInfo errorInfo) {
        DialogHelper.showErrorDialog(this, errorInfo);
    }

    @Override
    public void showUpdateDialog() {
        DialogHelper.showUpdateDialog(this);
    }

    @Override
    public void showAlertDialog() {
        DialogHelper.showAlertDialog(this);
    }

    @Override
    public void showMessageDialog(ApiErrorInfo.ApiErrorCode errorCode, boolean backFlag) {
        DialogHelper.showMessageDialog(this, errorCode, backFlag);
    }

    @Override
    public void showNoticeDialog() {
        DialogHelper.showNoticeDialog(this);
    }

    @Override
    public void showRetryDialog() {
        DialogHelper.showRetryDialog(this);
    }

    @Override
    public void showReloadDialog() {
        // The dialog button reloads with the same menu target without going through sendRequest.
        DialogHelper.showReloadDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.loadDetails(detailMenuListTarget);
            }
        });
    }

    @Override
    public void showServiceNotice() {
        NetworkErrorHandler.handleServiceError(this);
    }

    @Override
    public void showNetworkDialog() {
        DialogHelper.showNetworkDialog(this);
    }

    @Override
    public void finishWithResultOk() {
        setResult(Activity.RESULT_OK);
        finish();
        // The activity is removed from ActivityStack after finish; the caller receives RESULT_OK.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void finishWithResultCancel() {
        setResult(Activity.RESULT_FIRST_USER);
        finish();
        // RESULT_FIRST_USER is returned. removeToModal is used when the previous screen was modal,
        // plain remove otherwise.
        if (isPreviousModal) {
            ActivityStack.getInstance().removeToModal(this);
        } else {
            ActivityStack.getInstance().remove(this);
        }
    }

    /**
     * Reverses the -1 encoding used by onSaveInstanceState and intents: -1 becomes null, and any
     * other value, null included, passes through unchanged, so 12 stays 12.
     */
    private Long normalizeSequence(Long sequence) {
        return NO_CARD_SEQUENCE.equals(sequence) ? null : sequence;
    }
}
