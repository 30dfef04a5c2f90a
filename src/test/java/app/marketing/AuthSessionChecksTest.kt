/*
 * Calls the top-level checks (hasTag, hasAnyTag, getCategoriesList, the frame and account type
 * checks, and isInboxVisible) on LoginAuth values built by login. login varies only the account
 * frame, the service tags and the pay display flag. Every other part is fixed, so each result
 * follows from those three values and the arguments.
 */
package app.marketing

import app.model.AccountLinkStatus
import app.model.AccountType
import app.model.AppServiceData
import app.model.AuthMethod2
import app.model.DorleRixServiceData
import app.model.LoginAccountData
import app.model.LoginAuth
import app.model.LoginCardData
import app.model.LoginGuideData
import app.model.PartnerService
import app.model.PayDisplayData
import app.model.ServiceMenuType
import app.model.SwitchGuideType
import app.model.VisibilityFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The login checks the tabs and homes rest on: offered services (tags) by API name, the payment
 * frame, and the inbox rule (frame, display flag and the inbox switch together).
 */
class AuthSessionChecksTest {
    /**
     * The tags are API names matched against ServiceMenuType; the frame is the account type the
     * frame checks look at.
     */
    private fun login(frame: AccountType, tags: List<String>, visibility: VisibilityFlag = VisibilityFlag.VISIBLE) = LoginAuth(
        LoginCardData("", 0, null, ""),
        AppServiceData(frame, tags, null, null, false, null, false),
        PayDisplayData(visibility, "1234", "TARO"),
        LoginGuideData(false, SwitchGuideType.SW_GUIDELESS, null, false, AuthMethod2.NONE, null, false),
        LoginAccountData(AccountLinkStatus.NOT_APPLICABLE, PartnerService.NONE),
        DorleRixServiceData(false, null, null, null, false),
        null,
    )

    @Test
    fun tagsMatchTheOfferedServicesByApiName() {
        val auth = login(AccountType.NORMAL, listOf("apiSpapPointInduce", "unknownService", "apiSpapPointOkiDoki"))
        assertTrue(hasTag(auth, ServiceMenuType.POINT_INDUCE))
        assertFalse(hasTag(auth, ServiceMenuType.POINT_NOT_OKI_DOKI))
        assertTrue(hasAnyTag(auth, ServiceMenuType.POINT_NOT_OKI_DOKI, ServiceMenuType.POINT_OKI_DOKI))
        // With no types given there is nothing to match.
        assertFalse(hasAnyTag(auth))
        // A null login has no tags, so nothing matches.
        assertFalse(hasAnyTag(null, ServiceMenuType.POINT_INDUCE))
        // Unknown names are dropped, the order of the list is kept.
        assertEquals(listOf(ServiceMenuType.POINT_INDUCE, ServiceMenuType.POINT_OKI_DOKI), getCategoriesList(auth))
    }

    @Test
    fun frameAndInboxRules() {
        val debit = login(AccountType.DEBIT, emptyList())
        assertTrue(hasAnyFrameType(debit, AccountType.NORMAL, AccountType.DEBIT))
        // hasAnyFrameType accepts any of the listed frames, while hasAccountType asked for one
        // other frame gives false.
        assertFalse(hasAccountType(debit, AccountType.NORMAL))
        // A null login matches no frame.
        assertFalse(hasFrameType(null, AccountType.NORMAL))
        // Every login built here has the account link status NOT_APPLICABLE.
        assertTrue(isAccountLinkNotApplicable(debit))

        // The inbox shows only when the frame allows it, the display flag is VISIBLE and the inbox
        // switch is on. Each of the next three lines turns one of these off.
        assertTrue(isInboxVisible(debit, isEnabledInbox = true))
        assertFalse(isInboxVisible(debit, isEnabledInbox = false))
        assertFalse(isInboxVisible(login(AccountType.DEBIT, emptyList(), VisibilityFlag.INVISIBLE), isEnabledInbox = true))
        assertFalse(isInboxVisible(login(AccountType.LOAN, emptyList()), isEnabledInbox = true))
    }
}
