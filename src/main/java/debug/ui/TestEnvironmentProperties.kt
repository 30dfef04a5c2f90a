package debug.ui

/** The platform, name and key of a test environment as the QA config page reads them. */
val TestEnvironment.platform: Platform get() = platform()

val TestEnvironment.displayName: String get() = displayName()

val TestEnvironment.key: String get() = key()
