package jp.co.jaldevik.my.api.response;

// P15-SKELETON
public class DebitOverdraftResponse {
    public static class OverdraftDetailsData {
        public static class OverdraftDetailSettings {
        }
        public static class OverdraftDetailItem {
        }
    }
}
