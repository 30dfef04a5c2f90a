/*
 * Packages a result launch as a () -> Unit: each invoke passes the screen's
 * navigation.screenIntent and resultLauncher to launchForResultNoAnim, reading the intent afresh
 * at call time.
 */
package dorlerix.passcode

import a.j_2
import androidx.activity.result.a_2
import androidx.activity.result.f_2
import app.navigation.launchForResultNoAnim
import app.ui2.NetworkErrorActivity

class LaunchAuthResultAction( val screen: NetworkErrorActivity,  val resultLauncher: j_2<f_2, a_2>) :
    () -> Unit {
    override fun invoke() {
        screen.launchForResultNoAnim(
            intent = screen.navigation.screenIntent,
            launcher = resultLauncher
        )
    }
}
