/*
 * Builds the my page's sections with MyPageItems.buildMyPageItems from a survey value, a login and
 * a fixed change menu. It compares each section's cells for a NORMAL login, a LOAN login and no
 * login. login fixes everything but the account frame and the tags, so the differences come from
 * those and from the login being null.
 */
package app.mypage2

import app.auth.state.WebDestination
import app.model.AccountLinkStatus
import app.model.AccountType
import app.model.AppServiceData
import app.model.AreaClass
import app.model.AreaPattern
import app.model.AuthMethod2
import app.model.DorleRixServiceData
import app.model.LoginAccountData
import app.model.LoginAuth
import app.model.LoginCardData
import app.model.LoginGuideData
import app.model.PartnerService
import app.model.PayDisplayData
import app.model.ScreenElement
import app.model.SwitchGuideType
import app.model.VariousChangeMenuList2
import app.model.VisibilityFlag
import app.mypage2.MyPageItems.ButtonAction
import app.mypage2.MyPageItems.MyPageCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The my page's sections by account type: NORMAL/DEBIT get the customer, card and withdrawal
 * rows from the change menu, LOAN only the withdrawal rows, any other login only the settings.
 */
class MyPageItemsTest {
    private fun login(frame: AccountType, tags: List<String> = emptyList()) = LoginAuth(
        LoginCardData("", 0, null, ""),
        AppServiceData(frame, tags, null, null, false, null, false),
        PayDisplayData(VisibilityFlag.VISIBLE, "1234", "TARO"),
        LoginGuideData(false, SwitchGuideType.SW_GUIDELESS, null, false, AuthMethod2.NONE, null, false),
        LoginAccountData(AccountLinkStatus.NOT_APPLICABLE, PartnerService.NONE),
        DorleRixServiceData(false, null, null, null, false),
        null,
    )

    /**
     * Two change menu entries: the name area, which becomes the customer info button of the user
     * cells, and the card withdrawal area, which becomes the withdrawal cell.
     */
    private val menus = listOf(
        VariousChangeMenuList2(AreaClass.NAME_AREA, AreaPattern.AREA_PATTERN_FIRST, ScreenElement.OCCLUSION_WORD_BUTTON_DISPLAY),
        VariousChangeMenuList2(AreaClass.CARD_WITHDRAWAL_AREA_FOR_JCB_IY, AreaPattern.AREA_PATTERN_FIRST, ScreenElement.LINK_DISPLAY),
    )

    @Test
    fun sectionsFollowTheAccountType() {
        // A NORMAL login with one service tag; of the user cells, only button2 is compared.
        val normal = MyPageItems.buildMyPageItems("survey", login(AccountType.NORMAL, listOf("apiSpapPushMeisai")), menus)
        // The name area's occlusion word button opens the customer info name page in a web view.
        assertEquals(listOf(ButtonAction.ShowWebView(WebDestination.CustomerInfoNameAnchor)), normal.userCells.map { it.button2 })
        assertEquals(listOf(MyPageCell.CardName("")), normal.cardCells)
        assertEquals(listOf(MyPageCell.UserCell, MyPageCell.SpacerCell), normal.appSettingCells)
        // The withdrawal area's link display opens SpTaikai in a web view.
        assertEquals(listOf(MyPageCell.CardWithdrawal(ButtonAction.ShowWebView(WebDestination.SpTaikai))), normal.cardWithdrawalCells)
        assertTrue(normal.isTemporary)

        val loan = MyPageItems.buildMyPageItems("survey", login(AccountType.LOAN), menus)
        // LOAN gets neither the customer rows nor the card rows.
        assertTrue(loan.userCells.isEmpty() && loan.cardCells.isEmpty())
        assertEquals(listOf(MyPageCell.SpacerCell), loan.appSettingCells)
        // The survey is offered to NORMAL and DEBIT only; its place stays as an empty cell.
        assertEquals(listOf(MyPageCell.EmptyCell, MyPageCell.NoticeCell), loan.surveyAndAboutAppCells)
        // The withdrawal area still gives its single cell to LOAN.
        assertEquals(1, loan.cardWithdrawalCells.size)

        // Without a login, only the settings spacer is left and there is no withdrawal row.
        val none = MyPageItems.buildMyPageItems("survey", null, menus)
        assertEquals(listOf(MyPageCell.SpacerCell), none.appSettingCells)
        assertTrue(none.cardWithdrawalCells.isEmpty())
    }
}
