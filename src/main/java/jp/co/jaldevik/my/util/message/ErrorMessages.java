package jp.co.jaldevik.my.util.message;

// P15-SKELETON
public class ErrorMessages {
}
