package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * my JCB PAY 解除の結果データ
 */
data class DorleRixReleaseResultData(
    val releaseResultCode: String
)
