/*
 * Sends screen states and user actions to the Adobe MobileCore SDK. Each track method logs the
 * name and its single context pair through Timber, then wraps that pair in a one-entry map for
 * MobileCore.
 */
package analytics

import com.adobe.marketing.mobile.MobileCore
import timber.log.Timber

internal class AdobeAnalyticsTracker : AnalyticsTracker {
    override fun configure() = MobileCore.lifecyclePause()

    override fun start() = MobileCore.lifecycleStart(null)

    override fun trackState(screenId: String, contextData: Pair<String, String>) {

        // Timber.tag applies only to the next logging call, so it is set again before each log.
        Timber.tag("jp.co.jaldevik.my.data.api.analytics")
        Timber.d("Sending track state. stateName: $screenId , contextData: $contextData")

        MobileCore.trackState(screenId, mapOf(contextData))
    }

    override fun trackAction(actionName: String, contextData: Pair<String, String>) {

        Timber.tag("jp.co.jaldevik.my.data.api.analytics")
        Timber.d("Sending track action. actionName: $actionName , contextData: $contextData")

        MobileCore.trackAction(actionName, mapOf(contextData))
    }
}
