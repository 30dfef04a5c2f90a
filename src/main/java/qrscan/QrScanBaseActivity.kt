/*
 * Base activity whose tracking property defers to an overridable function, false unless a subclass
 * overrides it.
 */
package qrscan

import app.ui2.NetworkErrorActivity

/**
 * Base of the QR scan's result screens: the screen says whether its page is reported on resume.
 */
abstract class QrScanBaseActivity : NetworkErrorActivity() {

    open fun shouldTrackScreen(): Boolean = false

    override val shouldTrackScreen: Boolean
        get() = shouldTrackScreen()
}
