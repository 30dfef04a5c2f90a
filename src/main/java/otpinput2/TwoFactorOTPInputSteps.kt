/*
 * Glue for the OTP input processor. flowWithCallbacks assembles a flow from a start step, a
 * process step and a completion step. The other functions wrap the processor helpers of the same
 * name into lambdas of the shapes flowWithCallbacks accepts. Each wrapper captures its arguments
 * when it is built and calls the helper later, filling in the flow collector or the final state
 * when the flow runs.
 */
package otpinput2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * The OTP input processor's flow: [onStart] and [onProcess] emit states, then [onComplete] gets
 * the last state emitted (the incoming one when nothing was emitted).
 */
internal fun TwoFactorOTPInputStateProcessor.flowWithCallbacks(
    onStart: suspend FlowCollector<TwoFactorOTPInputState>.() -> Unit = {},
    onProcess: suspend FlowCollector<TwoFactorOTPInputState>.() -> Unit,
    onComplete: suspend (TwoFactorOTPInputState) -> Unit = {},
): Flow<TwoFactorOTPInputState> = flow {
    // Written by the tracking collector on each emission. Because collection is sequential, it
    // holds the final emitted state once collect returns.
    var last: TwoFactorOTPInputState? = null
    // Records each state before passing it downstream, so onComplete sees the same last state the
    // caller saw.
    val tracked = FlowCollector<TwoFactorOTPInputState> { last = it; emit(it) }
    // onStart's emissions come before onProcess's and also pass through the tracker. onComplete
    // runs only if collection ends normally, not when a step throws or the collector cancels.
    flow(onProcess).onStart(onStart).collect(tracked)
    // With no emission at all, onComplete gets a freshly constructed default state.
    onComplete(last ?: TwoFactorOTPInputState())
}

/**
 * Adapts the two-argument helper to a lambda with the collector as receiver. The state is fixed
 * when the lambda is built.
 */
internal fun initializeContinuation(state: TwoFactorOTPInputState): suspend FlowCollector<TwoFactorOTPInputState>.() -> Unit =
    { initializeContinuation(state, this) }

/**
 * this@initializeStateContinuation names the processor receiver, because inside the lambda a plain
 * this is the flow collector.
 */
internal fun TwoFactorOTPInputStateProcessor.initializeStateContinuation(
    action: TwoFactorOTPInputEvent.Initialize,
    state: TwoFactorOTPInputState,
): suspend FlowCollector<TwoFactorOTPInputState>.() -> Unit =
    { initializeStateContinuation(this@initializeStateContinuation, action, state, this) }

/**
 * Has the completion shape: the state passed to onComplete arrives as it, together with the
 * captured effect channel and event.
 */
internal fun initializeStartContinuation(
    flow: Channel<TwoFactorOTPInputEffect>,
    action: TwoFactorOTPInputEvent.Initialize,
): suspend (TwoFactorOTPInputState) -> Unit = { initializeStartContinuation(it, flow, action) }

internal fun reIssueOtpContinuation(
    flow: Channel<TwoFactorOTPInputEffect>,
    state: TwoFactorOTPInputState,
): suspend FlowCollector<TwoFactorOTPInputState>.() -> Unit = { reIssueOtpContinuation(flow, state, this) }

internal fun TwoFactorOTPInputStateProcessor.reIssueOtpStateContinuation(
    state: TwoFactorOTPInputState,
): suspend FlowCollector<TwoFactorOTPInputState>.() -> Unit =
    { reIssueOtpStateContinuation(this@reIssueOtpStateContinuation, state, this) }

/**
 * [isFullInput] picks the pasted [inputCode], otherwise the typed [sourceCode].
 */
internal fun handleCompleteInputContinuation(
    effects: Channel<TwoFactorOTPInputEffect>,
    state: TwoFactorOTPInputState,
    isFullInput: Boolean,
    inputCode: String,
    sourceCode: String,
): suspend FlowCollector<TwoFactorOTPInputState>.() -> Unit =
    { handleCompleteInputContinuation(effects, this, state, isFullInput, inputCode, sourceCode) }

/**
 * Also passes the processor's useCase, which is read from the receiver when the lambda runs, not
 * when it is built.
 */
internal fun TwoFactorOTPInputStateProcessor.handleCompleteInputRetryContinuation(
    isFullInput: Boolean,
    state: TwoFactorOTPInputState,
    inputCode: String,
    sourceCode: String,
): suspend FlowCollector<TwoFactorOTPInputState>.() -> Unit =
    { handleCompleteInputRetryContinuation(isFullInput, state, useCase, inputCode, sourceCode, this) }

/**
 * The helper takes its arguments in a different order from this wrapper: the completed state
 * first, then the effects, the processor and the event.
 */
internal fun TwoFactorOTPInputStateProcessor.completeInputContinuation(
    effects: Channel<TwoFactorOTPInputEffect>,
    event: TwoFactorOTPInputEvent.InputOTP,
): suspend (TwoFactorOTPInputState) -> Unit =
    { completeInputContinuation(it, effects, this@completeInputContinuation, event) }
