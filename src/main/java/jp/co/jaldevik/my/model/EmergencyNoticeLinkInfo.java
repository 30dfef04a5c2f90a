package jp.co.jaldevik.my.model;

// P15-SKELETON
public class EmergencyNoticeLinkInfo {
}
