/*
 * Keeps cookie strings in memory per URL host, keyed by cookie name; every method locks the same
 * instance.
 */
package storage

/**
 * Cookie strings of the API session, kept per host for the life of the process.
 */
class CookieRepository {
    private val cookies = LinkedHashMap<String, LinkedHashMap<String, String>>()

    /**
     * Stores each cookie string under its name, replacing an earlier cookie of the same name.
     */
    @Synchronized
    fun setCookieStrings(url: String, cookieStrings: List<String>) {
        val byName = cookies.getOrPut(hostOf(url)) { LinkedHashMap() }
        // The key is the trimmed text before the first '='. For example, "sid=a; Path=/" is stored
        // as "sid", replacing any earlier sid.
        cookieStrings.forEach { byName[it.substringBefore('=').trim()] = it }
    }

    @Synchronized
    fun getCookieStrings(url: String): List<String> = cookies[hostOf(url)]?.values?.toList() ?: emptyList()

    /** Every stored cookie string, for the debug screen. */
    @Synchronized
    fun getCookies(): List<String> = cookies.values.flatMap { it.values }

    @Synchronized
    fun clear() {
        cookies.clear()
    }

    /**
     * A URL with no host falls back to the whole string as its key, and a string java.net.URI
     * cannot parse throws.
     */
    private fun hostOf(url: String): String = java.net.URI(url).host ?: url
}
