package jp.co.jaldevik.my.third.presenter;

// P15-SKELETON
public class CardUseDetailPresenter {
}
