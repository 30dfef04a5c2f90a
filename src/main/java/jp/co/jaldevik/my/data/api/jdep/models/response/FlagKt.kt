@file:JvmName("FlagKt")

package jp.co.jaldevik.my.data.api.jdep.models.response

/**
 * 判定フラグを Boolean に変換する
 */
fun Flag.fromRawData(): Boolean = this == Flag.TRUE
