/*
 * Serves as an OkHttp CookieJar backed by a repository of cookie strings keyed by the full URL.
 * Saving rebuilds each cookie and swaps the configured web API domain for the configured cookie
 * domain. Loading parses the stored strings back against the request URL.
 */
package app.pribetra

import app.model.AppConfig
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import storage.CookieRepository

class CookieSyncer constructor(
    private val cookieStore: CookieRepository,
    private val cookieConfig: AppConfig,
) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore.setCookieStrings(url.toString(), cookies.map { cookie ->
            val domain = if (cookie.domain == cookieConfig.webApiDomain) {
                cookieConfig.cookieDomain
            } else {
                cookie.domain
            }
            Cookie.Builder()
                .name(cookie.name)
                .value(cookie.value)
                .expiresAt(cookie.expiresAt)
                .domain(domain ?: cookie.domain)
                .path(cookie.path)
                .build()
                .toString()
        })
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookieStrings = cookieStore.getCookieStrings(url.toString())
        val cookies: MutableList<Cookie> = mutableListOf()
        for (cookieString in cookieStrings) {
            // Cookie.parse returns null for strings it cannot parse or that do not fit the url,
            // and those strings are skipped.
            val decodedCookie = Cookie.parse(url, cookieString)
            if (decodedCookie != null) {
                cookies.add(decodedCookie)
            }
        }
        return cookies
    }
}
