/*
 * Pairs a string result code with point data that may be absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PointResultData(
    val resultCode: String,
    val pointData: PointData?
)
