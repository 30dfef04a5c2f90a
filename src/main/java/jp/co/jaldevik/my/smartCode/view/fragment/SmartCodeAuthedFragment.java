/*
 * Runs the authenticated payment-code screen. The presenter fetches a code and calls back through
 * the view methods to draw the barcode and QR bitmaps, start a per-second countdown, or switch to
 * a lock, maintenance or load-failed state. Each dialog method clears needsReload while the dialog
 * is up, and its OK button sets it again, so onResume re-requests a code only when no such dialog
 * is pending. actionInProgress lets a tap start one action until a state method or onResume resets
 * it. screenLogPending limits screen logging to one view per resume. The activity's screen-secure
 * flag is set true only in showCodeReady.
 */
package jp.co.jaldevik.my.smartCode.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo.ApiErrorCode;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AnalyticsTracker.AnalyticsEvent;
import jp.co.jaldevik.my.common.WebPages.WebPageType;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.core.contract.authed.SmartCodeAuthedPresenter;
import jp.co.jaldevik.my.core.contract.authed.SmartCodeAuthedView;
import jp.co.jaldevik.my.core.presenter.SmartCodeAuthedPresenterImpl;
import jp.co.jaldevik.my.core.util.CodeImageGenerator;
import jp.co.jaldevik.my.helper.dialog.AccountLinkReleaseNavigator;
import jp.co.jaldevik.my.helper.presenter.AccountLinkReleaseRequester;
import jp.co.jaldevik.my.helper.presenter.PresenterCleaner;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.smartCode.view.activity.SmartCodeDealListActivity;
import jp.co.jaldevik.my.smartCode.view.activity.SmartCodeHowToUseActivity;
import jp.co.jaldevik.my.smartCode.view.activity.SmartCodeRootActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.fragment.BaseFragment;

public class SmartCodeAuthedFragment extends BaseFragment implements SmartCodeAuthedView {

    @BindView(R.id.smart_code_after_auth_main_layout_below_area)
    RelativeLayout mReloadButton;
    @BindView(R.id.smart_code_after_auth_qr_code_area)
    FrameLayout mQrCodeArea;
    @BindView(R.id.smart_code_after_auth_maintenance_button_area)
    Button mMaintenanceButton;
    @BindView(R.id.smart_code_after_auth_reload_txt)
    TextView mReloadTxt;
    @BindView(R.id.smart_code_after_auth_qr_code_load_failed_area)
    ImageView mQRCodeLoadFailedArea;
    @BindView(R.id.smart_code_after_auth_qr_code_load_failed_image)
    ImageView mQRCodeLoadFailedImage;
    @BindView(R.id.image_barcode_load_failed_area)
    RelativeLayout mLoadFailedArea;
    @BindView(R.id.image_barcode_maintenance_area)
    RelativeLayout mMaintenanceArea;
    @BindView(R.id.image_barcode_lock_area)
    RelativeLayout mLockArea;
    @BindView(R.id.smart_code_after_auth_main_error_area)
    RelativeLayout mErrorLayout;
    @BindView(R.id.smart_code_after_auth_main_area)
    RelativeLayout mMainLayout;
    @BindView(R.id.smart_code_after_auth_time_count_area)
    RelativeLayout mTimeCountArea;
    @BindView(R.id.smart_code_after_auth_time_count_txt)
    TextView mCountTimeText;
    @BindView(R.id.smart_code_after_auth_card_name_txt)
    TextView mCardNameText;


