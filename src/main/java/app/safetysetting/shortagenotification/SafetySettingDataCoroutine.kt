/*
 * Wraps one suspend call that only increments the processor's idlingResource; nothing here
 * decrements it.
 */
package app.safetysetting.shortagenotification

class SafetySettingDataCoroutine(
    private val processor: NextValteNoProcessorImpl,
) {

    suspend operator fun invoke() {
        /** idlingResourceの制御 */
        processor.idlingResource.increment()
    }
}
