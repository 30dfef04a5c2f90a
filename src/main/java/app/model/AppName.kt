/*
 * Enumerates application names, each carrying a display label string.
 */
package app.model

/**
 * アプリ名。
 */
enum class AppName(val label: String) {
    DEFAULT("ExampleApp")
}
