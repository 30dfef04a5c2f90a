/*
 * Base activity whose tracking property defers to an overridable function, false unless a subclass
 * overrides it.
 */
package qrcamera

import app.ui2.NetworkErrorActivity

/**
 * Base of the SQRC identification screen: the screen says whether its page is reported on resume.
 */
abstract class QrCameraBaseActivity : NetworkErrorActivity() {

    open fun shouldTrackScreen(): Boolean = false

    override val shouldTrackScreen: Boolean
        get() = shouldTrackScreen()
}
