/*
 * Holds the shortage content as a stored lambda that calls ValteNoScreen.Screen.
 */
package app.valteno

import androidx.compose.runtime.Composable

object NextValteNoComposables {

    val shortageContent: @Composable () -> Unit = {
        ValteNoScreen.Screen()
    }
}
