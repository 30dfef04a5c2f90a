/*
 * Converts an AppText response into AppText2 by matching its text id against TermsDocumentType
 * codes; a response with no result data gives null.
 */
package app.repository

import app.model.AppText2
import app.model.TermsDocumentType
import jp.co.jaldevik.my.data.api.jdep.models.response.AppText

internal object AppTextMapper : (AppText) -> AppText2? {

  override fun invoke(result: AppText): AppText2? {
    val resultData = result.resultData ?: return null
    // An id that matches no code throws IllegalArgumentException.
    val term = resultData.textData.textId.value
    return AppText2(
      TermsDocumentType.entries.find { it.code == term } ?: throw IllegalArgumentException(),
      resultData.textData.textContents,
    )
  }
}
