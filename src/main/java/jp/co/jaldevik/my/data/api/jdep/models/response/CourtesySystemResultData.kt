/*
 * Wraps an optional CourtesySystemData, which defaults to null when absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CourtesySystemResultData(
    /** 優待結果情報 */
    val courtesySystemData: CourtesySystemData? = null,

) {
}
