/*
 * Enumerates two sides a caller can pick, LEFT or RIGHT.
 */
package app.ui

enum class Side {

    LEFT, RIGHT

}
