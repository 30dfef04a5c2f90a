/*
 * Shared helpers for the Robolectric tests. One logs the user in through the app's own view models
 * before a screen is recreated; the other draws the window and compares pixel lightness inside
 * given boxes.
 */
package jp.co.jaldevik.my.ui.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModelProvider
import app.auth.state.Resource
import app.login.state.LoginEvent
import app.model.LoginType
import app.ui2.BaseActivity
import jp.co.jaldevik.my.ui.login.myjcbid.logic.RealIdPasswordLoginViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app against the replacement server and logs the user in through the app's own
 * ID/password login view model, as the login screen does.
 */
fun loginThroughTheApp(activity: BaseActivity, id: String = "taro.yamada", password: String = "Minato2024") {
    // Blocks the test thread until the app launch data has been fetched, so the login event is
    // sent only after it.
    runBlocking { activity.viewModel.appLaunchRepository.getAppLaunch() }
    val login = ViewModelProvider(activity)[RealIdPasswordLoginViewModel::class.java]
    login.sendEvent(LoginEvent.LoginButtonTapped(LoginType.ID_PASSWORD, id, password))
    // Runs at most 200 rounds of about 20 ms, roughly 4 s in all. Each round idles the main looper
    // so the view model's posted work runs. Once the state is Success, the remaining rounds do
    // nothing.
    repeat(200) {
        if (login.state.value.loginAuth !is Resource.Success) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
    assertTrue(login.state.value.loginAuth is Resource.Success)
}

/** Draws the activity's window and asserts that within each box the pixels' lightness spreads by more than [spread]. */
fun assertStandsOut(activity: Activity, boxes: List<Rect>, spread: Double) {
    val root = activity.window.decorView
    val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    boxes.forEach { box ->
        val lightness = (box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { y -> screen.getPixel(x, y) } }
            .map { (0.299 * Color.red(it) + 0.587 * Color.green(it) + 0.114 * Color.blue(it)) / 255 }
        assertTrue("$box", lightness.max() - lightness.min() > spread)
    }
}
