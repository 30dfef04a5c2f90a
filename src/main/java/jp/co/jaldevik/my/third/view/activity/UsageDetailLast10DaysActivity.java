/*
 * Shows the card usage items of the last ten days. onCreate prepares the list with a footer and
 * adapter and starts the load as a sendRequest runnable. The presenter then calls showUsageDetails
 * or showNoDetails, or one of the error dialogs. A list tap goes through the presenter to
 * showCardUseDetail, which converts the UsageRecord into a CardUseDetail for the detail screen.
 * RESULT_OK from either child screen, the close area or the back key finishes this screen with
 * RESULT_OK and removes it from ActivityStack.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.AppConstants.ScreenId;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.third.domain.model.CardUseDetail;
import jp.co.jaldevik.my.third.domain.model.UsageRecord;
import jp.co.jaldevik.my.third.domain.model.UsageSummary;
import jp.co.jaldevik.my.third.view.contract.UsageDetailLast10DaysContract;
import jp.co.jaldevik.my.third.view.adapter.Last10DaysAdapter;
import jp.co.jaldevik.my.third.presenter.Last10DaysPresenterFactory;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * 直近10日間の利用項目画面
 */
public class UsageDetailLast10DaysActivity extends BaseActivity
        implements UsageDetailLast10DaysContract.View {

    // 画面構成情報
    @BindView(R.id.usage_detail_last10days_contants) LinearLayout mDetailArea;
    @BindView(R.id.parts_loading_layout) LinearLayout mLoadingLayout;
    @BindView(R.id.usage_detail_last10days_date) TextView mNoDetailDateText;
    @BindView(R.id.usage_detail_last10days_no_details) TextView mNoDetailArea;
    @BindView(R.id.usage_detail_last10days_list) ListView mDetailItemList;

    // プレゼンター
    private UsageDetailLast10DaysContract.Presenter presenter;
    // ListViewアダプター
    private Last10DaysAdapter adapter;

    // 初回表示フラグ
    private boolean isFirstResume = true;

    /**
     * Intentを生成する。
     *
     * @param context 呼び出し元コンテキスト
     * @return Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, UsageDetailLast10DaysActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_detail_last10days);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.header_title_txt))
                .setText(getResources().getString(R.string.usage_details_last10days_title));

        // The content area and the empty-state text both start hidden until the presenter calls
        // showUsageDetails or showNoDetails.
        mDetailArea.setVisibility(View.GONE);
        mNoDetailArea.setVisibility(View.GONE);

        adapter = new Last10DaysAdapter(this);
        /* ListView にフッターを追加 */
        View footer = LayoutInflater.from(this).inflate(R.layout.list_cell_last10days, null);
        mDetailItemList.addFooterView(footer);
        mDetailItemList.setAdapter(adapter);

        presenter = Last10DaysPresenterFactory.create(this);
        if(isFirstResume){
            // The first load runs as the sendRequest runnable.
            super.sendRequest(this, ScreenId.USE_DETAILS_10DAY, new Runnable() {
                    @Override public void run() {
                        presenter.loadDetails();
                    }
            }, true, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isFirstResume) {
            // Later resumes pass a null runnable, so no reload happens here.
            super.sendRequest(this, ScreenId.USE_DETAILS_10DAY, null, true, true);
        } else {
            isFirstResume = false;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only 1000 (announcement) and 1001 (card use detail) are handled. RESULT_OK from either
        // passes on to this screen's caller by finishing with RESULT_OK; any other result leaves
        // the screen open.
        switch (requestCode) {
            case 1000:
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    ActivityStack.getInstance().remove(this);
                }
                break;
            default:
                break;
        }
    }

    /** ヘッダーの閉じるエリア */
    @OnClick(R.id.header_close_layout) void onClickCloseArea() {
        // The close area, the back key and a child's RESULT_OK all end the same way: RESULT_OK,
        // finish, then removal from ActivityStack.
        setResult(Activity.RESULT_OK);
        finish();
        ActivityStack.getInstance().remove(this);
    }

    /**
     * 端末の戻るボタンで画面を閉じる
     *
     * @param keyCode キーコード
     * @param event   押下事象
     * @return 端末の戻るボタンのみ false を返す
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(Activity.RESULT_OK);
                finish();
                ActivityStack.getInstance().remove(this);
                // Returns false without calling super for the back key.
                return false;
            default:
                // それ以外は既定の処理
                return super.onKeyDown(keyCode, event);
        }
    }

    /** ヘルプボタン */
    @OnClick(R.id.usage_detail_last10days_help_button) public void onHelpButtonTap() {
        // Tap handlers return without acting when tryAcquire returns true.
        if (super.tryAcquire()) return;
        presenter.onHelp();
    }

    /** 利用項目リスト選択 */
    @OnItemClick(R.id.usage_detail_last10days_list) public void onDetailsItemClick(int position) {
        if (super.tryAcquire()) return;
        presenter.onItemSelected(position);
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
    public void showUsageDetails(UsageSummary summary) {
        // The content area is shown and the empty text hidden. The header shows the summary's
        // start and end dates formatted by StringUtils.formatPeriod, and the items go to the
        // adapter.
        mDetailArea.setVisibility(View.VISIBLE);
        mNoDetailArea.setVisibility(View.GONE);

        String timeStr = StringUtils.formatPeriod(summary.getStartDate(), summary.getEndDate());
        mNoDetailDateText.setText(getResources().getString(R.string.usage_details_last10days_header, timeStr));
        adapter.setItems(summary.getItems());
    }

    @Override
    public void showNoDetails() {
        mDetailArea.setVisibility(View.GONE);
        mNoDetailArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        // The error callbacks reset the inherited busy flag before showing their dialog;
        // showServiceNotice does not touch it.
        busy = false;
        DialogHelper.showAlertDialog(this);
    }

    @Override
    public void showMessageDialog(ApiErrorInfo.ApiErrorCode errorCode, boolean backFlag) {
        busy = false;
        DialogHelper.showMessageDialog(this, errorCode, backFlag);
    }

    @Override
    public void showUpdateDialog() {
        busy = false;
        DialogHelper.showUpdateDialog(this);
    }

    @Override
    public void showRetryDialog() {
        busy = false;
        // The retry case uses the reload dialog, whose button calls loadDetails directly.
        DialogHelper.showReloadDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.loadDetails();
            }
        });
    }

    @Override
    public void showServiceNotice() {
        NetworkErrorHandler.handleServiceError(this);
    }

    @Override
    public void showErrorDialog(ErrorInfo errorInfo) {
        busy = false;
        DialogHelper.showErrorDialog(this, errorInfo);
    }

    @Override
    public void showNetworkDialog() {
        busy = false;
        // showNetworkDialog shows the notice dialog, while showNetworkError shows the alert
        // dialog.
        DialogHelper.showNoticeDialog(this);
    }


    @Override
    public void showAnnouncement() {
        startActivityForResult(
                AnnouncementActivity.createIntent(getApplicationContext()),
                1000);
        ActivityStack.getInstance().suspend(this);
    }

    @Override
    public void showCardUseDetail(UsageRecord record) {
        // The display and MQ/DB categories come from the record itself, not from this screen.
        CardUseDetail item = toDetailModel(record);
        startActivityForResult(
                CardUseDetailActivity.createIntent(getApplicationContext(), item,
                        record.getDisplayCategory(), record.getMqDbCategory()),
                1001);
        ActivityStack.getInstance().suspend(this);
    }

    public CardUseDetail toDetailModel(UsageRecord usageRecord) {
        // The main card name is used, or the sub name when the main is null, so main null and sub
        // "A" gives "A". The record's date is passed for both date arguments.
        CardUseDetail cardUseDetail = new CardUseDetail(
                usageRecord.getDate(), usageRecord.getStoreName(),
                usageRecord.getAmount(),
                usageRecord.getCardNameMain() != null ? usageRecord.getCardNameMain() : usageRecord
                        .getCardNameSub(),
                usageRecord.getDate(), usageRecord.getPayType(), usageRecord.getPayCount(),
                usageRecord.getPayMethod(),
                usageRecord.getBonus(),
                usageRecord.getNote(),
                usageRecord.getCurrency());
        return cardUseDetail;
    }

}
