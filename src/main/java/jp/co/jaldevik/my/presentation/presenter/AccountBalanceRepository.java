package jp.co.jaldevik.my.presentation.presenter;

// P15-SKELETON
public class AccountBalanceRepository {
}
