package app.ui.actions

import androidx.compose.runtime.Composable

class ContentLambda {
    companion object {
        /**
         * The lambda keeps no state, so a single instance can serve every call.
         */
        @JvmField
        val instance: @Composable () -> Unit = {
            // Recomposition skipping is left to the Compose compiler; DescriptionModal decides
            // for itself whether to skip.
            DescriptionModal()
        }
    }
}
