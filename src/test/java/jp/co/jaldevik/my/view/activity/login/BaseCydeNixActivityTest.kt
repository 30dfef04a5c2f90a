package jp.co.jaldevik.my.view.activity.login

import android.content.ComponentName
import android.content.pm.PackageManager
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The passcode screens' base sets no content and nothing starts it: the manifest declares the
 * screens built on it, not the base.
 */
@RunWith(RobolectricTestRunner::class)
class BaseCydeNixActivityTest {
    @Test
    fun theBaseIsNoScreenOfItsOwn() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getActivityInfo(ComponentName(app, CydeNixActivity::class.java), 0)
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            app.packageManager.getActivityInfo(ComponentName(app, BaseCydeNixActivity::class.java), 0)
        }
    }
}
