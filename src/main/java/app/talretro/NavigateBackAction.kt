/*
 * Function object used as a close action. Invoking it ends the held activity through
 * finishActivityWithResultSlideOutBottomDefault.
 */
package app.talretro

import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui2.NetworkErrorActivity

/**
 *
 * 画面を閉じる時の挙動を定義する
 *
 * @param navController 閉じる対象のアクティビティ（null の場合は何もしない）
 */
class NavigateBackAction(private val navController: NetworkErrorActivity?) : () -> Unit {
    override fun invoke() {
        if (navController != null) {
            navController.finishActivityWithResultSlideOutBottomDefault()
        }
    }
}
