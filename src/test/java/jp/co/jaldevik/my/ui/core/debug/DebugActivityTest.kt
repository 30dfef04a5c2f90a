package jp.co.jaldevik.my.ui.core.debug

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<DebugActivity>()

    /** The menu lists its actions and pages; the key-value store page shows the stored settings. */
    @Test
    fun theMenuListsItsPagesAndThePrefsPageShowsTheStoredSettings() {
        rule.onNodeWithText("アプリ再起動").assertExists()
        rule.onNodeWithText(DebugPage.QA_CONFIG.label).performScrollTo().assertExists()
        rule.onNodeWithText(DebugPage.PREFS.label).performScrollTo().performClick()
        repeat(50) {
            rule.waitForIdle()
            if (rule.onAllNodesWithText("DBバージョン").fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(100)
        }
        fail("the key-value store page shows no settings")
    }

    /** The memory page shows the values its refresh reads once that refresh has finished. */
    @Test
    fun theMemoryPageShowsTheRefreshedValues() {
        rule.onNodeWithText(DebugPage.MEMORY.label).performScrollTo().performClick()
        repeat(50) {
            rule.waitForIdle()
            if (rule.onAllNodesWithText("ExampleWallet認証トークン").fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(100)
        }
        fail("the memory page shows no values")
    }

    /** The user info page shows the entries its refresh reads once that refresh has finished. */
    @Test
    fun theUserInfoPageShowsTheRefreshedEntries() {
        rule.onNodeWithText(DebugPage.USER_INFO.label).performScrollTo().performClick()
        repeat(50) {
            rule.waitForIdle()
            if (rule.onAllNodesWithText("端末識別ID").fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(100)
        }
        fail("the user info page shows no entries")
    }

    /** The Salesforce page shows the entries its load reads once that load has finished. */
    @Test
    fun theSalesforcePageShowsTheLoadedEntries() {
        rule.onNodeWithText(DebugPage.SALES_FORCE.label).performScrollTo().performClick()
        repeat(50) {
            rule.waitForIdle()
            if (rule.onAllNodesWithText("ExampleWallet都度認証識別子").fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(100)
        }
        fail("the Salesforce page shows no entries")
    }
}
