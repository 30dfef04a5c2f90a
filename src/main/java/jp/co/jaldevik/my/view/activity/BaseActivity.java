/*
 * Shared base for the app's screens. It logs each lifecycle step, turns Adobe Mobile lifecycle
 * collection on and off, registers this activity as a timeout listener, and subscribes it to the
 * EventBus while it is started. Each sendRequest overload records the screen in analytics and
 * sends a request through ApiClient. On success the body goes to handleResponse, which posts a
 * SystemStatusEvent for three system-status error types; onEventMainThread receives that event and
 * shows the matching dialog. In every other case the caller's follow-up Runnable runs. The busy
 * flag is cleared in onResume and set by tryAcquire.
 */
package jp.co.jaldevik.my.view.activity;

import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.Optional;

import com.adobe.mobile.Config;

import java.lang.ref.WeakReference;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.common.AccountStatusUpdater;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants.ScreenId;
import jp.co.jaldevik.my.common.AppContext;
import jp.co.jaldevik.my.common.AppDatabase;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.event.SystemStatusEvent;
import jp.co.jaldevik.my.view.activity.before_top.SplashActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <b>概要</b>　Activityの基底クラス<br>
 */
public class BaseActivity extends FragmentActivity implements AppDatabase.TimeoutListener {

	/** 処理待ちフラグ */
	public boolean busy;

	/** ダイアログオブジェクト */
	public AlertDialog dialog;

	/**
	 * One wrapper is kept as a field so that registerListener and unregisterListener both pass the
	 * identical object to the data store.
	 */
	private final WeakReference<AppDatabase.TimeoutListener> listenerRef = new WeakReference<AppDatabase.TimeoutListener>(this);

