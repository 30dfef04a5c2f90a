/*
 * Holds the store factory composables read; its default factory throws until IntroductionScreen
 * provides one.
 */
package introduction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val introductionStoreLocal = compositionLocalOf<@Composable () -> (IntroductionStore)> {
    ViewModelFactoryDefault
}

@Composable
fun getIntroductionStore(): IntroductionStore = introductionStoreLocal.current.invoke()
