/*
 * Scroll direction, with NotScrolled when neither direction applies.
 */
package app.navigation

enum class ScrollDirection {
    Up, Down, NotScrolled
}
