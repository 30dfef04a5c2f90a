package jp.co.jaldevik.my.helper.navigation;

// P15-SKELETON
public class ScreenNavigator {
}
