package jp.co.jaldevik.my.helper.presenter;

// P15-SKELETON
public class AccountLinkReleaseRequester {
}
