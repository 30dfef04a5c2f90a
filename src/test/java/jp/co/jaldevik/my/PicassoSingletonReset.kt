/*
 * A Robolectric lifecycle plugin that clears Picasso's static singleton before each test's
 * application is set up, so every App can install its own instance.
 */
package jp.co.jaldevik.my

import android.os.Looper
import com.squareup.picasso.Picasso
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Runs before each test creates its App: drops the image loader's singleton that the App of an
 * earlier test set, since App sets it once per process and the tests share one. Before the first
 * test there is no main looper yet, nor a singleton (the image loader's class needs the looper).
 */
class PicassoSingletonReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // No main looper means that no test has run yet, so there is no singleton to clear.
        if (Looper.getMainLooper() == null) return
        // The field is static, so null is passed as the receiver and null is written as its new
        // value.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }
}
