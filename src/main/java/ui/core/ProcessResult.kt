package ui.core

import kotlinx.coroutines.flow.Flow

/**
 * Flow of the states a processor emits for one event.
 */
typealias ProcessResult<STATE> = Flow<STATE>
