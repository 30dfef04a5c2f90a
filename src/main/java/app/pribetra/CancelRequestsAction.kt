package app.pribetra

/**
 * Cancels every queued and in-flight call on the scope's dispatcher when invoked.
 */
class CancelRequestsAction(private val impl: JdepApiImpl) : () -> Unit {
    /**
     * Inside run, this is the scope, so the lock below is the scope object.
     */
    override fun invoke() =  impl.scope.run {
        // Holding the lock keeps the call queues from changing while they are walked.
        synchronized(this) {
            asyncReadyCalls.forEach { it.call.cancel() }
            asyncRunningCalls.forEach { it.call.cancel() }
            syncRunningCalls.forEach { it.cancel() }
        }
    }
}
