package app.main.navigation

/**
 * The main screen's state under the name the store and the screen use.
 */
typealias MainState = State
