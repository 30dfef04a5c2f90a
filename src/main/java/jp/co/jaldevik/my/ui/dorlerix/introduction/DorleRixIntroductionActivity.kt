/*
 * Hosts the introduction with back enabled. It composes IntroductionScreen with
 * IntroComposables.introPreview as its content and keeps no state itself.
 */
package jp.co.jaldevik.my.ui.dorlerix.introduction

import androidx.compose.runtime.Composable
import app.ui2.NetworkErrorActivity
import app.intro.IntroComposables
import introduction.IntroductionScreen

/**
 * Activity for the code payment's introduction, opened from the home for a member without the
 * service; its analytics page depends on the member's status, so the processor sends it. The
 * content runs inside the introduction's store and the device check's view model.
 */
class DorleRixIntroductionActivity : NetworkErrorActivity() {

    override val isBackEnabled: Boolean = true

    @Composable
    override fun Content() {
        IntroductionScreen(IntroComposables.introPreview)
    }
}
