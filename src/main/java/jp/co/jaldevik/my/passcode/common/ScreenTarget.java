package jp.co.jaldevik.my.passcode.common;

// P15-SKELETON
public class ScreenTarget {
}
