package jp.co.jaldevik.my.api.response;

/**
 * Answer of a campaign entry cancellation.
 */
public class CampaignCancelStatusResponse extends ApiResponse {
}
