/*
 * Holds the policy screen as a stored composable lambda that calls PolicyScreen.
 */
package app.pelnerix.policy

import androidx.compose.runtime.Composable

object PolicyComposables{

    val policyLambda: @Composable () -> Unit = {
        PolicyScreen()
    }

}
