package app.model

@Suppress("ClassName", "unused")
sealed class ServiceDestination : AbstractSectionBadge() {
  /**
   * Every object in this hierarchy reports this same siteSection. The objects differ only by the
   * value pageId returns.
   */
  private val destinationKey: String = "jp:my.jcb_sp_N:マイページ"

  override val siteSection: String
    get() = destinationKey

  /**
   * Each destination is a singleton, so identity comparison and `when` over the sealed class both
   * work.
   */
  object Destination115227343 : ServiceDestination() {
    override fun pageId() = "115227343"
  }

  object Destination115227344 : ServiceDestination() {
    override fun pageId() = "115227344"
  }

  object Destination115227345 : ServiceDestination() {
    override fun pageId() = "115227345"
  }

  object Destination115227346 : ServiceDestination() {
    override fun pageId() = "115227346"
  }

  object Destination115227347 : ServiceDestination() {
    override fun pageId() = "115227347"
  }

  object Destination115227348 : ServiceDestination() {
    override fun pageId() = "115227348"
  }
}
