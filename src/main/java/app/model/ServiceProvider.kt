/*
 * Two singleton providers each return their own fixed title string, while both share one
 * siteSection value taken from the base class's private serviceId.
 */
package app.model

sealed class ServiceProvider : AbstractSectionBadge() {
    object PrimaryService : ServiceProvider() {
        override val title: String get() = "115227358"
    }

    object SecondaryService : ServiceProvider() {
        override val title: String get() = "115227359"
    }

    /**
     * Initialised per instance, but both objects hold the same literal.
     */
    private val serviceId: String = "jp:app.example_sp_N:キャンペーン"

    override val siteSection: String get() = serviceId
}
