/*
 * Title and message for an error display, both empty unless set.
 */
package app.codedisplay

data class ErrorUiInfo(
    val title: String = "",
    val message: String = ""
)
