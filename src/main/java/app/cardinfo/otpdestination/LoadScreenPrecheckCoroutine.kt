/*
 * Increments the processor's idling resource by one and returns what increment returns.
 */
package app.cardinfo.otpdestination

/**
 * 画面ロード開始時にアイドリングリソースを更新する関数。
 *
 * @param processor OTP認証に関連するカードプロセッサー
 */
suspend fun loadScreenPrecheck(processor: CardInfoOtpDestinationStateProcessor) =
        with(processor) {
            idlingResource.increment()
        }
