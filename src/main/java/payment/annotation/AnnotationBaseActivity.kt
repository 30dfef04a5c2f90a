/*
 * Base activity whose tracking flag comes from an overridable function that is false by default.
 */
package payment.annotation

import app.ui2.NetworkErrorActivity

/**
 * Base of the payment details annotation; injected by the app component like every
 * [app.ui2.BaseActivity]. The screen says whether its page is reported on resume.
 */
abstract class AnnotationBaseActivity : NetworkErrorActivity() {

    open fun shouldTrackScreen(): Boolean = false

    /**
     * Read on every access, so overriding the function is enough to change it.
     */
    override val shouldTrackScreen: Boolean
        get() = shouldTrackScreen()
}
