/*
 * Subclasses override the three open hooks. Only isSystemBarsVisible is read here, and only once
 * in onCreate, after the base class has run.
 */
package dynamiclinkui

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ui2.NetworkErrorActivity

/**
 * Base of the dynamic link screen: the screen says whether it shows a toolbar and the system
 * bars; without system bars they are hidden when the screen is created.
 */
abstract class DynamicLinkBaseActivity : NetworkErrorActivity() {
    open fun getToolbarSettings(): Any? = null

    open fun isToolbarVisible() = true

    open fun isSystemBarsVisible() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isSystemBarsVisible()) {
            // Hides the status and navigation bars together. This happens only at creation, so a
            // hook whose answer changes later has no effect on the bars.
            WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
