package app.aboutapp

/**
 * The about screen's state under the name its screen and view model import.
 */
typealias VersionState = State
