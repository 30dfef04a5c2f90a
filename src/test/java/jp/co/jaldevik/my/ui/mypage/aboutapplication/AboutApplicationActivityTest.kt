/*
 * Walks from the my page to the about screen and from there to the privacy policy, against the
 * replacement server the companion object runs for the class. The first scenario logs in,
 * recreates the my page, taps the about row and finds the intent that tap started. A second
 * scenario launches that intent, waits for the version row and taps the privacy policy row.
 * Robolectric records started activities instead of running them, so each hop is a captured intent
 * relaunched by hand.
 */
package jp.co.jaldevik.my.ui.mypage.aboutapplication

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.navigation.ClickThrottle
import jp.co.jaldevik.my.ui.main.loginThroughTheApp
import jp.co.jaldevik.my.ui.mypage.mypage.MyPageActivity
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.ReplacementServer

/**
 * The my page's "about this app" row opens the about screen, which lists the terms, the privacy
 * policy and the version, and opens the privacy policy page.
 */
@RunWith(RobolectricTestRunner::class)
class AboutApplicationActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theMyPageOpensTheAboutScreen() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // lateinit lets the intent captured inside the first scenario's use block outlive that
        // block.
        lateinit var about: Intent
        ActivityScenario.launch(MyPageActivity::class.java).use { scenario ->
            scenario.onActivity { loginThroughTheApp(it) }
            scenario.recreate()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("このアプリについて")).fetchSemanticsNodes().isNotEmpty() }
            clearClickThrottle()
            compose.onNodeWithTag("about_application").performScrollTo().performClick()
            // Pulls recorded intents until it meets one for the about screen, skipping any others.
            // If the queue runs out first, first throws and the test fails.
            about = generateSequence { app.nextStartedActivity }.first { it.component?.className == AboutApplicationActivity::class.java.name }
        }
        ActivityScenario.launch<AboutApplicationActivity>(about).use {
            compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("version_information")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("user_regulations").assertIsDisplayed()
            clearClickThrottle()
            compose.onNodeWithTag("privacy_policy").performClick()
            // Only checks that the privacy policy tap started some activity, not which one.
            assertNotNull(app.nextStartedActivity)
        }
    }

    /** Robolectric's clock starts near 0 and the throttle's last click is global: clear both. */
    private fun clearClickThrottle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ClickThrottle.lastClickTime.set(0L)
    }

    companion object {
        private var server: ReplacementServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer().start().also { System.setProperty("jdep.baseUrl", it.baseUrl) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.close()
        }
    }
}
