/*
 * Sets up the Adobe Mobile SDK. It binds the application and log level, then registers six
 * extensions and starts MobileCore inside one try block.
 */
package initializers

import android.app.Application
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import timber.log.Timber

class AdobeAnalyticsInitializer(
    private val application: Application,
    private val loggingMode: LoggingMode
) : DownloadDelegate {
    override fun initialize() {
        // The application and log level are set outside the try, so exceptions from these two
        // calls are not caught here.
        MobileCore.setApplication(application)
        MobileCore.setLogLevel(loggingMode)
        try {
            Assurance.registerExtension()
            Analytics.registerExtension()
            Identity.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            UserProfile.registerExtension()
            MobileCore.start {}
        } catch (e: Exception) {
            Timber.tag("b")
            // An exception from registration or start is logged and swallowed. Extensions
            // registered before the failure stay registered, and start is skipped.
            Timber.e("AdobeAnalytics initialization failed")
        }
    }
}
