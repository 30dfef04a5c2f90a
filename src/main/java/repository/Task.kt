package repository

/**
 * Minimal handle for cancellable work, with a textual description for display or logging.
 */
interface Task {
    fun cancel()
    fun describe(): String
}
