/*
 * A function object that takes the possibly null resultData out of an AppRun response for
 * fetchAppRun.
 */
package app.repository

import jp.co.jaldevik.my.data.api.jdep.models.response.AppRun
import jp.co.jaldevik.my.data.api.jdep.models.response.AppRunResultData

internal object AppRunResultExtractor : (AppRun) -> AppRunResultData? {
  override fun invoke(result: AppRun) = result.resultData
}
