/*
 * Counts a local authentication failure on the processor's shared counter and shows loading once
 * the count leaves 0..2.
 */
package app.biometric.logic

import kotlinx.coroutines.channels.Channel

internal suspend fun handleFailedCoroutine(
    processor: BiometricAuthProcessor,
    collector: Channel<ProcessorEffect>) {
    // Starting from zero, results 1 and 2 send nothing; the third failure gives 3 and sends
    // ShowLoading.
    val failureCount = processor.localAuthFailureCount.incrementAndGet()
    // 失敗回数が 0〜2 の範囲外なら ShowLoading を送る
    if (failureCount !in 0..2) {
        collector.send(ProcessorEffect.ShowLoading)
    }
}
