package jp.co.jaldevik.my.api.response;

// P15-SKELETON
public class DebitDetailResponse {
    public static class DebitDetailsData {
        public static class DebitDetailItem {
        }
    }
}
