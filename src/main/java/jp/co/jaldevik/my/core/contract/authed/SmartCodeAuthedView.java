package jp.co.jaldevik.my.core.contract.authed;

// P15-SKELETON
public class SmartCodeAuthedView {
}
