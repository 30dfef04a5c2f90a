package jp.co.jaldevik.my.passcode.manager;

// P15-SKELETON
public class PasscodeManager2 {
}
