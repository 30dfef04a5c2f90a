package jp.co.jaldevik.my.view.helper.menu;

// P15-SKELETON
public class MenuVisibilityChecker {
}
