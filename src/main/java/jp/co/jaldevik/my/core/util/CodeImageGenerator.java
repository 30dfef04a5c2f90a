package jp.co.jaldevik.my.core.util;

// P15-SKELETON
public class CodeImageGenerator {
}
