package jp.co.jaldevik.my.third.view.custom;

// P15-SKELETON
public class AccountBalanceInfoHolder {
}
