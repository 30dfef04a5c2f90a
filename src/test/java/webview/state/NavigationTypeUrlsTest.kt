/*
 * Builds a relay URL from a bracketed target whose own query has two parameters, then parses it
 * with android.net.Uri under Robolectric. getQueryParameter decodes the value, so param equals the
 * target only if the target's & was encoded; otherwise param would stop at detailMonth=0.
 */
package webview.state

import android.net.Uri
import app.auth.state.NavigationType
import app.model.AppConfig
import app.model.QaEnvironmentConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The member-site login relay carries the whole target page, its own query included, in `param`.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationTypeUrlsTest {
    private val config = AppConfig(
        "jp.co.jaldevik.my", 1, "1.0.0", "prod", "release", false, "127.0.0.1", "http://127.0.0.1/", "127.0.0.1",
        "member.example", "", "", "", "", "", "", false, QaEnvironmentConfig(false, "", "", ""),
    )

    @Test
    fun theRelayGetsTheWholeTargetPage() {
        val target = "https://member.example/iss-pc/member/details_inquiry/detailDownloadRelay.html?detailMonth=0&output=pdf"
        // The square brackets around the target must not reach param.
        val relay = NavigationType.EXTERNAL_LINK_WITH_BRACKET.buildRelayUrl(config, "[$target]", "OT1")
        assertEquals(target, Uri.parse(relay).getQueryParameter("param"))
        assertEquals("OT1", Uri.parse(relay).getQueryParameter("transitionId"))
    }
}
