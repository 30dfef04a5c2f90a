/*
 * Sends log calls through one shared Logger that holds a mutable tag. Each message goes to Timber
 * under that tag, or untagged when none has been set. Because the tag is stored rather than used
 * once, a tag set by any caller stays in force for every later message from anywhere until another
 * tag replaces it.
 */
package logging

import timber.log.Timber

/**
 * App-wide debug log. Messages go to Timber under the tag last set; the calls on AppLog itself
 * go through [logger].
 */
object AppLog {

    @JvmField
    val logger = Logger()

    /**
     * Sets the shared tag and returns the same shared Logger, so a chained call such as
     * tag("A").debug(...) also changes the tag for every other caller.
     */
    fun tag(tag: String): Logger = logger.tag(tag)

    fun setTag(tag: String) = logger.setTag(tag)

    fun log(message: String?) = logger.log(message)

    fun debug(message: String?) = logger.debug(message)

    fun d(message: String?) = logger.debug(message)

    fun info(message: String?) = logger.info(message)

    fun i(message: String?) = logger.info(message)

    fun warn(message: String?) = logger.warn(message)

    fun e(message: String?) = logger.error(message)

    fun logError(throwable: Throwable) = logger.logError(throwable)

    /**
     * Writes each message under the tag set last by [tag] or [setTag].
     */
    class Logger {
        private var tag: String? = null

        fun tag(tag: String): Logger {
            this.tag = tag
            return this
        }

        fun setTag(tag: String) {
            this.tag = tag
        }

        fun log(message: String?) = debug(message)

        fun lifecycle(message: String?) = debug(message)

        // log, lifecycle, debug and AppLog's d all end here, at debug level.
        fun debug(message: String?) = tree().d(message)

        fun info(message: String?) = tree().i(message)

        fun warn(message: String?) = tree().w(message)

        fun error(message: String?) = tree().e(message)

        fun logError(throwable: Throwable) = tree().e(throwable)

        // Timber.tag applies only to the next log call, so the stored tag is applied again for
        // every message. With no tag set, Timber.asTree() logs through the planted trees with
        // their default tag.
        private fun tree(): Timber.Tree = tag?.let { Timber.tag(it) } ?: Timber.asTree()
    }
}
