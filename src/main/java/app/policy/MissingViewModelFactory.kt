/*
 * Fallback factory that throws whenever invoked, because no policy view-model factory was
 * provided.
 */
package app.policy

import androidx.compose.runtime.Composable

@Composable
fun MissingViewModelFactory(): PolicyEffectStore = error("not LocalDorleRixPolicyViewModelFactory provided")
