package jp.co.jaldevik.my.third.view.contract;

// P15-SKELETON
public class CardSelectMQCommonContract {
    public static class CardSelectMQCommonPresenter {
    }
    public static class CardSelectMQCommonView {
    }
}
