package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * 結果コード
 */
interface ResultCode
