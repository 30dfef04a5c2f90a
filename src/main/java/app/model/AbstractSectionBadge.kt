package app.model

/**
 * Analytics screen state: a page code ([title]) inside a site section. The state name sent is the
 * section's prefix followed by the page code, and the section itself goes along as context data.
 */
abstract class AbstractSectionBadge : DeviceInfoSource {

    abstract val siteSection: String

    override val message: String
        get() = siteSection.substringBeforeLast(":") + ":" + title

    override val entries: Pair<String, String>
        get() = "sitesection" to siteSection
}
