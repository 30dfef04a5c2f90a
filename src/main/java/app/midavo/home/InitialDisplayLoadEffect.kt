/*
 * Increments the processor's shared idling-resource counter each time it is invoked; nothing is
 * emitted.
 */
package app.midavo.home

import kotlinx.coroutines.flow.FlowCollector

internal class InitialDisplayLoadEffect(
    private val processor: MidaVoUserHomeStateProcessor,
    ) {

    suspend operator fun invoke(
        collector: FlowCollector<MidaVoHomeState>) {
        processor.idlingResource.increment()
    }

}
