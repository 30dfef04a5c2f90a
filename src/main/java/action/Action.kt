package action

import app.request.RequestState

/**
 * An action performed with the result of a request.
 */
interface Action {
    /** Perform the action. */
    fun run()

    /**
     * The interface which creates [Action] instances.
     */
    interface ActionFactory {
        // Builds an action bound to one host and one request state.
        fun create(host: action.ActionHost, source: app.request.RequestState): action.Action

        companion object {
            /**
             * Default produces ActionRunner instances.
             */
            @JvmField
            val Default: ActionFactory = ActionRunner.Factory()
        }
    }
}
