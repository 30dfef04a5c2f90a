package jp.co.jaldevik.my.view.contract.splash;

// P15-SKELETON
public class SplashContract {
}
