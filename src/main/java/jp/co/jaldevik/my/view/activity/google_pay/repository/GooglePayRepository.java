package jp.co.jaldevik.my.view.activity.google_pay.repository;

// P15-SKELETON
public class GooglePayRepository {
}