    /**
     * Created in onCreateView and nulled in onDestroy. The click handlers and onResume call it
     * unchecked, while the expired-dialog callback checks for null.
     */
    private SmartCodeAuthedPresenter presenter;
    private MyApplication application;
    /**
     * Holds the activity intent's "token" extra, which is handed to the presenter.
     */
    private String startSecurityCheck;
    /**
     * Seconds left on the countdown, decremented once per tick by countdownTask.
     */
    private int remainingSeconds;
    /**
     * The same value in milliseconds, kept so that stopCountdown can redisplay the figure from the
     * last tick.
     */
    private int remainingMillis;
    /**
     * Set by a click handler before it acts. The handler returns early while this is true, until
     * hideStatusViews, a dialog method or onResume clears it.
     */
    private boolean actionInProgress;
    /**
     * Starts true so the first onResume requests a code. Dialog methods clear it, and their OK
     * buttons set it again.
     */
    private boolean needsReload;
    private boolean initialResume;
    /**
     * True after each resume; the first state method to log a screen clears it, so later state
     * changes in the same resume are not logged.
     */
    private boolean screenLogPending;
    View rootView;
    private Unbinder unbinder;
    /**
     * Formats a millisecond count as minutes and seconds. For example, under a whole-hour
     * time-zone offset, 90000 shows as "01:30".
     */
    private SimpleDateFormat stopSecurityCheck = new SimpleDateFormat("mm:ss", Locale.JAPAN);
    private SmartCodeRootActivity activity;
    private AlertDialog dialog;
    private AccountLinkReleaseRequester stateMonitor;
    /**
     * Bound to the looper of the thread that constructs the fragment, so ticks run there and can
     * update views.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Decrements before displaying, which is why startCountdown adds one. With "30", the first
     * tick shows 00:30, and the run that reaches 0 shows 00:00 and opens the expired dialog
     * without reposting.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            mCountTimeText.setText(stopSecurityCheck.format(remainingSeconds * 1000));
            remainingMillis = remainingSeconds * 1000;
            if (remainingSeconds == 0) {
                showCodeExpiredDialog();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * All three flags start true, so the first resume requests a code, shows the error layout and
     * logs a screen.
     */
    public SmartCodeAuthedFragment() {
        super();
        this.startSecurityCheck = null;
        this.needsReload = true;
        this.initialResume = true;
        this.screenLogPending = true;
    }

    /**
     * Hides every status overlay and clears actionInProgress, so any state method that calls this
     * accepts taps again.
     */
    private void hideStatusViews() {
        mReloadTxt.setVisibility(View.GONE);
        mQRCodeLoadFailedArea.setVisibility(View.GONE);
        mQRCodeLoadFailedImage.setVisibility(View.GONE);
        mLoadFailedArea.setVisibility(View.GONE);
        mLockArea.setVisibility(View.GONE);
        mMaintenanceArea.setVisibility(View.GONE);
        this.actionInProgress = false;
    }

    /**
     * Passing false enables the QR area and reload button and disables the time-count area, so
     * tapping the failed-code image requests a new code.
     */
    private void showReloadState() {
        setControlsEnabled(false);
        mQRCodeLoadFailedArea.setVisibility(View.VISIBLE);
        mQRCodeLoadFailedImage.setVisibility(View.VISIBLE);
        mTimeCountArea.setVisibility(View.GONE);
        mReloadTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels any pending tick and shows remainingMillis, which is 0 before the first tick has
     * run.
     */
    @Override
    public void stopCountdown() {
        handler.removeCallbacks(countdownTask);
        mCountTimeText.setText(stopSecurityCheck.format(remainingMillis));
    }

    @Override
    public void showMaintenance() {
        // Secure mode is turned off because only placeholder codes are shown in this state.
        activity.setScreenSecure(false);
        setErrorVisible(false);
        hideStatusViews();
        mMaintenanceArea.setVisibility(View.VISIBLE);
        // Runs after hideStatusViews, so the failed-image overlay and reload text appear on top of
        // the maintenance area.
        showReloadState();
        // Fixed sample codes shown while no valid code is available
        renderCodes("31580000123456709920315800001234567099203158000012345670","hQVDUFYwMWK+QxrjFCJTOBUSREjYOLrRMQT0TssLbBMbVJQFyQKDD9dcZIUcPQSdXNI4Jcg4DXGcNmM0Ktm3IRZQE7QVYtsNTRUDBrJBCUWSPVrQRROiGwS9Sta8MBEwVcQ9HJV4NPdQXbLSUEBKQRwOUQXSR5MNTcxHICKJRaXHVTQBNWgX",null);
        // Logs the screen at most once per resume.
        if (this.screenLogPending) {
            this.trackScreen(ScreenName.MYJCB_PAY_AUTHED_MAINTAINANCE);
            this.screenLogPending = false;
        }
    }

    /**
     * Has the same sequence as showMaintenance, but with the load-failed area shown and a
     * different screen name logged.
     */
    public void showLoadFailed() {
        activity.setScreenSecure(false);
        setErrorVisible(false);
        hideStatusViews();
        mLoadFailedArea.setVisibility(View.VISIBLE);
        showReloadState();
        renderCodes("31580000123456709920315800001234567099203158000012345670","hQVDUFYwMWK+QxrjFCJTOBUSREjYOLrRMQT0TssLbBMbVJQFyQKDD9dcZIUcPQSdXNI4Jcg4DXGcNmM0Ktm3IRZQE7QVYtsNTRUDBrJBCUWSPVrQRROiGwS9Sta8MBEwVcQ9HJV4NPdQXbLSUEBKQRwOUQXSR5MNTcxHICKJRaXHVTQBNWgX",null);
        if (this.screenLogPending) {
            this.trackScreen(ScreenName.MYJCB_PAY_AUTHED_FAILED);
            this.screenLogPending = false;
        }
    }

    /**
     * Opened by the countdown at zero. needsReload is cleared so a resume does not request a code
     * while the dialog is up. The dialog cannot be cancelled, so only OK closes it, and OK both
     * restores needsReload and requests a fresh code.
     */
    public void showCodeExpiredDialog() {
        actionInProgress = false;
        needsReload = false;
        activity.setScreenSecure(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getContext().getString(R.string.smart_code_code_expired_title));
        builder.setMessage(getContext().getString(R.string.smart_code_code_expired_message));
        builder.setPositiveButton(getContext().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        needsReload = true;
                        if (presenter != null) {
                            presenter.requestCode();
                        }
                    }
                });
        builder.setCancelable(false);
        // Kept in a field so that onResume and onDestroyView can dismiss it; the other dialogs are
        // not stored here.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The monitor is created on first use. The countdown is stopped only when a not-yet-running
     * monitor is started, so repeat calls do nothing.
     */
    @Override
    public void startStateMonitor() {
        if (stateMonitor == null) {
            stateMonitor = new AccountLinkReleaseRequester(getContext());
        }
        if (!stateMonitor.isRunning()) {
            stopCountdown();
            stateMonitor.start();
        }
    }

