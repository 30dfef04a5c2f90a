package initializers

// region Definition of initializers --------------------------------------------------------------
class InitializerSet(
    val initializers: Set<@JvmSuppressWildcards DownloadDelegate>
)
// endregion --------------------------------------------------------------------------------------
