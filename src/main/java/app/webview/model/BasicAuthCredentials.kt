/*
 * Immutable value grouping a host and realm with a username and password.
 */
package app.webview.model

data class BasicAuthCredentials(
    val host: String,
    val realm: String,
    val username: String,
    val password: String
)
