package jp.co.jaldevik.my.view.presenter.splash;

// P15-SKELETON
public class NotificationSplashPresenter {
}
