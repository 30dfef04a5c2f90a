/*
 * Builds the immutable model of a my-page screen from login data and a list of change-menu
 * entries. The model is grouped into user, card, MyJCB, app-setting, survey/about and withdrawal
 * sections. Each row is a MyPageCell and each quick action is a MyPageShortCut, and both carry a
 * ButtonAction that tells the screen what a tap does. buildMyPageItems reads the account type and
 * granted service-menu endpoints from the LoginAuth, takes the first matching menu entry per area
 * and maps its button pattern to an action. It then drops EmptyCell and EmptyShortCut placeholders
 * before storing each list. NORMAL and DEBIT accounts get every section, LOAN accounts get
 * settings, survey and withdrawal, and every other type gets settings and survey only.
 */
package app.mypage2

import app.auth.session.getApiEndpoints
import app.auth.state.WebDestination
import app.auth.state.containsAny
import app.model.AccountType
import app.model.ServiceMenuType
import app.model.AreaClass
import app.model.LoginAuth
import app.model.ScreenElement
import app.model.VariousChangeMenuList2
import app.mypage2.MyPageItems.ButtonAction.DefaultAction
import app.mypage2.MyPageItems.ButtonAction.NoAction
import app.mypage2.MyPageItems.ButtonAction.NoButtonAction
import app.mypage2.MyPageItems.ButtonAction.OpenBrowser
import app.mypage2.MyPageItems.ButtonAction.OpenBrowserWithOnetimeToken
import app.mypage2.MyPageItems.ButtonAction.ShowWebView
import app.mypage2.MyPageItems.MyPageCell.CardName
import app.mypage2.MyPageItems.MyPageCell.EmptyCell
import app.mypage2.MyPageItems.MyPageCell.MyJCBIDChange
import app.mypage2.MyPageItems.MyPageCell.MyJCBIdCell
import app.mypage2.MyPageItems.MyPageCell.MyJCBLinkCell
import app.mypage2.MyPageItems.MyPageCell.MyJCBPaperStatementsChange
import app.mypage2.MyPageItems.MyPageCell.MyJCBPasswordChange
import app.mypage2.MyPageItems.MyPageCell.MyJCBSummaryLogin
import app.mypage2.MyPageItems.MyPageShortCut.CardReissueShortCut
import app.mypage2.MyPageItems.MyPageShortCut.EmptyShortCut
import app.mypage2.MyPageItems.MyPageShortCut.LoanRequestShortCut
import app.mypage2.MyPageItems.MyPageShortCut.OtherShortCut
import app.mypage2.MyPageItems.MyPageShortCut.PasswordShortCut
import app.mypage2.MyPageItems.MyPageShortCut.SmartRevolvingRegisterShortCut
import app.mypage2.MyPageItems.MyPageShortCut.UpGrade
import app.mypage2.MyPageItems.MyPageShortCut.UserAddress
import app.mypage2.MyPageItems.MyPageShortCut.UserPay
import app.mypage2.MyPageItems.MyPageShortCut.UserWork
import app.mypage2.MyPageItems.MyPageShortCut.VariousCards

/**
 * Section lists default to empty and myJCBLink defaults to null, so a bare MyPageItems() holds no
 * sections, and the has* members test against these defaults. buildMyPageItems sets isTemporary to
 * whether any user cell survived filtering; every other path leaves it false.
 */
