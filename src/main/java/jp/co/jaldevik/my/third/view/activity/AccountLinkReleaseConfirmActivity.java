/*
 * Asks the user to confirm releasing the account link. onCreate loads the AccountBalance and hands
 * it to an AccountLinkReleasePresenter. Tapping the release cell sends an analytics event and
 * calls release; the presenter then reports back through the AccountLinkReleaseView callbacks.
 * Success opens the completion screen, while each error callback clears the inherited busy flag
 * and passes the case to AccountLinkReleaseNavigator. A click lock guards the release tap: a
 * delayed task clears it after one second, onResume also clears it, and onDestroy cancels the
 * requester.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.helper.dialog.AccountLinkReleaseNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.helper.presenter.AccountLinkReleaseRequester;
import jp.co.jaldevik.my.presentation.contract.account.AccountLinkReleaseView;
import jp.co.jaldevik.my.presentation.presenter.AccountBalanceRepository;
import jp.co.jaldevik.my.presentation.presenter.AccountLinkReleasePresenter;
import jp.co.jaldevik.my.third.domain.model.AccountBalance;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;

public class AccountLinkReleaseConfirmActivity extends BaseActivity implements AccountLinkReleaseView {

    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;

    @BindView(R.id.header_screen_back_area)
    RelativeLayout mHeaderScreenBackArea;

    /**
     * Set on a release tap and cleared either by ClickLockReset after 1000 ms or on resume, so a
     * second tap within that time is ignored.
     */
    private boolean clickLocked;

    MyApplication application;

    private AccountLinkReleasePresenter releasePresenter;

    /**
     * Created in onCreate; cancelRequest and stopRequest call it, so they rely on onCreate having
     * run.
     */
    private AccountLinkReleaseRequester requester;

    /**
     * Null until showLoading stores the dialog; stopRequest hands it to InquiryNavigator.dismiss.
     */
    private LoadingDialog loadingDialog;

    public AccountLinkReleaseConfirmActivity() {
        application = (MyApplication) MyApplication.getInstance();
    }

    @OnClick({R.id.account_link_release_confirm_release})
    public void onClickAccountLinkReleaseConfirmCell() {
        if (clickLocked) {
            return;
        }
        clickLocked = true;
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.ACCOUNT_BALANCE_RELEASED, null);
        // The reset is scheduled before release is called, so the lock lifts after one second
        // whatever release does.
        postResetClickLock();
        releasePresenter.release();
    }

    @Override
    public void onReleaseCompleted() {
        // Reported to ActivityStack as an opened screen; this screen stays beneath the completion
        // screen.
        startActivity(AccountLinkReleaseCompleteActivity.createIntent(getApplicationContext()));
        ActivityStack.getInstance().onScreenOpened(this);
    }

    @OnClick(R.id.header_close_layout)
    public void onClickCloseArea() {
        application.returnToTop();
    }

    @OnClick(R.id.header_screen_back_area)
    public void onClickReturnArea() {
        // The back area does the same as the back key: it finishes the screen and reports a
        // return.
        finish();
        ActivityStack.getInstance().onReturned(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_link_confirm);
        ButterKnife.bind(this);

        mHeaderTitleTxt.setText(getString(R.string.top_help_account_balance_title_top));
        mHeaderScreenBackArea.setVisibility(View.VISIBLE);

        AccountBalanceRepository repository = AccountBalanceRepository.getInstance();

        // アカウント残高情報を取得
        MyApplication application = (MyApplication) getApplication();
        // The same load the balance screen makes; the result is passed to the presenter in setUp.
        AccountBalance balance = repository.loadAccountBalance(application.getUserInfo(), application.getCardInfo(), getApplicationContext());

        requester = new AccountLinkReleaseRequester(this);
        // The presenter is created and set up here, before the first onResume, which calls its
        // sendScreenLog.
        releasePresenter = AccountLinkReleasePresenter.create(this);
        releasePresenter.setUp(this, balance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any outstanding request through the requester once the screen is destroyed.
        cancelRequest();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and is reported as a return to the previous screen.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        ActivityStack.getInstance().onReturned(this);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        clickLocked = false;
        MyApplication myApplication = MyApplication.from(getApplicationContext());
        if (myApplication.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            releasePresenter.sendScreenLog(getApplicationContext(), ScreenName.ACCOUNT_LINK_RELEASE_CONFIRM);

            AnalyticsTracker.sendScreen(ScreenName.ACCOUNT_LINK_RELEASE_CONFIRM.getName());
        }
    }

    public void postResetClickLock() {
        // A Handler made without a looper uses the current thread's looper. When this runs from
        // the click handler, that is the main thread, so ClickLockReset clears the flag on the
        // same thread that reads it.
        new Handler().postDelayed(new ClickLockReset(), 1000);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountLinkReleaseConfirmActivity.class);
    }

    @Override
    public void onApiError(ApiErrorInfo.ApiErrorCode code, boolean retry) {
        // busy is inherited from BaseActivity; each error callback clears it before the navigator
        // shows the error.
        this.busy = false;
        AccountLinkReleaseNavigator.showApiError(this, code, retry);
    }

    @Override
    public void showLoading() {
        // Keeps the dialog so that stopRequest can dismiss it.
        loadingDialog = DialogHelper.showLoading(this);
    }

    @Override
    public void onFailure(ApiError error) {
        this.busy = false;
        AccountLinkReleaseNavigator.showFailure(this, error);
    }

    @Override
    public void onLinkReleaseFailed() {
        this.busy = false;
        AccountLinkReleaseNavigator.showLinkReleaseFailed(this);
    }

    @Override
    public void onRetryRequested() {
        this.busy = false;
        AccountLinkReleaseNavigator.showRetryRequested(this);
    }

    @Override
    public void onSessionExpired() {
        this.busy = false;
        AccountLinkReleaseNavigator.showSessionExpired(this);
    }

    @Override
    public void cancelRequest() {
        requester.cancel();
    }

    @Override
    public void stopRequest() {
        // Dismisses the loading dialog first, then stops the requester.
        InquiryNavigator.dismiss(loadingDialog);
        requester.stop();
    }

    @Override
    public void onNetworkError() {
        busy = false;
        AccountLinkReleaseNavigator.showNetworkError(this);
    }

    /**
     * A non-static inner class, so run writes the outer activity's clickLocked; the pending task
     * holds the activity until it runs.
     */
    private class ClickLockReset implements Runnable {
        ClickLockReset() {
        }

        public void run() {
            clickLocked = false;
        }
    }
}
