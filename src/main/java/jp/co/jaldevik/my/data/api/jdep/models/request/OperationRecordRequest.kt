package jp.co.jaldevik.my.data.api.jdep.models.request

/**
 * 操作记录API - 入力データ
 */
data class OperationRecordRequest(
    val appPageId: String,
    val addRecordInfo: String? = null
) : Request
