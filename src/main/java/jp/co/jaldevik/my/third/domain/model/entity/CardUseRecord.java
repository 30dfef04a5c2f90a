package jp.co.jaldevik.my.third.domain.model.entity;

// P15-SKELETON
public class CardUseRecord {
}
