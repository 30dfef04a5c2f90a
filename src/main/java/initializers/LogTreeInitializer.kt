package initializers

import timber.log.Timber

/** Installs an additional log backend. */
class LogTreeInitializer(private val tree: Timber.Tree?) : DownloadDelegate {
    /**
     * A null tree is allowed and installs nothing.
     */
    override fun initialize() {
        tree?.also { Timber.plant(it) }
    }
}
