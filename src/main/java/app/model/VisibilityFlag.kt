/*
 * Maps the invisible and visible states to string codes "0" and "1".
 */
package app.model

enum class VisibilityFlag(val value: String) {
    INVISIBLE("0"), VISIBLE("1")
}
