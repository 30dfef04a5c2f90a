/*
 * Pairs a text identifier, typed with the request enum, with its text contents.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import jp.co.jaldevik.my.data.api.jdep.models.request.TextIdRequestClass

data class TextData(
    val textId: TextIdRequestClass,
    val textContents: String
)
