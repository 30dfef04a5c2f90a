/*
 * Adds Marketing Cloud inbox messages and checks which of them the recommendation repository lists
 * as topics for a member, and how their links are resolved. Each message carries a Webone
 * attribute holding a contact key, built by the same inbox from a web-one code. Only messages
 * whose key matches the member's code are expected back. The fixed AppConfig names member.example,
 * the domain whose links the test expects in the web view. getEntries is read again after
 * removeItem to see the read flag.
 */
package jp.co.jaldevik.my.ui.home

import androidx.test.core.app.ApplicationProvider
import app.di.wrap.ValueGetter
import app.marketing.MarketingCloudInbox
import app.marketing.SFMarketingCloudNotificationParam
import app.model.AppConfig
import app.model.QaEnvironmentConfig
import app.model.RecommendationInfo
import app.model.UserTrackingInfo
import app.repository.RecommendationRepositoryImpl
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The homes' topics (the page session the credit and debit homes load): the member's Marketing
 * Cloud inbox messages, read from "title|link" subjects.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTopicsRulesTest {
    /**
     * The arguments are positional; "member.example" matches t1's link host, the link the test
     * expects to open in the web view.
     */
    private val config = AppConfig(
        "jp.co.jaldevik.my", 1, "1.0.0", "prod", "release", false, "127.0.0.1", "http://127.0.0.1/", "127.0.0.1",
        "member.example", "", "", "", "", "", "", false, QaEnvironmentConfig(false, "", "", ""),
    )
    private val inbox = MarketingCloudInbox(ApplicationProvider.getApplicationContext(), "", "", "", "", "", config)

    /**
     * A getter that always returns the given user; passing null stands for having no logged-in
     * member.
     */
    private fun member(user: UserTrackingInfo?) = object : ValueGetter<UserTrackingInfo?> {
        override fun get() = user
    }

    private fun deliver(id: String, subject: String, webOneCode: String) =
        MarketingCloudSdk.getInstance().inboxMessageManager.addMessage(
            InboxMessage(id, subject, "https://mail.example/$id", Date(), mapOf("Webone" to inbox.toContactKey(webOneCode)))
        )

    @Test
    fun onlyTheMembersMessagesAreTopicsAndTheirLinksOpenByDomain() {
        // The inbox is initialized before any message is delivered, because deliver reads the SDK
        // instance.
        inbox.initialize(SFMarketingCloudNotificationParam(0, "channel"))
        deliver("t1", "Own page|https://member.example/info", "W100")
        deliver("t2", "Other site|https://other.example/", "W100")
        deliver("t3", "No link", "W100")
        // t4 is tagged for W200, so it must not show up for member W100.
        deliver("t4", "Someone else's", "W200")
        val session = RecommendationRepositoryImpl(inbox, member(UserTrackingInfo("W100", "P1")))

        val topics = session.getEntries().associateBy { it.id }
        // t3 has no "|" in its subject but is still listed; its link falls back to the message's
        // own URL.
        assertEquals(setOf("t1", "t2", "t3"), topics.keys)
        assertEquals("Own page", topics.getValue("t1").message)
        assertEquals(RecommendationInfo.LinkType.WebView("https://member.example/info"), topics.getValue("t1").linkType)
        assertEquals(RecommendationInfo.LinkType.Browser("https://other.example/"), topics.getValue("t2").linkType)
        assertEquals(RecommendationInfo.LinkType.Browser("https://mail.example/t3"), topics.getValue("t3").linkType)

        // Removing t1 marks it as read rather than dropping it; the next getEntries still lists
        // t1, with hasRead set to true.
        session.removeItem("t1")
        assertTrue(session.getEntries().first { it.id == "t1" }.hasRead)
        // With no member, nothing is listed, not even the messages tagged for W100.
        assertEquals(emptyList<RecommendationInfo>(), RecommendationRepositoryImpl(inbox, member(null)).getEntries())
    }
}
