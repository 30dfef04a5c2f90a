package app.prefs2

/**
 * A single step of the preferences migration.
 */
interface PrefMigrationStep {
    /**
     * Suspends, so callers must run it from a coroutine.
     */
    suspend fun migrate()
}
