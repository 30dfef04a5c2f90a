package jp.co.jaldevik.my.view.activity.login

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import jp.co.jaldevik.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The passcode screens' base sets no content and nothing starts it: the manifest declares the
 * screens built on it, not the base. On the setting screen four number keys make the passcode that
 * the confirmation is started with.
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

    @Test
    fun fourKeysStartTheConfirmationWithTheirDigits() {
        val intent = CydeNixActivity.createIntent(RuntimeEnvironment.getApplication(), true)
        val activity = Robolectric.buildActivity(CydeNixActivity::class.java, intent).setup().get()
        for (key in intArrayOf(R.id.passcode_keyboard_two, R.id.passcode_keyboard_five, R.id.passcode_keyboard_eight, R.id.passcode_keyboard_zero)) {
            activity.findViewById<View>(key)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle() // the keys take a tap again once the looper has run
        }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CydeNixConfirmActivity::class.java.name, next.component!!.className)
        assertEquals("2580", next.getStringExtra("passcode"))
    }
}
