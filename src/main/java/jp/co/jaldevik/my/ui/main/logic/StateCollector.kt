/*
 * Copies each state the processor emits into the view model's mutableState, which it can reach
 * because that field is internal.
 */
package jp.co.jaldevik.my.ui.main.logic

import kotlinx.coroutines.flow.FlowCollector
import app.main.navigation.MainState

class StateCollector(private val model: RealMainNavigationViewModel) :
    FlowCollector<MainState> {
    override suspend fun emit(value: MainState) {
        model.mutableState.value = value
    }
}
