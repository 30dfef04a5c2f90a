/*
 * Turns each home screen event into a flow of MidaVoHomeState through processFlow, with the
 * interactor doing the fetching. Initial load reads the user profile, then payment history, then
 * overdraft history, each step taking the state the previous one returned. Resume refreshes only
 * payment history and Reload only overdraft history, both emitting the current state first and
 * sending an error dialog effect on failure. Dismiss only marks the notification list as opened,
 * and the idling resource is counted only around the initial load.
 */
package app.midavo.home

import app.marketing.hasTag
import androidx.test.espresso.idling.CountingIdlingResource
import app.model.DebitOverdraftHistory
import app.model.ServiceMenuType
import app.repository.MidaVoInteractor
import app.auth.state.Resource
import app.resource.processFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.result.ResultFoldValue

/**
 * 入出金サービス利用者の場合のメイン画面のイベント処理
 */
internal class MidaVoUserHomeStateProcessor(
    val interactor: MidaVoInteractor,
    val idlingResource: CountingIdlingResource
) : MidaVoHomeStore {

    // ユーザーログイン情報の読み込み
    private suspend fun loadUserProfile(state: MidaVoHomeState): ResultFoldValue<MidaVoHomeState> {
        val userProfile = interactor.loadUserProfile()
        // A null profile gives a Failure holding an unchanged copy, so the initial load stops
        // before any history is fetched.
        return if (userProfile != null) {
            ResultFoldValue.Success(
                state.copy(loginAuth = userProfile)
            )
        } else {
            // 本来ここは発生し得ないけど念の為にエラー処理を入れておく
            ResultFoldValue.Failure(state.copy())
        }
    }

    // デビットオーバードラフト取得処理
    private suspend fun loadOverDraftState(state: MidaVoHomeState): ResultFoldValue<MidaVoHomeState> {
        // デビットオーバードラフト利用権限なければデフォルト値を設定
        if (hasTag(
                state.loginAuth,
                ServiceMenuType.DEBIT_OVER_DRAFT
            ).not()
        ) {
            // Without the DEBIT_OVER_DRAFT tag no request is made, and an empty history counts as
            // success, so no error dialog can come from this step.
            return ResultFoldValue.Success(
                state.copy(overdraftHistory = Resource.Success(DebitOverdraftHistory(emptyList())))
            )
        }

        // デビットオーバードラフト取得
        val result = interactor.loadDebitOverdraft()
        return if (result is Resource.Success) {
            ResultFoldValue.Success(
                state.copy(overdraftHistory = result)
            )
        } else {
            // The failed Resource is still stored in overdraftHistory, which is where the dialog
            // checks read its error.
            ResultFoldValue.Failure(
                state.copy(overdraftHistory = result)
            )
        }
    }

    // 現在の銀行残高綾情報取得を行う
    private suspend fun loadBalanceInfo(
        state: MidaVoHomeState
    ): ResultFoldValue<MidaVoHomeState> {
        // 現在の残高情報を取得する
        val result = interactor.loadPaymentHistory()
        return if (result is Resource.Success) {
            ResultFoldValue.Success(
                state.copy(paymentHistory = result)
            )
        } else {
            // The failed Resource is kept in paymentHistory so the dialog checks can read its
            // error.
            ResultFoldValue.Failure(
                state.copy(paymentHistory = result)
            )
        }
    }

    override suspend fun process(
        state: MidaVoHomeState,
        effectChannel: Channel<MidaVoHomeEffect>,
        event: MidaVoHomeEvent
    ): Flow<MidaVoHomeState> {
        // This when is used as a value and has no else, so every MidaVoHomeEvent type needs its
        // own branch.
        return when (event) {
            is MidaVoHomeEvent.InitialLoadEvent -> {
                // increment in onStart and decrement in onCompletion must stay paired, or tests
                // waiting on the idling resource never see it idle.
                processFlow(
                    onStart = { idlingResource.increment() },
                    load = {
                        when (val profileResult = loadUserProfile(state)) {
                            is ResultFoldValue.Failure -> profileResult
                            is ResultFoldValue.Success -> {
                                // The payment outcome is not checked: overdraft loads from
                                // paymentResult.value either way, so the final result reflects
                                // only the overdraft step, while a payment Failure stays in
                                // paymentHistory for InitialDisplayLoadProcessor to report.
                                val paymentResult = loadBalanceInfo(profileResult.value)
                                loadOverDraftState(paymentResult.value)
                            }
                        }
                    },
                    onLoaded = { loadedState ->
                        InitialDisplayLoadProcessor(loadedState, effectChannel, event)
                    },
                    onCompletion = {
                        idlingResource.decrement()
                    }
                )
            }
            is MidaVoHomeEvent.ResumeEvent -> {
                // The current state is emitted before loading, so collectors get it before payment
                // history is refreshed.
                processFlow(
                    onStart = { emit(state) },
                    load = { loadBalanceInfo(state) },
                    onLoaded = { loadedState ->
                        // 取得エラーがあればエラーダイアログ表示
                        (loadedState.paymentHistory as? Resource.Failure)?.let {
                            // triggerEvent is this ResumeEvent, so a retry refreshes payment
                            // history again.
                            effectChannel.send(
                                MidaVoHomeEffect.ShowErrorDialog(
                                    serviceError = it.error,
                                    triggerEvent = event
                                )
                            )
                        }
                    }
                )
            }
            is MidaVoHomeEvent.ReloadEvent -> {
                // Same pattern as Resume, but only overdraft history is reloaded; the tag check in
                // loadOverDraftState still applies.
                processFlow(
                    onStart = { emit(state) },
                    load = { loadOverDraftState(state) },
                    onLoaded = { loadedState ->
                        // 取得エラーがあればエラーダイアログ表示
                        (loadedState.overdraftHistory as? Resource.Failure)?.let {
                            // triggerEvent is this ReloadEvent, so a retry reloads overdraft
                            // history again.
                            effectChannel.send(
                                MidaVoHomeEffect.ShowErrorDialog(
                                    serviceError = it.error,
                                    triggerEvent = event
                                )
                            )
                        }
                    }
                )
            }
            is MidaVoHomeEvent.DismissEvent -> {
                // No loading happens here; a single state is emitted, with only
                // alreadyOpenedNotificationList changed to true.
                flowOf(state.copy(alreadyOpenedNotificationList = true))
            }
        }
    }
}
