package jp.co.jaldevik.my.passcode.ui.view;

// P15-SKELETON
public class PasscodeLockView {
}
