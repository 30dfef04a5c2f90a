/*
 * Immutable snapshot of what the debug screens display: key-to-value maps that are empty by
 * default, and a view that is visible unless set otherwise.
 */
package app.debug.viewmodel

import app.model.QaEnvironmentConfig

data class DebugUiState(
    val prefs: Map<String, String?> = emptyMap(),
    val memory: Map<String, String?> = emptyMap(),
    val realm: Map<String, String?> = emptyMap(),
    val qaEnvironmentConfig: QaEnvironmentConfig? = null,
    val sfSdkState: Map<String, String?> = emptyMap(),
    val isDebugViewVisible: Boolean = true,
)
