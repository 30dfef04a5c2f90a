package action

/**
 * An [action.Action] that never calls [action.ActionHost.onSuccess] or [action.ActionHost.onError].
 */
class ThrowingAction : action.Action {
    override fun run() {
        // Every call throws, so neither host callback is ever reached.
        throw NullPointerException()
    }
}
