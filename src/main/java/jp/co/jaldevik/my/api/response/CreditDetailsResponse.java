package jp.co.jaldevik.my.api.response;

// P15-SKELETON
public class CreditDetailsResponse {
    public static class CreditDetailsData {
        public static class CreditDetailItem {
        }
        public static class CreditDetailSettings {
        }
    }
}
