package jp.co.jaldevik.my.api.request;

// P15-SKELETON
public class AddAuthRequest {
}
