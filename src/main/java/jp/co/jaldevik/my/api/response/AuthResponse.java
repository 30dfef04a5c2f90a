package jp.co.jaldevik.my.api.response;

// P15-SKELETON
public class AuthResponse {
}
