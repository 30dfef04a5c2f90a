package jp.co.jaldevik.my.event;

// P15-SKELETON
public class BadgeClearedEvent {
}
