/*
 * Offers the QA environment section title as a lazy-list header lambda, wrapped by the Compose
 * runtime with a fixed key and tracking turned off.
 */
package debug.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object QaEnvComposables {
    val qaEnvHeader = composableLambdaInstance(
        -985531711, false,
        QaEnvHeader.instance,
    )

    internal object QaEnvHeader {
        val instance: @Composable LazyItemScope.() -> Unit = {
            DebugQaSectionTitle("現在のQA環境設定情報")
        }
    }
}
