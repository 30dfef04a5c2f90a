/*
 * Connects the splash view to NotificationChannelHelper. It asks the helper to create the channel,
 * then calls the view's success or error callback. Any runtime exception during creation is logged
 * under the caller's tag and turned into the error callback, including the helper's error for a
 * missing manager.
 */
package jp.co.jaldevik.my.view.presenter.splash;

import android.content.Context;

import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.view.contract.splash.SplashContract;

/**
 * Splash presenter: creates the push notice channel and reports the outcome to the view.
 */
public class NotificationSplashPresenter implements SplashContract.SplashPresenter {
    private final Context context;
    private final SplashContract.SplashView view;
    private final NotificationChannelHelper channelHelper;

    public NotificationSplashPresenter(Context context, SplashContract.SplashView view,
                                       NotificationChannelHelper channelHelper) {
        this.context = context;
        this.view = view;
        this.channelHelper = channelHelper;
    }

    @Override
    public void createNotificationChannel(String channelId, String channelName, String tag) {
        try {
            channelHelper.createChannel(channelId, channelName);
            // This call sits inside the try, so a runtime exception thrown by the view's success
            // callback also ends in the error branch.
            view.onNotificationChannelCreated();
        } catch (RuntimeException e) {
            // The tag comes from the caller, so the log line appears under whatever screen asked
            // for the channel.
            Logger.log(tag, "channel creation failed: " + e);
            view.onNotificationChannelError();
        }
    }
}
