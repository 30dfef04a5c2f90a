/*
 * Backs the debug pages by mirroring an injected MutableStateFlow as an eagerly shared StateFlow
 * and launching work in viewModelScope. At creation it starts a sequence of repository loads. Each
 * public action builds a task object around this view model and runs it in a new coroutine, so
 * tasks can read the repository and update viewModelState through their internal visibility.
 * updateQaTarget copies the current QA config with a new target for the chosen platform and hands
 * the copy to an update task.
 */
package jp.co.jaldevik.my.ui.core.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.debug.viewmodel.DebugUiState
import app.debug.viewmodel.UpdateQaConfigTask
import app.debug.viewmodel.RefreshPrefsTask
import app.debug.viewmodel.RefreshQaConfigTask
import app.debug.viewmodel.ResetQaConfigTask
import app.debug.viewmodel.SfSdkStateCollector
import app.model.QaEnvironmentConfig
import debug.ui.Platform
import debug.ui.TestEnvironment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.AccountService

@HiltViewModel
class DebugViewModel @Inject constructor(
    internal val repository: AccountService,
    internal val viewModelState: MutableStateFlow<DebugUiState>,
) : ViewModel() {

    /**
     * Eagerly starts collecting at once in viewModelScope, and seeding with the current value
     * means uiState holds a value before any collector arrives.
     */
    val uiState: StateFlow<DebugUiState> = viewModelState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = viewModelState.value,
    )

    /** The state as the debug pages read it. */
    internal val state: StateFlow<DebugUiState> get() = uiState

    fun loadPrefs() {
        viewModelScope.launch { RefreshPrefsTask(this@DebugViewModel).execute() }
    }

    fun loadSalesforceInfo() {
        // SfSdkStateCollector is passed directly as the coroutine block, and it receives the view
        // model rather than the coroutine scope.
        viewModelScope.launch(block = SfSdkStateCollector(this))
    }

    fun refreshQaConfig() {
        viewModelScope.launch { RefreshQaConfigTask(this@DebugViewModel).execute() }
    }

    fun resetQaEnvironment() {
        viewModelScope.launch { ResetQaConfigTask(this@DebugViewModel).execute() }
    }

    init {
        // These calls run in this order inside one coroutine, and if one throws, the later ones
        // never run.
        viewModelScope.launch {
            repository.loadHeaders()
            repository.loadLabels()
            repository.fetchSettings()
            repository.loadPreferences()
            repository.fetchUser()
        }
    }

    private companion object {

        /**
         * This starts its own coroutine, so the caller's coroutine does not wait for the update to
         * finish.
         */
        fun sendQaUpdate(model: DebugViewModel, config: QaEnvironmentConfig) {
            model.viewModelScope.launch {
                UpdateQaConfigTask(model, config).execute()
            }
        }
    }

    fun updateQaTarget(serverType: Platform, target: String) {
        viewModelScope.launch {
            // The current value is read once, and when qaEnvironmentConfig is null no update is
            // sent.
            viewModelState.value.qaEnvironmentConfig?.let { config ->
                when (serverType) {
                    Platform.JAMP -> {
                        sendQaUpdate(model = this@DebugViewModel,
                            config = config.copy(qaTargetJamp = target)
                        )
                    }

                    Platform.JOC -> {
                        // The host comes from the JOC environment whose key() equals target; with
                        // no match, "stg2" becomes "stg2.corp.example".
                        val myjampDomainStaging = TestEnvironment.JocTestEnvironment.values().firstOrNull { testEnv ->
                            testEnv.key() == target
                        }?.host ?: ("$target.corp.example")
                        sendQaUpdate(
                            model = this@DebugViewModel,
                            config = config.copy(
                                qaTargetJoc = target,
                                myjDomainStaging = myjampDomainStaging
                            )
                        )
                    }

                    else -> Unit // 処理なし
                }
            }
        }
    }
}
