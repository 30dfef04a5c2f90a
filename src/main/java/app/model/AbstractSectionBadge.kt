/*
 * Supplies default analytics fields from a section and a page code. The code comes from whichever
 * of code, pageId or title a subclass overrides.
 */
package app.model

/**
 * Analytics screen state: a page code inside a site section. The state name sent is the section's
 * prefix followed by the page code, and the section itself goes along as context data.
 *
 * Subclasses give the page code as [title], as [code] (then [title] holds the section) or as
 * [pageId].
 */
abstract class AbstractSectionBadge : DeviceInfoSource {

    open val siteSection: String
        get() = title

    open val code: String?
        get() = null

    open fun pageId(): String? = null

    override val title: String
        get() = code ?: pageId() ?: ""

    /**
     * Keeps the section up to its last colon and appends the page code: section "a:b:c" with code
     * "12" gives "a:b:12", while a section without a colon stays whole, giving "abc:12".
     */
    override val message: String
        get() = siteSection.substringBeforeLast(":") + ":" + (code ?: pageId() ?: title)

    override val entries: Pair<String, String>
        get() = "sitesection" to siteSection
}
