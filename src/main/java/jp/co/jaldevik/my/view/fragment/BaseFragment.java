/*
 * Gives fragments shared lifecycle behaviour. It hands the application context to Config and
 * starts and pauses Config's lifecycle data collection on resume and pause. It keeps the fragment
 * registered on the default EventBus only between onStart and onStop, and stops the account status
 * updater when destroyed. While registered, it turns ErrorEvents into dialogs on the main thread.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.adobe.mobile.Config;

import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.event.ErrorEvent;
import jp.co.jaldevik.my.common.AccountStatusUpdater;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 動作共通のフラグメント
 *
 */
public class BaseFragment extends Fragment  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so that Config already has a context when onResume starts collection.
        Config.setContext(getActivity().getApplicationContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Config.collectLifecycleData(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }

    @Override
    public void onStop() {
        // Unregistration pairs with the registration in onStart and happens before super.onStop,
        // so a stopped fragment receives no events.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountStatusUpdater.stop();
    }

    /**
     *
     * イベントを受け取りダイアログ表示部分を共通化
     *
     * @param event イベント
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorEvent event) {
        Logger.log("onEventMainThread by BaseFragment");
        // Only the three error types listed below produce dialogs; every other type is ignored
        // here.
        switch (event.getType()) {
            case APP_VERSION_ERROR:
                // アップデート確認
                DialogHelper.showAppVersionError((Context) getActivity());
                break;
            case NONE_LOGIN_SESSION:
            case LOGIN_SYSTEM_INITIALIZATION:
                // エラーダイアログ表示
                DialogHelper.showError(getActivity(), event.getType(), 
                        event.getType() == ApiErrorInfo.ApiErrorCode.LOGIN_SYSTEM_INITIALIZATION);
                break;
            default:
                break;
        }
    }
}
