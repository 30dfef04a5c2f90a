package jp.co.jaldevik.my.third.view.contract;

// P15-SKELETON
public class UsageDetailDBConfirmContract {
}
