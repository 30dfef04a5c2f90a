/*
 * Exposes the question and order icon composables through one holder object.
 */
package app.payment2

import androidx.compose.runtime.Composable

object ComposableSingletons2 {
    val questionIconLambda: @Composable () -> Unit = QuestionIconLambda

    val orderIconLambda: @Composable () -> Unit = OrderIconLambda
}
