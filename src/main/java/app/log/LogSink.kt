/*
 * Destination that receives each log entry with its level, tag, error and message.
 */
package app.log

abstract class LogSink {
    abstract fun log(logLevel: Logger2.LogLevel, tag: String?, throwable: Throwable?, message: String)
}
