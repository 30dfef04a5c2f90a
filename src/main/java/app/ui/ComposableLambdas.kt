/*
 * Holds five composable lambdas with empty bodies as shared values.
 */
package app.ui

import androidx.compose.runtime.Composable

/**
 * Each lambda draws nothing, and as object properties each instance is created once and reused.
 */
object ComposableLambdas {
    val placeholderLambda1: @Composable () -> Unit = {}
    val placeholderLambda2: @Composable () -> Unit = {}
    val placeholderLambda3: @Composable () -> Unit = {}
    val placeholderLambda4: @Composable () -> Unit = {}
    val placeholderLambda5: @Composable () -> Unit = {}
}
