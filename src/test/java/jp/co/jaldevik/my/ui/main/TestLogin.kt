package jp.co.jaldevik.my.ui.main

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
    runBlocking { activity.viewModel.appLaunchRepository.getAppLaunch() }
    val login = ViewModelProvider(activity)[RealIdPasswordLoginViewModel::class.java]
    login.sendEvent(LoginEvent.LoginButtonTapped(LoginType.ID_PASSWORD, id, password))
    repeat(200) {
        if (login.state.value.loginAuth !is Resource.Success) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
    assertTrue(login.state.value.loginAuth is Resource.Success)
}
