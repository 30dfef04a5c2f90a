package lordelio

import kotlinx.coroutines.flow.FlowCollector

/**
 * Empty step run while updating the toggle button.
 */
private suspend fun FlowCollector<LordeLioState>.toggleButtonUpdater() {

}