    /**
     * OK leads to the load-failed view rather than a new request; the next resume reloads because
     * needsReload is set again.
     */
    @Override
    public void showRequestFailedDialog() {
        activity.setScreenSecure(false);
        actionInProgress = false;
        needsReload = false;
        AccountLinkReleaseNavigator.showRequestFailedDialog(getActivity(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        needsReload = true;
                        showLoadFailed();
                    }
                });
    }

    @Override
    public void showServiceErrorDialog() {
        actionInProgress = false;
        needsReload = false;
        activity.setScreenSecure(false);
        AccountLinkReleaseNavigator.showServiceErrorDialog(getActivity(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        needsReload = true;
                        showLoadFailed();
                    }
                });
    }

    /**
     * While the maintenance page is open, actionInProgress stays true until onResume clears it.
     */
    @OnClick(2131232108)
    void onClickMaintenanceButton() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        if (getActivity() != null) {
            PresenterCleaner.showDialogScreen(getActivity(), WebPageType.INFORM_MAINTENANCE);
            ActivityStack.getInstance().applyTransition(getActivity());
        }
    }

    @OnClick(2131232097)
    void onClickPreAuthHowToUseButton() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        // The countdown stops before leaving. On return, onResume requests a new code because
        // needsReload is still true unless a dialog cleared it.
        stopCountdown();
        AnalyticsTracker.logEvent(AnalyticsEvent.MYJCB_PAY_HOW_TO_USE, null);
        Intent intent = SmartCodeHowToUseActivity.newIntent(MyApplication.getAppContext());
        startActivity(intent);
        if (getActivity() != null) {
            ActivityStack.getInstance().applyTransition(getActivity());
        }
    }

    @OnClick(2131232109)
    void onClickQRCodeArea() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        // actionInProgress stays set until the presenter answers through a state or dialog method.
        presenter.requestCode();
    }

    @OnClick(2131232104)
    void onClickReloadArea() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        presenter.requestCode();
    }

    @OnClick(2131232115)
    void onClickTimeCountArea() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        // Stopping first keeps an old tick from firing, or opening the expired dialog, while the
        // new request is running.
        stopCountdown();
        presenter.requestCode();
    }

    @OnClick(2131232117)
    void onClickUsageHistoryButton() {
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;
        // Stops the countdown before moving to the usage-history screen, just as the how-to-use
        // button does.
        stopCountdown();
        AnalyticsTracker.logEvent(AnalyticsEvent.MYJCB_PAY_HISTORY, null);
        startActivity(SmartCodeDealListActivity.createIntent(MyApplication.getAppContext()));
        if (getActivity() != null) {
            ActivityStack.getInstance().applyTransition(getActivity());
        }
    }

    /**
     * The cast requires the host to be a SmartCodeRootActivity, since the state methods call its
     * setScreenSecure. The token must be read before it is passed to the presenter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_smart_code_authed, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        activity = (SmartCodeRootActivity) getActivity();
        if (getActivity() != null && getActivity().getIntent() != null) {
            startSecurityCheck = getActivity().getIntent().getStringExtra("token");
        }
        presenter = SmartCodeAuthedPresenterImpl.create(this);
        presenter.setToken(startSecurityCheck);
        application = (MyApplication) MyApplication.getAppContext();
        // Button visibility and card name come from the application's user data, read once per
        // view creation.
        mMaintenanceButton.setVisibility(application.getUserData().smartCode.maintenance.showButton
                ? View.VISIBLE
                : View.GONE);
        mCardNameText.setText(application.getUserData().smartCode.card.name);
        // Starts with every status overlay hidden; onResume then shows the error layout until a
        // state method swaps it out.
        hideStatusViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
        // Removing the pending tick stops a countdown posted earlier from running after the
        // fragment is destroyed.
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the expired-code dialog so it does not outlive the view.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels every pending ApiManager request. A code request dropped here is issued again by
        // onResume while needsReload is true.
        ApiManager.getInstance().cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume shows the error layout; later resumes keep whatever state is on
        // screen.
        if (this.initialResume) {
            this.setErrorVisible(true);
            this.initialResume = false;
        }
        actionInProgress = false;
        // An app-wide refresh request closes any expired dialog, forces a reload and is consumed
        // so that it fires once.
        if (getContext() != null && MyApplication.from(getContext()).codeRefreshRequested) {
            if (dialog != null) {
                dialog.dismiss();
            }
            MyApplication.from(getContext()).codeRefreshRequested = false;
            needsReload = true;
        }
        if (needsReload) {
            presenter.requestCode();
        }
        // Re-armed last so the state method answering this resume logs its screen.
        this.screenLogPending = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The countdown stops only when the app process is in the background, not on every stop.
        if (getContext() != null && MyApplication.from(getContext()).getProcessState() == MyApplication.ProcessState.BACKGROUND) {
            stopCountdown();
        }
        PresenterCleaner.release(stateMonitor);
    }

    @Override
    public void showLocked() {
        activity.setScreenSecure(false);
        setErrorVisible(false);
        hideStatusViews();
        mLockArea.setVisibility(View.VISIBLE);
        // Hidden here and again by showReloadState, so the countdown is never shown while locked.
        mTimeCountArea.setVisibility(View.GONE);
        showReloadState();
        renderCodes("31580000123456709920315800001234567099203158000012345670","hQVDUFYwMWK+QxrjFCJTOBUSREjYOLrRMQT0TssLbBMbVJQFyQKDD9dcZIUcPQSdXNI4Jcg4DXGcNmM0Ktm3IRZQE7QVYtsNTRUDBrJBCUWSPVrQRROiGwS9Sta8MBEwVcQ9HJV4NPdQXbLSUEBKQRwOUQXSR5MNTcxHICKJRaXHVTQBNWgX",null);
        if (this.screenLogPending) {
            this.trackScreen(ScreenName.MYJCB_PAY_AUTHED_LIMIT);
            this.screenLogPending = false;
        }
    }

    @Override
    public void showCodeReady() {
        // The only place the screen is made secure: a live code is displayed.
        activity.setScreenSecure(true);
        setErrorVisible(false);
        // true enables the time-count area and disables the QR and reload taps, so a tap on the
        // timer refreshes the code.
        setControlsEnabled(true);
        hideStatusViews();
        mTimeCountArea.setVisibility(View.VISIBLE);
        if (this.screenLogPending) {
            this.trackScreen(ScreenName.MYJCB_PAY_AUTHED);
            this.screenLogPending = false;
        }
    }

    /**
     * Puts the token under "token" in a new Bundle; onCreateView reads the token from the activity
     * intent's "token" extra.
     */
    public static SmartCodeAuthedFragment newInstance(String startSecurityCheck) {
        SmartCodeAuthedFragment fragment = new SmartCodeAuthedFragment();
        Bundle args = new Bundle();
        args.putString("token", startSecurityCheck);
        return fragment;
    }

    @Override
    public void showMaintenanceNotice() {
        activity.setScreenSecure(false);
        actionInProgress = false;
        needsReload = false;
        AccountLinkReleaseNavigator.showMaintenanceDialog(getActivity(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // OK switches to the maintenance view with its placeholder codes and marks
                        // the screen for reload on the next resume.
                        needsReload = true;
                        showMaintenance();
                    }
                });
    }

    @Override
    public void showAuthErrorDialog() {
        activity.setScreenSecure(false);
        actionInProgress = false;
        needsReload = false;
        AccountLinkReleaseNavigator.showAuthErrorDialog(getActivity(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        needsReload = true;
                        showLoadFailed();
                    }
                });
    }

    @Override
    public void stopStateMonitor() {
        // Does nothing if startStateMonitor never created a monitor.
        AccountLinkReleaseRequester monitor = stateMonitor;
        if (monitor == null) {
            return;
        }
        monitor.stop();
    }

    @Override
    public void setErrorVisible(boolean show) {
        if (show) {
            // INVISIBLE rather than GONE keeps both layouts' space, so switching between them does
            // not shift the layout.
            mMainLayout.setVisibility(View.INVISIBLE);
            mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mMainLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showRetryDialog() {
        activity.setScreenSecure(false);
        actionInProgress = false;
        needsReload = false;
        DialogHelper.showRetryDialog(getActivity(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        needsReload = true;
                        showLoadFailed();
                    }
                });
    }

    /**
     * The QR area and reload button always take the opposite enabled state to the time-count area.
     */
    private void setControlsEnabled(boolean controlsActive) {
        mQrCodeArea.setEnabled(!controlsActive);
        mReloadButton.setEnabled(!controlsActive);
        mTimeCountArea.setEnabled(controlsActive);
    }

    @Override
    public void startCountdown(String countdownParam) {
        // parseInt throws on a non-numeric value. The added 1 offsets the decrement in the first
        // tick, so "60" first displays 01:00.
        remainingSeconds = Integer.parseInt(countdownParam) + 1;
        // Shows 00:00 until the immediately posted first tick replaces it.
        mCountTimeText.setText(stopSecurityCheck.format(0));
        // Removing the old callback first keeps two tick chains from running at once and counting
        // down twice as fast.
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
    }

    @Override
    public void renderCodes(final String barcodeValue, final String qrCodeContent, final String title) {
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        View barcodeSpace = rootView.findViewById(R.id.smart_code_after_auth_barcode_space);
        int barcodeSpaceMargin = barcodeSpace.getPaddingLeft() + barcodeSpace.getPaddingRight();
        // The padding is already in pixels; the screen width less the padding is passed to the
        // barcode generator as a width.
        int newWidth = size.x - barcodeSpaceMargin;
        // For example, a 1080-pixel-wide display with 48 pixels of padding on each side gives a
        // width of 984.
        Bitmap barcodeBitmap = CodeImageGenerator.createBarcode(barcodeValue, newWidth);
        ImageView mBarcodeImageView = rootView.findViewById(R.id.smart_code_after_auth_barcode_image);
        mBarcodeImageView.setImageBitmap(barcodeBitmap);
        // The QR bitmap always gets a fixed size of 160, whatever the display width.
        Bitmap qrCodeBitmap = CodeImageGenerator.createQrCode(qrCodeContent, 160);
        ImageView mQrCodeImageView = rootView.findViewById(R.id.smart_code_after_auth_qr_code_image);
        mQrCodeImageView.setImageBitmap(qrCodeBitmap);
        // A null title, as used by the placeholder states, leaves the countdown text as it is.
        if (title != null) {
            TextView mCountTimeText = rootView.findViewById(R.id.smart_code_after_auth_time_count_txt);
            mCountTimeText.setText(title);
        }
    }

    @Override
    public void showApiError(ApiErrorCode error, boolean removeLink) {
        // Unlike the dialog methods, this leaves needsReload unchanged, so the next resume still
        // requests a code.
        actionInProgress = false;
        activity.setScreenSecure(false);
        AccountLinkReleaseNavigator.showApiError(getActivity(), error, removeLink);
    }

    @Override
    public void showConnectionErrorDialog() {
        activity.setScreenSecure(false);
        actionInProgress = false;
        // OK leads to the load-failed view; needsReload is restored then so that a later resume
        // retries.
        needsReload = false;
        DialogHelper.showNetworkErrorDialog(getActivity(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        needsReload = true;
                        showLoadFailed();
                    }
                });
    }

    @Override
    public void showErrorDialog(ApiError e) {
        activity.setScreenSecure(false);
        actionInProgress = false;
        needsReload = false;
        // Passes the ApiError to the failure dialog; the OK button follows the same path as the
        // other error dialogs.
        AccountLinkReleaseNavigator.showFailure(getActivity(), e,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        needsReload = true;
                        showLoadFailed();
                    }
                });
    }

    /**
     * Skips logging when the process has just returned to the foreground. The presenter is
     * dereferenced here, so this must run only while the fragment holds one.
     */
    private void trackScreen(ScreenName screen) {
        if (getContext() != null && MyApplication.from(getContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            presenter.sendScreenView(getContext(), screen);
            AnalyticsTracker.logScreen(screen.getScreenName());
        }
    }
}
