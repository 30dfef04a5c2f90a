package app.model

/**
 * Both services share one site section string; only the code differs.
 */
sealed class ServiceProvider : AbstractSectionBadge() {
    object PrimaryService : ServiceProvider() {
        override fun getCode(): String = "115227358"
    }

    object SecondaryService : ServiceProvider() {
        override fun getCode(): String = "115227359"
    }

    private val serviceId: String = "jp:app.example_sp_N:キャンペーン"

    override fun getSiteSection(): String = serviceId
}
