/*
 * Declares the splash view's result callbacks and the presenter call that creates a notification
 * channel from an id, a name and a log tag.
 */
package jp.co.jaldevik.my.view.contract.splash;

/**
 * Contract of the splash screen: the presenter creates the app's notification channel and tells
 * the view how that went.
 */
public interface SplashContract {
    /** Id of the notification channel of push notices. */
    String CHANNEL_ID = "com.solrelor.mbaas.push.channel";
    /** Log tag of the channel creation. */
    String NOTIFICATION_TAG = "SplashNotification";

    /** The splash screen. */
    interface SplashView {
        /**
         * Called when channel creation succeeds; failure goes to onNotificationChannelError.
         */
        void onNotificationChannelCreated();

        void onNotificationChannelError();
    }

    /** Work of the splash screen. */
    interface SplashPresenter {
        void createNotificationChannel(String channelId, String channelName, String tag);
    }
}
