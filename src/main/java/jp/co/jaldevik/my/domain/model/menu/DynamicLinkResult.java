package jp.co.jaldevik.my.domain.model.menu;

// P15-SKELETON
public class DynamicLinkResult {
}
