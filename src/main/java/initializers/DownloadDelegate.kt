/*
 * One hook that takes nothing and returns nothing, so any state a step needs lives in its
 * implementation.
 */
package initializers

/**
 * One step of the application start; the application runs each one once.
 */
interface DownloadDelegate {
    fun initialize()
}
