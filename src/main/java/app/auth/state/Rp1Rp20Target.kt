/*
 * Adds a user's rp1 and rp20 tracking values to urls and decides which urls qualify for them. With
 * a null trackingInfo the url is returned as is and no url is allowed. isAllowedUrl turns each
 * allowed prefix into https, passes it through replaceHost, then checks it against the url with
 * matchesPrefix.
 */
package app.auth.state

import android.net.Uri
import app.util.url.isNotNullOrEmpty
import app.util.url.replaceHost
import app.util.url.toHttps
import app.model.AppConfig
import app.model.UserTrackingInfo

data class Rp1Rp20Target(
    val trackingInfo: UserTrackingInfo?
) {
    val allowedPrefixes: List<String> = listOf(
        "https://www.cardbrand.example/",
        "https://faq.cardbrand.example/",
        "http://my.cardbrand.example/",
        "http://www.cardbrand-jp.example",
        "http://www.cardbrand-tw.example",
        "http://www.brandcard-cn.example",
        "http://www.brandcard-kr.example",
        "http://ph.brandglobal.example",
        "http://www.hk.brandglobal.example/zh/",
        "http://www.id.brandglobal.example/id/",
        "http://www.vn.brandglobal.example/vi/",
        "http://www.ru.brandglobal.example/ru/",
        "http://www.brandeurope.example",
        "http://www.global.brandglobal.example/ja/",
        "http://www.global.brandglobal.example/en/",
        "http://premium.cardbrand.example",
        "http://campaign.cardbrand-jp.example",
        "https://www.pointmall.example",
        "https://j-faq.cardbrand.example/"
    )

    /**
     * Each parameter is appended only when its value is non-empty, so an empty personalNumber
     * yields rp1 alone; query parameters already in the url are kept.
     */
    fun withRp1Rp20(url: String): String = if (trackingInfo == null) url else Uri.parse(url).buildUpon().apply {
        if (trackingInfo.webOneCode.isNotNullOrEmpty()) {
            appendQueryParameter("rp1", trackingInfo.webOneCode)
        }
        if (trackingInfo.personalNumber.isNotNullOrEmpty()) {
            appendQueryParameter("rp20", trackingInfo.personalNumber)
        }
    }.build().toString() ?: url

    fun isAllowedUrl(url: String, appConfig: AppConfig): Boolean = if (trackingInfo == null) {
        false
    } else {
        // Both sides go through toHttps, so http entries also match https urls; the mapped list is
        // rebuilt on every call.
        allowedPrefixes.map { url2 ->
            url2.toHttps().replaceHost(appConfig)
        }.any {
            matchesPrefix(url.toHttps(), it)
        }
    }

    private fun matchesPrefix(url: String, prefix: String): Boolean {
        if (!url.startsWith(prefix)) return false
        if (prefix.endsWith("/") || url.length == prefix.length) return true
        return url[prefix.length] in "/?#"
    }
}
