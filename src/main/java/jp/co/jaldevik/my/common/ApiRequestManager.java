package jp.co.jaldevik.my.common;

// P15-SKELETON
public class ApiRequestManager {
}
