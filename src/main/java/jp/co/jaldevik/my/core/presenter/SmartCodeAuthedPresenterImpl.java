package jp.co.jaldevik.my.core.presenter;

// P15-SKELETON
public class SmartCodeAuthedPresenterImpl {
}