data class MyPageItems(
    val userCells: List<MyPageCell> = emptyList(),
    val userShortCuts: List<MyPageShortCut> = emptyList(),
    val cardCells: List<MyPageCell> = emptyList(),
    val cardShortCuts: List<MyPageShortCut> = emptyList(),
    val myJCBCells: List<MyPageCell> = emptyList(),
    val myJCBLink: MyPageCell? = null,
    val appSettingCells: List<MyPageCell> = emptyList(),
    val surveyAndAboutAppCells: List<MyPageCell> = emptyList(),
    val cardWithdrawalCells: List<MyPageCell> = emptyList(),
    val isTemporary: Boolean = false,
) {
    /**
     * Says what a row or shortcut does when tapped. The three objects carry no destination. The
     * three data classes each wrap a WebDestination and differ only in how the screen is asked to
     * open it: in a browser, in a browser with a one-time token, or in an in-app web view. In this
     * file NoButtonAction marks the static rows, the empty shortcut and the password shortcut.
     * NoAction marks EmptyCell, CardName and a hidden name button. DefaultAction marks menu
     * patterns that get no fixed destination here.
     */
    sealed class ButtonAction {
        object NoButtonAction : ButtonAction()
        object NoAction : ButtonAction()
        object DefaultAction : ButtonAction()
        data class OpenBrowser(val webUrl: WebDestination) : ButtonAction()
        data class OpenBrowserWithOnetimeToken(val webUrl: WebDestination) : ButtonAction()
        data class ShowWebView(val webUrl: WebDestination) : ButtonAction()
    }

    /**
     * Base of every my-page row. button2 holds the action passed to the constructor, and
     * subclasses that take a button expose the same value again as their own button property, so
     * either can be read. showArrow is open so that UserName can set it per instance; every other
     * subclass fixes it in its constructor call.
     */
    sealed class MyPageCell(
        val button2: ButtonAction,
        open val showArrow: Boolean,
    ) {
        /**
         * Placeholder that the builders put in a slot whose condition failed. It is filtered out
         * of a list before the list is stored, except in the survey section.
         */
        object EmptyCell : MyPageCell(NoAction, true)

        /**
         * The only cell whose arrow the builder chooses: showArrow is false exactly when the menu
         * entry's pattern is BUTTON_HIDE.
         */
        data class UserName(
            val name: String = "",
            val button: ButtonAction,
            override val showArrow: Boolean,
        ) :
            MyPageCell(button, showArrow)

        data class UserMailAddress(val mailAddress: String = "", val button: ButtonAction) :
            MyPageCell(button, true)

        data class UserPhoneNumber(val number: String = "", val button: ButtonAction) :
            MyPageCell(button, true)

        /**
         * Shows the card's name with no action and no arrow. The full build always adds this row
         * and uses an empty string when no name is available.
         */
        data class CardName(val name: String) : MyPageCell(NoAction, false)

        /**
         * Fixed row that opens CustomerInfoRegistration3 in a web view. It is added to the card
         * section only when the login grants the card-related-info endpoint.
         */
        object MyJCBIdCell :
            MyPageCell(
                ShowWebView(WebDestination.CustomerInfoRegistration3),
                true
            )

        /**
         * The four MyJCB rows take their action from the builder, and each one is built from the
         * first accepted menu entry of its own area.
         */
        data class MyJCBIDChange(val button: ButtonAction) : MyPageCell(button, true)
        data class MyJCBPasswordChange(val button: ButtonAction) : MyPageCell(button, true)
        data class MyJCBPaperStatementsChange(val button: ButtonAction) : MyPageCell(button, true)
        data class MyJCBSummaryLogin(val button: ButtonAction) : MyPageCell(button, true)

        /**
         * Stored alone in myJCBLink rather than in myJCBCells, and its presence by itself makes
         * hasMyJCBItems true.
         */
        object MyJCBLinkCell :
            MyPageCell(
                ShowWebView(WebDestination.CustomerInfoRegistration2),
                true
            )

        /**
         * UserCell, SpacerCell and NoticeCell all carry NoButtonAction. They appear only in the
         * settings and survey sections.
         */
        object UserCell : MyPageCell(NoButtonAction, true)

        object SpacerCell : MyPageCell(NoButtonAction, true)

        object NoticeCell : MyPageCell(NoButtonAction, true)

        // アプリアンケートのセル
        data class SurveyFromJCB(val webUrl: WebDestination) :
            MyPageCell(ShowWebView(webUrl), true)

        // カードを解約するセル
        data class CardWithdrawal(val button: ButtonAction) : MyPageCell(button, true)

        // お客様情報連携IDを切り離すセル
        data class MyJCBUnregister(val button: ButtonAction) : MyPageCell(button, true)
    }

    /**
     * Quick action with a fixed label string for each subtype. button is open so that the
     * data-class subtypes expose the action they were given as their own property.
     */
    sealed class MyPageShortCut(val label: String, open val button: ButtonAction) {
        /**
         * Placeholder with an empty label. It is removed from both shortcut lists before they are
         * stored.
         */
        object EmptyShortCut : MyPageShortCut("", NoButtonAction)
        data class UserAddress(override val button: ButtonAction) :
            MyPageShortCut("ADDRESS", button)
        data class UserPay(override val button: ButtonAction) : MyPageShortCut("PAY", button)
        data class UserWork(override val button: ButtonAction) : MyPageShortCut("WORK", button)

        /**
         * Carries no action of its own, although the builder shows it only when a PIN-related
         * endpoint is granted.
         */
        object PasswordShortCut : MyPageShortCut("PASSWORD", NoButtonAction)

        /**
         * Fixed shortcut that opens CustomerInfoRegistration1. It is shown only when the user-info
         * endpoint is granted.
         */
        object OtherShortCut :
            MyPageShortCut(
                "OTHER",
                ShowWebView(WebDestination.CustomerInfoRegistration1)
            )

        /**
         * UpGrade and VariousCards take their destination from the builder, which picks a personal
         * or a corporate page from the granted endpoints.
         */
        data class UpGrade(val webUrl: WebDestination) : MyPageShortCut(
            "UPGRADE",
            ShowWebView(webUrl)
        )

        data class VariousCards(val webUrl: WebDestination) : MyPageShortCut(
            "ADDITIONAL_CARD_REQUEST",
            ShowWebView(webUrl)
        )

        object CardReissueShortCut : MyPageShortCut(
            "CARD_REISSUE",
            ShowWebView(WebDestination.CardReissueInput)
        )

        object SmartRevolvingRegisterShortCut: MyPageShortCut(
            "SMART_REVOLVING_REGISTER",
            ShowWebView(WebDestination.FinanceContractChangeRevo)
        )

        /**
         * The one shortcut that opens an external browser instead of a web view.
         */
        object LoanRequestShortCut : MyPageShortCut(
            "LOAN_REQUEST",
            OpenBrowser(WebDestination.LoancardFaith)
        )
    }

    /**
     * True when the user section has any row or shortcut. buildMyPageItems stores the lists
     * without placeholders, so a section made only of empty slots counts as absent.
     */
    val hasUserItems: Boolean
        get() = userCells.isNotEmpty() || userShortCuts.isNotEmpty()

    /**
     * Always true for NORMAL and DEBIT results, because cardCells always holds the CardName row on
     * that path.
     */
    val hasCardItems: Boolean
        get() = cardCells.isNotEmpty() || cardShortCuts.isNotEmpty()

    /**
     * The settings section is present when it has app setting rows or survey / about-this-app rows.
     */
    fun hasAppSettingCells(): Boolean = appSettingCells.isNotEmpty() || surveyAndAboutAppCells.isNotEmpty()

    /**
     * True when any MyJCB row exists or the link cell was set; the link alone is enough.
     */
    val hasMyJCBItems: Boolean
        get() = myJCBCells.isNotEmpty() || myJCBLink != null

    /**
     * Factories that turn login data into MyPageItems. The private section helpers are shared by
     * all three account-type paths of buildMyPageItems.
     */
    companion object {
        /**
         * [buildMyPageItems] with the user's WebOne code, which the survey URL carries.
         */
        fun buildCardItems(
            webOneCode: String?,
            loginAuth: LoginAuth?,
            variousChangeMenuList: List<VariousChangeMenuList2>,
        ): MyPageItems = buildMyPageItems(webOneCode.orEmpty(), loginAuth, variousChangeMenuList)

        /**
         * Settings rows come in a fixed order. UserCell comes first, when the account type is one
         * of the four listed types or the push-statement endpoint is granted. SpacerCell always
         * follows. Example: a LOAN account without that endpoint yields [SpacerCell], and a DEBIT
         * account yields [UserCell, SpacerCell].
         */
        private fun buildAppSettingCells(
            accountType: AccountType?,
            apiEndpoints: List<ServiceMenuType>,
        ): List<MyPageCell> {
            return listOf(
                if (accountType.containsAny(
                        AccountType.NORMAL,
                        AccountType.WITHDRAWAL,
                        AccountType.DEBIT,
                        AccountType.DEBIT_WITHDRAWAL,
                    ) || ServiceMenuType.API_SPAP_PUSH_MEISAI in apiEndpoints
                ) {
                    MyPageCell.UserCell
                } else {
                    MyPageCell.EmptyCell
                },
                MyPageCell.SpacerCell
            ).filterNot { it is MyPageCell.EmptyCell }
        }

        /**
         * Builds the survey row for NORMAL and DEBIT accounts as a web view of MyPageQuestion with
         * the given URL, followed by NoticeCell. EmptyCell is not removed here, so the list always
         * holds two entries, and for other account types the first entry is EmptyCell. As a
         * result, hasAppSettingCells is true for every result of buildMyPageItems.
         */
        private fun buildSurveyAndAboutAppCells(
            accountType: AccountType?,
            surveyUrl: String,
        ): List<MyPageCell> {
            return listOf(
                if (accountType.containsAny(AccountType.NORMAL, AccountType.DEBIT)) {
                    MyPageCell.SurveyFromJCB(
                        WebDestination.MyPageQuestion(surveyUrl)
                    )
                } else {
                    MyPageCell.EmptyCell
                },
                MyPageCell.NoticeCell
            )
        }

        /**
         * Builds up to two rows in order: card withdrawal, then MyJCB unregistration. Each comes
         * from the first menu entry that matches its area and pattern, and a slot with no match is
         * dropped.
         */
        private fun buildCardWithdrawalCells(
            variousChangeMenuList: List<VariousChangeMenuList2>,
        ): List<MyPageCell> {
            return listOf(
                variousChangeMenuList.firstOrNull {
                    it.areaClass.containsAny(
                        AreaClass.CARD_WITHDRAWAL_AREA_FOR_JCB_IY,
                        AreaClass.CARD_WITHDRAWAL_AREA_FOR_EXCEPT_JCB_IY
                    ) && it.buttonPatternClass.containsAny(
                        ScreenElement.MESSAGE_DISPLAY,
                        ScreenElement.LINK_DISPLAY,
                    )
                }?.let {
                    // The action depends on pattern and area. LINK_DISPLAY in
                    // CARD_WITHDRAWAL_AREA_FOR_JCB_IY opens SpTaikai, and LINK_DISPLAY in the
                    // other withdrawal area opens TaikaiExplanation. MESSAGE_DISPLAY, the only
                    // other pattern the filter lets through, gets DefaultAction.
                    MyPageCell.CardWithdrawal(
                        when (it.buttonPatternClass) {
                            ScreenElement.LINK_DISPLAY -> {
                                when (it.areaClass) {
                                    AreaClass.CARD_WITHDRAWAL_AREA_FOR_JCB_IY -> {
                                        ShowWebView(WebDestination.SpTaikai)
                                    }
                                    else -> {
                                        ShowWebView(WebDestination.TaikaiExplanation)
                                    }
                                }
                            }
                            // 例外処理
                            else -> {
                                DefaultAction
                            }
                        }
                    )
                } ?: MyPageCell.EmptyCell,
                variousChangeMenuList.firstOrNull { menu ->
                    menu.areaClass == AreaClass.MYJCB_UNREGISTRATION_AREA &&
                            menu.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_DISPLAY,
                                ScreenElement.MESSAGE_DISPLAY
                            )
                }?.let {
                    MyPageCell.MyJCBUnregister(
                        when (it.buttonPatternClass) {
                            ScreenElement.ANCHOR_TRANSITION ->
                                ShowWebView(WebDestination.CancelIdInput)
                            else ->
                                ButtonAction.DefaultAction
                        }
                    )
                } ?: MyPageCell.EmptyCell
            ).filterNot { it is MyPageCell.EmptyCell }
        }

        /**
         * Reads the account type from appServiceData.frameNo and the granted endpoints from the
         * login, then takes one of three paths. The full build for NORMAL and DEBIT returns early.
         * The LOAN build adds withdrawal rows to settings and survey. The default path carries
         * settings and survey only. surveyUrl is handed unchanged to the survey cell.
         */
        fun buildMyPageItems(
            surveyUrl: String,
            loginAuth: LoginAuth?,
            variousChangeMenuList: List<VariousChangeMenuList2>,
        ): MyPageItems {
            // Null when loginAuth or its appServiceData is null. A null type is not LOAN, so it
            // can never take the LOAN branch below.
            val accountType = loginAuth?.appServiceData?.frameNo
            // Called on the nullable LoginAuth as an extension, so it runs even without a login.
            // Every endpoint check below is a membership test on this list.
            val apiEndpoints = loginAuth.getApiEndpoints()

            if (accountType.containsAny(AccountType.NORMAL, AccountType.DEBIT)) {
                // For each area, the first entry whose area and pattern both match wins, and later
                // entries for that area are ignored. Example: [NAME_AREA/BUTTON_DISPLAY,
                // NAME_AREA/BUTTON_HIDE] yields a name cell from the second entry, because
                // BUTTON_DISPLAY is not in the accepted set.
                val nameCell = variousChangeMenuList.firstOrNull {
                    it.areaClass == AreaClass.NAME_AREA &&
                            it.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_HIDE,
                                ScreenElement.MESSAGE_BUTTON_DISPLAY,
                                ScreenElement.NAME_BUTTON_DISPLAY,
                                ScreenElement.OCCLUSION_WORD_BUTTON_DISPLAY,
                                ScreenElement.DOCUMENT_BUTTON_DISPLAY,
                                ScreenElement.INQUIRY_BUTTON_DISPLAY,
                            )
                }?.let {
                    // OCCLUSION_WORD, MESSAGE_BUTTON and NAME_BUTTON open CustomerInfoNameAnchor.
                    // DOCUMENT opens KouzaMeigiNameArea in a browser with a one-time token,
                    // INQUIRY gets DefaultAction, and BUTTON_HIDE gets NoAction with no arrow. The
                    // name string keeps its empty default.
                    MyPageCell.UserName(
                        button = when (it.buttonPatternClass) {
                            ScreenElement.OCCLUSION_WORD_BUTTON_DISPLAY -> {
                                ShowWebView(WebDestination.CustomerInfoNameAnchor)
                            }
                            ScreenElement.INQUIRY_BUTTON_DISPLAY -> {
                                DefaultAction
                            }
                            ScreenElement.DOCUMENT_BUTTON_DISPLAY -> {
                                OpenBrowserWithOnetimeToken(WebDestination.KouzaMeigiNameArea)
                            }
                            ScreenElement.BUTTON_HIDE -> {
                                NoAction
                            }
                            else -> {
                                ShowWebView(WebDestination.CustomerInfoNameAnchor)
                            }
                        },
                        showArrow = it.buttonPatternClass != ScreenElement.BUTTON_HIDE
                    )
                } ?: MyPageCell.EmptyCell

                // The email row is accepted only for BUTTON_HIDE, BUTTON_DISPLAY or
                // MESSAGE_DISPLAY. BUTTON_HIDE opens CustomerInfoEmailAnchor, and the other two
                // accepted patterns get DefaultAction. The cell keeps its empty mail address and
                // always shows an arrow, even for BUTTON_HIDE.
                val mailAddressCell = variousChangeMenuList.firstOrNull {
                    it.areaClass == AreaClass.EMAIL_AREA &&
                            it.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_HIDE,
                                ScreenElement.BUTTON_DISPLAY,
                                ScreenElement.MESSAGE_DISPLAY
                            )
                }?.let {
                    MyPageCell.UserMailAddress(
                        button = when (it.buttonPatternClass) {
                            ScreenElement.EMAIL_CHANGE_BUTTON_DISPLAY -> {
                                ShowWebView(WebDestination.ChangeMailAddressInput)
                            }
                            ScreenElement.BUTTON_HIDE -> {
                                ShowWebView(WebDestination.CustomerInfoEmailAnchor)
                            }
                            else -> {
                                DefaultAction
                            }
                        }
                    )
                } ?: MyPageCell.EmptyCell

                val phoneNumberCell = variousChangeMenuList.firstOrNull {
                    it.areaClass == AreaClass.PHONE_AREA &&
                            it.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_HIDE,
                                ScreenElement.MESSAGE_BUTTON_DISPLAY,
                                ScreenElement.OCCLUSION_WORD_BUTTON_DISPLAY,
                                ScreenElement.INQUIRY_LINK_BUTTON_DISPLAY,
                                ScreenElement.PHONE_CHANGE_BUTTON_DISPLAY,
                            )
                }?.let {
                    // INQUIRY_LINK gets DefaultAction and PHONE_CHANGE opens TelKokunaiInput.
                    // BUTTON_HIDE, MESSAGE_BUTTON and OCCLUSION_WORD fall through to
                    // CustomerInfoTelAnchor. Unlike the name cell, the arrow stays on for
                    // BUTTON_HIDE.
                    MyPageCell.UserPhoneNumber(
                        button = when (it.buttonPatternClass) {
                            ScreenElement.INQUIRY_LINK_BUTTON_DISPLAY -> {
                                DefaultAction
                            }
                            ScreenElement.PHONE_CHANGE_BUTTON_DISPLAY -> {
                                ShowWebView(WebDestination.TelKokunaiInput)
                            }
                            else -> {
                                ShowWebView(WebDestination.CustomerInfoTelAnchor)
                            }
                        }
                    )
                } ?: MyPageCell.EmptyCell

                // The display order is name, email, phone, and a missing area leaves no gap
                // because placeholders are removed. This list also decides isTemporary in the
                // result.
                val userCells = listOf(
                    nameCell,
                    mailAddressCell,
                    phoneNumberCell,
                ).filterNot { it is MyPageCell.EmptyCell }

                // Address, pay and work are shortcuts rather than cells, but they follow the same
                // first-match rule as the user cells.
                val addressShortCut = variousChangeMenuList.firstOrNull {
                    it.areaClass == AreaClass.ADDRESS_AREA &&
                            it.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_HIDE,
                                ScreenElement.MESSAGE_BUTTON_DISPLAY,
                                ScreenElement.OCCLUSION_WORD_BUTTON_DISPLAY,
                                ScreenElement.HOME_CHANGE_BUTTON_DISPLAY,
                            )
                }?.let {
                    // HOME_CHANGE gets DefaultAction, and the other three accepted patterns open
                    // CustomerInfoHomeAnchor.
                    UserAddress(
                        button = when (it.buttonPatternClass) {
                            ScreenElement.HOME_CHANGE_BUTTON_DISPLAY -> {
                                DefaultAction
                            }
                            else -> {
                                ShowWebView(WebDestination.CustomerInfoHomeAnchor)
                            }
                        }
                    )
                } ?: EmptyShortCut

                val payShortCut = variousChangeMenuList.firstOrNull {
                    it.areaClass == AreaClass.CARD_AREA &&
                            it.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_HIDE,
                                ScreenElement.BUTTON_DISPLAY,
                                ScreenElement.MESSAGE_DISPLAY,
                                ScreenElement.DOCUMENT_DISPLAY,
                                ScreenElement.STATIC_DISPLAY,
                                ScreenElement.PAYMENT,
                            )
                }?.let {
                    // PAYMENT gets DefaultAction, and the other five accepted patterns open
                    // CustomerInfoPayAnchor.
                    UserPay(
                        button = when (it.buttonPatternClass) {
                            ScreenElement.PAYMENT -> {
                                DefaultAction
                            }
                            else -> {
                                ShowWebView(WebDestination.CustomerInfoPayAnchor)
                            }
                        }
                    )
                } ?: EmptyShortCut

                val workShortCut = variousChangeMenuList.firstOrNull {
                    it.areaClass == AreaClass.WORK_AREA &&
                            it.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_HIDE,
                                ScreenElement.BUTTON_DISPLAY,
                                ScreenElement.MESSAGE_DISPLAY,
                            )
                }?.let {
                    // The when has only an else branch, so every accepted pattern opens
                    // CustomerInfoWorkAnchor.
                    UserWork(
                        button = when (it.buttonPatternClass) {
                            else -> {
                                ShowWebView(WebDestination.CustomerInfoWorkAnchor)
                            }
                        }
                    )
                } ?: EmptyShortCut

                // Any one of the three PIN-related endpoints is enough to show the password
                // shortcut.
                val passwordShortCut = if (
                    ServiceMenuType.MENU_TOP_CUSTOMER_INQUIRY in apiEndpoints ||
                    ServiceMenuType.MENU_PIN in apiEndpoints ||
                    ServiceMenuType.MENU_PIN_INQUIRY in apiEndpoints
                ) {
                    PasswordShortCut
                } else {
                    EmptyShortCut
                }

                // Depends only on an endpoint, not on the menu list.
                val other = if (ServiceMenuType.API_SPAP_GNAVI_MIDDLE_USER_INFO in apiEndpoints) {
                    OtherShortCut
                } else {
                    EmptyShortCut
                }

                // The order is address, pay, work, password, other, with placeholders removed.
                // Example: if only pay and other are available, the list is [UserPay,
                // OtherShortCut].
                val userShortCuts = listOf(
                    addressShortCut,
                    payShortCut,
                    workShortCut,
                    passwordShortCut,
                    other
                ).filterNot { it is EmptyShortCut }

                // Becomes an empty string when loginAuth, cardData or kanjiCardName is null, so
                // the CardName row is still added.
                val cardName = loginAuth?.cardData?.kanjiCardName ?: ""
                // Always starts with CardName, and MyJCBIdCell follows only when the
                // card-related-info endpoint is granted, so the list has one or two rows.
                val cardCells = listOf(
                    CardName(name = cardName),
                    if (ServiceMenuType.API_SPAP_GNAVI_MIDDLE_CARD_RELATED_INFO in apiEndpoints) {
                        MyJCBIdCell
                    } else {
                        EmptyCell
                    }
                ).filterNot { it is EmptyCell }

                // The when tests its branches in order, so the personal upgrade page wins when
                // both endpoints are granted. The corporate page is used only without
                // API_SPAP_UP_GRADE.
                val upGrade = when {
                    ServiceMenuType.API_SPAP_UP_GRADE in apiEndpoints -> {
                        UpGrade(WebDestination.OneclickUpgrade)
                    }
                    ServiceMenuType.RECOMMEND_CORP_SW in apiEndpoints -> {
                        UpGrade(WebDestination.CorpOneclickUpgrade)
                    }
                    else -> {
                        EmptyShortCut
                    }
                }
                // Same precedence as the upgrade check: the personal endpoint is tested first, and
                // the corporate endpoint is used only when the personal one is absent.
                val variousCards = when {
                    ServiceMenuType.API_SPAP_GNAVI_ONE_CLICK_VARIOUS_CARDS in apiEndpoints -> {
                        VariousCards(WebDestination.OneclickVariousCards)
                    }
                    ServiceMenuType.API_SPAP_GNAVI_ONE_CLICK_VARIOUS_CARDS_CORP in apiEndpoints -> {
                        VariousCards(WebDestination.CorpOneclickVariousCards)
                    }
                    else -> {
                        EmptyShortCut
                    }
                }
                val cardReissue = if (
                    ServiceMenuType.API_SPAP_GNAVI_CARD_REISSUE in apiEndpoints
                ) {
                    CardReissueShortCut
                } else {
                    EmptyShortCut
                }
                // Either of the two contract-change endpoints shows the same revolving shortcut.
                val revo = if (
                    ServiceMenuType.API_SPAP_GNAVI_FINANCE_CONTRACT_CHANGE_REVO_NEW in apiEndpoints ||
                    ServiceMenuType.API_SPAP_GNAVI_FINANCE_CONTRACT_CHANGE_REVO in apiEndpoints
                ) {
                    SmartRevolvingRegisterShortCut
                } else {
                    EmptyShortCut
                }
                val loan = if (
                    ServiceMenuType.API_SPAP_CARD_LOAN in apiEndpoints
                ) {
                    LoanRequestShortCut
                } else {
                    EmptyShortCut
                }

                // The order is upgrade, various cards, reissue, revolving, loan; empty slots are
                // dropped.
                val cardShortCuts = listOf(
                    upGrade,
                    variousCards,
                    cardReissue,
                    revo,
                    loan
                ).filterNot { it is EmptyShortCut }

                // Each MyJCB row is accepted only for a BUTTON_DISPLAY or MESSAGE_DISPLAY entry of
                // its own area.
                val myJCBIDChange = variousChangeMenuList.firstOrNull {
                    it.areaClass == AreaClass.MYJCB_ID_CHANGE &&
                            it.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_DISPLAY,
                                ScreenElement.MESSAGE_DISPLAY
                            )
                }?.let {
                    MyJCBIDChange(
                        button = when (it.buttonPatternClass) {
                            ScreenElement.ANCHOR_TRANSITION -> {
                                ShowWebView(WebDestination.ChangeIdInput)
                            }
                            else -> {
                                DefaultAction
                            }
                        }
                    )
                } ?: EmptyCell

                val myJCBPasswordChange = variousChangeMenuList.firstOrNull {
                    it.areaClass == AreaClass.MYJCB_PASSWORD_CHANGE &&
                            it.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_DISPLAY,
                                ScreenElement.MESSAGE_DISPLAY
                            )
                }?.let {
                    MyJCBPasswordChange(
                        button = when (it.buttonPatternClass) {
                            ScreenElement.ANCHOR_TRANSITION -> {
                                ShowWebView(WebDestination.ChangePasswordInput)
                            }
                            else -> {
                                DefaultAction
                            }
                        }
                    )
                } ?: EmptyCell

                val myJCBPaperStatementsChangeCell = variousChangeMenuList.firstOrNull {
                    it.areaClass == AreaClass.WEB_SETTING &&
                            it.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_DISPLAY,
                                ScreenElement.MESSAGE_DISPLAY
                            )
                }?.let {
                    MyJCBPaperStatementsChange(
                        button = when (it.buttonPatternClass) {
                            ScreenElement.ANCHOR_TRANSITION -> ShowWebView(WebDestination.PaperlessSettings)
                            else -> DefaultAction
                        }
                    )
                } ?: EmptyCell

                val myJCBSummaryLoginCell = variousChangeMenuList.firstOrNull {
                    it.areaClass == AreaClass.SUMMARY_LOGIN_AREA &&
                            it.buttonPatternClass.containsAny(
                                ScreenElement.BUTTON_DISPLAY,
                                ScreenElement.MESSAGE_DISPLAY
                            )
                }?.let {
                    MyJCBSummaryLogin(
                        button = when (it.buttonPatternClass) {
                            ScreenElement.ANCHOR_TRANSITION -> ShowWebView(WebDestination.PluralManageInquiry)
                            else -> DefaultAction
                        }
                    )
                } ?: EmptyCell

                // The order is ID, password, paper statements, summary login. A row whose area has
                // no accepted entry is removed.
                val myJCBCells = listOf(
                    myJCBIDChange,
                    myJCBPasswordChange,
                    myJCBPaperStatementsChangeCell,
                    myJCBSummaryLoginCell,
                ).filterNot { it is EmptyCell }

                // Null, not EmptyCell, marks a missing link, and null is what hasMyJCBItems
                // checks.
                val myJCBLink: MyJCBLinkCell? =
                    if (ServiceMenuType.API_SPAP_GNAVI_MIDDLE_MYJCB in apiEndpoints) {
                        MyJCBLinkCell
                    } else {
                        null
                    }

                // isTemporary is true exactly when at least one of name, email or phone produced a
                // cell. The three shared section helpers get the same inputs as on the other
                // paths.
                return MyPageItems(
                    userCells = userCells,
                    userShortCuts = userShortCuts,
                    cardCells = cardCells,
                    cardShortCuts = cardShortCuts,
                    myJCBCells = myJCBCells,
                    myJCBLink = myJCBLink,
                    appSettingCells = buildAppSettingCells(
                        accountType,
                        apiEndpoints
                    ),
                    surveyAndAboutAppCells = buildSurveyAndAboutAppCells(
                        accountType,
                        surveyUrl
                    ),
                    cardWithdrawalCells = buildCardWithdrawalCells(variousChangeMenuList),
                    isTemporary = userCells.isNotEmpty(),
                )
            }

            // Reached when the NORMAL/DEBIT check above fails. The user, card and MyJCB sections
            // keep their empty defaults on both branches.
            return when (accountType) {
                // LOAN accounts also get the withdrawal and unregistration rows. isTemporary is
                // set to false explicitly, which matches the default.
                AccountType.LOAN -> {
                    return MyPageItems(
                        appSettingCells = buildAppSettingCells(
                            accountType,
                            apiEndpoints
                        ),
                        surveyAndAboutAppCells = buildSurveyAndAboutAppCells(
                            accountType,
                            surveyUrl
                        ),
                        cardWithdrawalCells = buildCardWithdrawalCells(variousChangeMenuList),
                        isTemporary = false,
                    )
                }

                else -> {
                    // Any other type, including null, gets only settings and survey rows.
                    // cardWithdrawalCells stays empty even when the menu list has withdrawal
                    // entries.
                    MyPageItems(
                        appSettingCells = buildAppSettingCells(
                            accountType,
                            apiEndpoints
                        ),
                        surveyAndAboutAppCells = buildSurveyAndAboutAppCells(
                            accountType,
                            surveyUrl
                        ),
                    )
                }
            }
        }
    }
}
