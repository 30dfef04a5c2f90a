/*
 * Acts as a routing screen at the start of login: it reads the login view model from a composition
 * local, sends one Initialize event carrying whether the device can authenticate biometrically,
 * and then waits for the state's loginType. Once loginType is set, it starts the matching login
 * activity as the root of a fresh task without animation and finishes itself. Screen tracking is
 * switched off and no analytics state is supplied.
 */
package jp.co.jaldevik.my.ui.login

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import jp.co.jaldevik.my.ui.login.auto.AutoLoginActivity
import jp.co.jaldevik.my.ui.login.biometric.BiometricLoginActivity
import jp.co.jaldevik.my.ui.login.myjcbid.LoginActivity
import jp.co.jaldevik.my.ui.login.passcode.PasscodeLoginActivity
import loginlogic.LocalLoginViewModelFactory
import app.login.logic.LoginEvent
import app.login.logic.LoginScreen
import app.model.DeviceInfoSource
import app.model.LoginType
import app.navigation.canAuthenticateBiometric
import app.navigation.startActivityNoAnimAndFinish
import app.events.LoginActivityBase

class MainActivity : LoginActivityBase() {

    @Composable
    override fun Content() {
        LoginScreen {
            val viewModel = LocalLoginViewModelFactory.current()
            val state = viewModel.state.collectAsState()
            // Wraps the view model's sendEvent in a plain function, so the effects below only need
            // a callback.
            val event: (LoginEvent) -> Unit = { viewModel.sendEvent(it) }
            val mappedState = state.value
            val effects = viewModel.effects()

            // Initial event carrying whether biometric authentication is available
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs once when the screen enters composition and is not
                // repeated on recomposition, so the view model gets a single Initialize.
                event(LoginEvent.Initialize(this@MainActivity.canAuthenticateBiometric()))
            }

            with(mappedState) {
                // Route to the login screen matching the login type
                LaunchedEffect(loginType) {
                    // The effect restarts only when loginType changes; while it is null nothing is
                    // launched, so the screen stays put until the view model settles on a type.
                    loginType?.let { type ->
                        when (type) {
                            LoginType.ID_PASSWORD -> {
                                // NEW_TASK together with CLEAR_TASK makes the target the root of a
                                // new task, so Back cannot return to this router; every branch
                                // below uses the same flags.
                                val intent = Intent(
                                    this@MainActivity,
                                    LoginActivity::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                // The same target is used for ID_PASSWORD and PASSWORD_ONLY; any
                                // difference between them must come from the target screen, not
                                // from this intent.
                                startActivityNoAnimAndFinish(this@MainActivity, intent)
                            }

                            LoginType.PASSWORD_ONLY -> {
                                val intent = Intent(
                                    this@MainActivity,
                                    LoginActivity::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                startActivityNoAnimAndFinish(this@MainActivity, intent)
                            }

                            // The checks run in order and the first match wins, so a passcode lock
                            // overrides biometrics: locked with canBiometricAuth true still opens
                            // LoginActivity.
                            LoginType.CLIENT_APP, LoginType.LOGIN_CARD_CHANGE -> when {
                                mappedState.isPasscodeLocked -> {
                                    val intent = Intent(
                                        this@MainActivity,
                                        LoginActivity::class.java
                                    ).setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivityNoAnimAndFinish(this@MainActivity, intent)
                                }

                                // canBiometricAuth is nullable, so null as well as false lands
                                // here and opens passcode login; only an explicit true reaches the
                                // biometric branch.
                                mappedState.canBiometricAuth != true -> {
                                    val intent = Intent(
                                        this@MainActivity,
                                        PasscodeLoginActivity::class.java
                                    ).setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivityNoAnimAndFinish(this@MainActivity, intent)
                                }

                                else -> {
                                    val intent = Intent(
                                        this@MainActivity,
                                        BiometricLoginActivity::class.java
                                    ).setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivityNoAnimAndFinish(this@MainActivity, intent)
                                }
                            }

                            // Auto login goes straight to its own activity with no check on
                            // passcode lock or biometric availability.
                            LoginType.AUTO_LOGIN -> {
                                val intent = Intent(
                                    this@MainActivity,
                                    AutoLoginActivity::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                startActivityNoAnimAndFinish(this@MainActivity, intent)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Overridden to false, so this routing screen opts out of any tracking the base class performs
     * when the flag is true.
     */
    override val shouldTrackScreen = false

    /**
     * Returns null, so no device information source is offered for analytics from this screen.
     */
    override fun getAnalyticsState(): DeviceInfoSource? = null
}
