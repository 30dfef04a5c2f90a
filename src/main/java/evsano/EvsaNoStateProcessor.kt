/*
 * Turns each screen event into a Flow of next states for black-device authentication, while
 * dialogs go out on the actions channel instead of as states. process only reads the state
 * snapshot it is given, and the states built here are copies of it with a few fields changed. Code
 * inside a flow builder runs only when the caller collects the result, while code outside it runs
 * as soon as process is called. Each log call here is preceded by setting the same fixed tag.
 */
package evsano

import app.auth.state.LockState
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.flowWithCallbacks
import app.model.AppConfig
import arrow.core.Either
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import logging.AppLog
import ui.core.SignInState
import repository.InventoryService

/**
 * Fixed tag set right before every log call in this file, including the companion helper.
 */
private const val LOG_TAG_BLACK_DEVICE = "com.example.app.galtaVia.WebView"

/**
 * ブラックデバイス認証のイベントを受け取り、次の状態を流す Flow を返す Processor
 */
class EvsaNoStateProcessor(
    internal val deviceAuthApi: AppConfig,
    internal val session: InventoryService,
) : Reducer {
   /**
    * 引数 state は現在の状態
    * 引数 actions は action チャネル
    * 引数 event はコンポーネントから通知されたイベント
    */
    override suspend fun process(
        state: State,
        actions: Channel<Action>,
        event: Event,
    ): Flow<State> {
        // コンポーネントから通知されるイベントの振り分けです
        return when (event) {
            is Event.Dismiss -> {
                // Dismiss keeps the loading indicator shown and records Left in
                // orAlreadyErrorEither; Reload later reverses both fields.
                val continuation = state.copy(
                    showLoading = true,
                    orAlreadyErrorEither = Either.Left(Unit)
                )
                // A single-element flow: the collector gets exactly one state, then completion.
                flowOf(continuation)
            }

            is Event.Back -> flowWithCallbacks(
                uploadData = {
                    // タイムアウト時はブロック状態のダイアログを表示する
                    AppLog.logger.setTag(LOG_TAG_BLACK_DEVICE)
                    AppLog.logger.log("EvsaNoStateProcessor#handleOnTimeout : Timeout")
                    actions.send(
                        Action.ShowDialog(LockState.Blocked)
                    )
                }
            )

            is Event.PageFinished -> flowWithCallbacks(
                uploadData = {
                }
            )

            is Event.PageStarted -> flowWithCallbacks(
                uploadData = {
                }
            )

            /**
             * エラー受領
             */
            is Event.ReceivedError -> {
                // These log calls run when process is called, not when the returned flow is
                // collected, so they fire even if nobody collects it.
                AppLog.logger.setTag(LOG_TAG_BLACK_DEVICE)
                AppLog.logger.log("EvsaNoStateProcessor#handleOnReceivedError")
                AppLog.logger.setTag(LOG_TAG_BLACK_DEVICE)
                AppLog.logger.log("WebResourceError : errorCode : ${event.loadingFailedInfo.errorCode}  description : ${event.loadingFailedInfo.description} ")
                // This flow emits no state; collecting it only sends the Blocked dialog action,
                // the same one the timeout path under Back sends.
                flow<State> {
                    actions.send(Action.ShowDialog(LockState.Blocked))
                }
            }

            // ベーシック認証ダイアログが閉じられた場合は状態を変えない
            is Event.BasicAuth.BasicAuthDismissed -> flowOf()

            is Event.BasicAuth.BasicAuthNeeded -> flow {
                // HTTP認証ダイアログ表示用の状態遷移
                BasicAuthNeededCoroutine(state, event).invoke(this)
            }

            // ベーシック認証ダイアログ操作 - ログインボタンタップ
            is Event.BasicAuth.SignInButtonTapped -> flowWithCallbacks(
                uploadData = {
                    emit(
                        state.copy(
                            basicAuthDialogState = SignInState.Dismissed
                        )
                    )
                },
                onCompletion = { event.onCompletion() }
            )

            // ベーシック認証ダイアログ操作 - キャンセルボタンタップ
            is Event.BasicAuth.CancelButtonTapped -> flowWithCallbacks(
                uploadData = {
                    emit(
                        state.copy(
                            showLoading = true,
                            basicAuthDialogState = SignInState.Dismissed
                        )
                    )
                },
                onCompletion = { event.onCompletion() }
            )

            is Event.AuthenticationResult -> flowWithCallbacks(
                uploadData = {
                    emit(state.copy(showLoading = false))
                    state.handleOnReceiveAuthenticationResult(event, actions)
                }
            )

            is Event.Reload -> flowOf(
                state.copy(
                    showLoading = false,
                    orAlreadyErrorEither = Either.Right(Unit)
                )
            )

            is Event.Start -> flowWithCallbacks(
                uploadData = {
                    val result = session.commitStock()
                    // 失敗した場合はエラーをログに出し、ダイアログを表示する
                    if (result is Resource.Failure) {
                        // Only a Failure is handled here; any other result leaves this block
                        // without emitting or sending anything.
                        val onError = result.error
                        AppLog.logger.setTag(LOG_TAG_BLACK_DEVICE)
                        AppLog.logger.log("EvsaNoStateProcessor#handleOnRequestIntercepted")
                        // NoNetwork only adds an Offline log line; the dialog below is sent for
                        // every failure type.
                        if (onError is ServiceError.NoNetwork) {
                            AppLog.logger.setTag(LOG_TAG_BLACK_DEVICE)
                            AppLog.logger.log("Offline")
                        }
                        // The ServiceError itself goes to ShowDialog, so the dialog follows the
                        // failure instead of the fixed Blocked state.
                        actions.send(
                            Action.ShowDialog(onError)
                        )
                    }
                }
            )
        }
    }

    companion object {
        /**
         * WebView のエラー種別に応じてログを出力する
         */
        fun logWebViewError(
            processor: EvsaNoStateProcessor,
            onError: ServiceError,
            url: String,
        ) {
            // Only NoNetwork and Expired write a log line, and the url is logged only for Expired;
            // all other errors produce no output.
            when (onError) {
                // オフラインの場合
                is ServiceError.NoNetwork -> {
                    AppLog.logger.setTag(LOG_TAG_BLACK_DEVICE)
                    AppLog.logger.log("Offline")
                }

                // URL 不明エラーの場合
                is LockState.Expired -> {
                    AppLog.logger.setTag(LOG_TAG_BLACK_DEVICE)
                    AppLog.logger.log("Unknown Url error  URL: $url")
                }

                else -> {
                }
            }
        }
    }
}
