/*
 * Display contract: title, message, a key-value pair, and isEnabled defaulting to false.
 */
package app.model

interface DeviceInfoSource {
    val title: String

    val message: String

    val isEnabled: Boolean
        get() = false

    val entries: Pair<String, String>
}
