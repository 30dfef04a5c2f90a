package jp.co.jaldevik.my.api;

// P15-SKELETON
public class AccountLinkReleaseApi {
}