	/**
	 * Returns true when work is already pending, so the caller should skip; otherwise it sets busy
	 * and returns false. Example: on two quick taps the first call returns false and sets busy,
	 * and the second returns true until onResume clears the flag.
	 */
	public boolean tryAcquire(){
		if (busy){
			return true;
		}else{
			busy = true;
			return false;
		}
	}

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log(getClass().getSimpleName() + " onCreate");
		Config.setContext(getApplicationContext());
		// Every screen except SplashActivity is attached to InquiryNavigator.
		if (!(this instanceof SplashActivity)) {
			InquiryNavigator.attach(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.log(getClass().getSimpleName() + " onStart");
		// Registration here is paired with unregisterListener in onStop, so only activities
		// between onStart and onStop receive timeout callbacks and show their dialog.
		registerListener((MyApplication)MyApplication.getInstance());
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log(getClass().getSimpleName() + " onResume");
		Config.collectLifecycleData(this);
		// Busy is cleared on every resume, so a screen the user comes back to accepts input again.
		busy = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.log(getClass().getSimpleName() + " onPause");
		Config.pauseCollectingLifecycleData();
	}
	
	@Override
	public void onStop() {
		// Unsubscribing here is paired with the registration in onStart, so a stopped activity
		// shows no system-status dialogs.
		EventBus.getDefault().unregister(this);
		super.onStop();
		Logger.log(getClass().getSimpleName() + " onStop");
		unregisterListener((MyApplication)MyApplication.getInstance());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.log(getClass().getSimpleName() + " onDestroy");
		// This runs whenever any screen derived from this class is destroyed.
		AccountStatusUpdater.clear();
	}

	/**
	 * システムステータスエラー時の終了処理
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SystemStatusEvent event){
		Logger.log("onEventMainThread by BaseActivity");
		// An app version error gets its own dialog. The two session statuses share showErrorDialog
		// and differ only in the boolean passed: false for no login session, true for
		// initialization. Any other status is ignored.
		switch(event.getStatus()){
			case APP_VERSION_ERROR:
				DialogHelper.showAppVersionError(this);
				break;
			case NONE_LOGIN_SESSION:
				DialogHelper.showErrorDialog(this, event.getStatus(), false);
				break;
			case LOGIN_SYSTEM_INITIALIZATION:
				DialogHelper.showErrorDialog(this, event.getStatus(), true);
				break;
			default:
				break;
		}

	}

	/**
	 * APIリクエストを送信する共通処理
	 * 
	 * @param screenId
	 *            　画面ID
	 * @param isBusyProc
	 *            　処理待ちを行うか
	 */
	protected void sendRequest(Context context, ScreenId screenId, boolean isBusyProc) {
		// While the process state is RETURNED_TO_FOREGROUND, both the analytics screen tracking
		// and the request are skipped. No follow-up is lost because this overload has none.
		if (MyApplication.getInstance(getApplicationContext()).getProcessState() == MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			return;
		}

		sendRequest(context, screenId, null, isBusyProc);
	}

	/**
	 * APIリクエストを送信する共通処理(後続の処理を引数で受け取りrunメソッドとして実行する。)
	 * 
	 * @param screenId
	 *            　画面ID
	 * @param exec
	 *            HTTPレスポンス取得後に実行したい処理
	 * @param isBusyProc
	 *            　処理待ちを行うか
	 */
	public void sendRequest(Context context, ScreenId screenId, final Runnable exec, boolean isBusyProc) {
		// 画面ID設定
		AnalyticsTracker.trackScreen(screenId.getId());

		// With isBusyProc the request goes through tryRequest. If that returns false, exec runs at
		// once, so the follow-up still happens. On a network failure exec also runs, which means
		// exec is withheld only when handleResponse posts a system-status event.
		if (isBusyProc) {
			if (!ApiClient.tryRequest(context, screenId, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
				@Override
				public void onSuccess(Call<ApiResponse> call, Response<ApiResponse> response) {
					// The body goes to handleResponse, which decides whether exec runs.
					ApiResponse res = response.body();
					handleResponse(res, exec);
				}

				@Override
				public void onFailure(Call<ApiResponse> call, Throwable t) {
					if (exec != null) {
						exec.run();
					}
				}
			}))) {
				// 処理待ちの場合は既存の実行
				if (exec != null) {
					exec.run();
				}
			}
		} else {
			// Without isBusyProc the request is always issued, and success and failure are handled
			// the same way as on the busy path.
			ApiClient.request(context, screenId, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
				@Override
				public void onSuccess(Call<ApiResponse> call, Response<ApiResponse> response) {
					ApiResponse res = response.body();
					handleResponse(res, exec);
				}

				@Override
				public void onFailure(Call<ApiResponse> call, Throwable t) {
					if (exec != null) {
						exec.run();
					}
				}
			}));
		}
	}

	/**
	 * APIリクエストを送信する共通処理
	 *
	 * @param screenId
	 *            　画面ID
	 * @param isBusyProc
	 *            　処理待ちを行うか
	 * @param isFirebaseOnly
	 *            　Firebase向けに画面IDを設定するか
	 */
	protected void sendRequest(Context context, ScreenId screenId, boolean isBusyProc, boolean isFirebaseOnly) {
		// This is the same foreground guard as the three-argument overload. When it returns,
		// neither analytics overload is called.
		if (MyApplication.getInstance(getApplicationContext()).getProcessState() == MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			return;
		}

		// Delegates with a null follow-up.
		sendRequest(context, screenId, null, isBusyProc, isFirebaseOnly);
	}

	/**
	 * APIリクエストを送信する共通処理(後続の処理を引数で受け取りrunメソッドとして実行する。)
	 *
	 * @param screenId
	 *            　画面ID
	 * @param exec
	 *            HTTPレスポンス取得後に実行したい処理
	 * @param isBusyProc
	 *            　処理待ちを行うか
	 * @param isFirebaseOnly
	 *            　Firebase向けに画面IDを設定するか
	 */
	protected void sendRequest(Context context, ScreenId screenId, final Runnable exec, boolean isBusyProc ,boolean isFirebaseOnly) {
		// 画面ID設定
		if (isFirebaseOnly){
			// FIREBASE画面ID設定
			AnalyticsTracker.trackScreen(context, screenId);
		} else {
			// isFirebaseOnly chooses between the context-and-ScreenId tracking call and tracking
			// by the id string alone.
			AnalyticsTracker.trackScreen(screenId.getId());
		}

		if (isBusyProc) {
			if (!ApiClient.tryRequest(context, screenId, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
				@Override
				public void onSuccess(Call<ApiResponse> call, Response<ApiResponse> response) {
					ApiResponse res = response.body();
					handleResponse(res, exec);
				}

				@Override
				public void onFailure(Call<ApiResponse> call, Throwable t) {
					if (exec != null) {
						exec.run();
					}
				}
			}))) {
				// 処理待ちの場合は既存の実行
				if (exec != null) {
					exec.run();
				}
			}
		} else {
			ApiClient.request(context, screenId, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
				@Override
				public void onSuccess(Call<ApiResponse> call, Response<ApiResponse> response) {
					ApiResponse res = response.body();
					handleResponse(res, exec);
				}

				@Override
				public void onFailure(Call<ApiResponse> call, Throwable t) {
					if (exec != null) {
						exec.run();
					}
				}
			}));
		}
	}

	/**
	 * レスポンスの共通処理
	 * 
	 * @param res
	 *            APIレスポンス
	 * @param exec
	 *            レスポンス処理後に実行する処理
	 */
	private void handleResponse(ApiResponse res, Runnable exec) {
		// For the three system-status types the event is posted and the method returns without
		// running exec, so a dialog replaces the caller's follow-up. Example: NONE_LOGIN_SESSION
		// is posted, then onEventMainThread calls showErrorDialog with false. Any other error
		// type, or no error, runs exec.
		if (res.hasError()) {
			// システムステータスエラーの場合
			switch (res.error.getType()) {
			case APP_VERSION_ERROR:
			case NONE_LOGIN_SESSION:
			case LOGIN_SYSTEM_INITIALIZATION:
				EventBus.getDefault().post(new SystemStatusEvent(res.error.getType()));
				return;
			default:
				break;
			}
		}
		if (exec != null) {
			exec.run();
		}
	}

	/**
	 * A tap on the header back area closes the current screen.
	 */
	@OnClick(R.id.header_screen_back_area)
	@Optional	// 存在しない可能性があるため
	void onClickScreenBackArea() {
		finish();
	}

	/**
	 * Logs the shown screen of the screens named by ScreenName: the server is told (the request is
	 * not waited for, isBusyProc is false for all of them) and the analytics screen is tracked.
	 */
	protected void logScreen(Context context, jp.co.jaldevik.my.common.ScreenName screenName, boolean isBusyProc) {
		jp.co.jaldevik.my.api.AccountLinkReleaseApi.sendScreenLog(context, screenName);
		AnalyticsTracker.trackScreen(screenName.getName());
	}

	/**
	 * The close layout is made INVISIBLE rather than GONE, so it keeps its space and the title
	 * does not shift.
	 */
	protected void setHeader(String title, boolean backButtonNeeded) {
		TextView setTittle = (TextView) findViewById(R.id.header_title_txt);
		setTittle.setText(title);
		findViewById(R.id.header_close_layout).setVisibility(backButtonNeeded?View.VISIBLE:View.INVISIBLE);
	}

	/* AppDatabase.TimeoutListener */
	@Override
	public void onLocalTimeout() {
		// Shows the same timeout dialog as onTimeoutCalculationError.
		Logger.log("TimeoutChecker","onLocalTimeout called.");
		DialogHelper.showMessageDialog(this,
				getString(R.string.timeout_dialog_tittle),
				getString(R.string.timeout_dialog_description),
				getString(R.string.ok));
	}

	@Override
	public void onTimeoutCalculationError(Throwable ex) {
		// A calculation error is shown to the user exactly like a local timeout.
		Logger.log("TimeoutChecker","onTimeoutCalculationError called.");
		DialogHelper.showMessageDialog(this,
				getString(R.string.timeout_dialog_tittle),
				getString(R.string.timeout_dialog_description),
				getString(R.string.ok));
	}

	/**
	 * If the context or its data store is null, registration is skipped silently;
	 * unregisterListener follows the same rule.
	 */
	private void registerListener(AppContext context) {
		if (context == null)
			return;
		AppDatabase database = context.getDataStore();
		if (database != null) {
			database.addListener(listenerRef);
		}
	}

	private void unregisterListener(AppContext context) {
		if (context == null)
			return;
		AppDatabase database = context.getDataStore();
		if (database != null) {
			database.removeListener(listenerRef);
		}
	}
}
