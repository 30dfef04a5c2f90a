package jp.co.jaldevik.my.helper.dialog;

// P15-SKELETON
public class AccountLinkReleaseNavigator {
}
