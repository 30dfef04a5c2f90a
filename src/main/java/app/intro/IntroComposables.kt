package app.intro

import androidx.compose.runtime.Composable
import evsano.Content

object IntroComposables {

    val introContent: @Composable () -> Unit = {
        introductionScreen()
    }

    /**
     * Wraps the same intro content in EvsaNoScreen.Content, so the preview shows it
     * inside that screen's frame.
     */
    val introPreview: @Composable () -> Unit = {
        Content(introContent)
    }
}
