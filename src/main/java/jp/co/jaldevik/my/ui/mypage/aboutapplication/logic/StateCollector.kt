/*
 * Writes each emitted State into the view model's mutableState, so state shows the latest
 * emission.
 */
package jp.co.jaldevik.my.ui.mypage.aboutapplication.logic

import app.aboutapp.State
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val model: RealAboutApplicationViewModel) :
    FlowCollector<State> {
    override suspend fun emit(value: State) {
        model.mutableState.value = value
    }
}
