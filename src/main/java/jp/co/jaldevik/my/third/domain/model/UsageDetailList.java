package jp.co.jaldevik.my.third.domain.model;

// P15-SKELETON
public class UsageDetailList {
}
