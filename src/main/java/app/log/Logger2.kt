/*
 * Fans a lazily built log message out to every registered sink. The message lambda runs once, and
 * only when at least one sink is in the list.
 */
package app.log

object Logger2 {
    @JvmField
    val loggers = mutableListOf<LogSink>()

    enum class LogLevel {
        VERBOSE, DEBUG, INFO, WARNING, ERROR, ASSERT
    }

    @JvmStatic
    fun log(
        logger: Logger2,
        message: () -> String,
        throwable: Throwable?,
        tag: String?,
        priority: Int
    ) {
        val logLevel: LogLevel = LogLevel.DEBUG
        if (loggers.isNotEmpty()) {
            val finalMessage = message()
            for (logSink in loggers) {
                logSink.log(logLevel, null, null, finalMessage)
            }
        }
    }
}
