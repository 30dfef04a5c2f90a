package jp.co.jaldevik.my.presentation.contract.account;

// P15-SKELETON
public class AccountLinkReleaseView {
}
