/*
 * Holds an event code and campaign course number as a Request.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

data class CampaignReleaseRequest(
    val eventCode: String,
    val campaignCourseNo: String
) : Request
