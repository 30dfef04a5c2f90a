// Stand-in for the app's API server (JDeP): one handler per JdepApi method, each working on the
// data and state of the ServerStore.
package stubs.server

import stubs.server.ReplacementServer.Companion.INVALID_PARAMETERS
import stubs.server.ReplacementServer.Companion.SESSION_EXPIRED

/**
 * The endpoints. Those after login need a live session; without one they answer SESSION_EXPIRED.
 */
@Suppress("UNCHECKED_CAST")
class JdepHandlers(private val store: ServerStore, private val ekyc: EkycHandlers) {

    /**
     * Maps each API method name to its handler. Entries wrapped in authed need a live session and
     * run under the store lock. The others run without a session: ping, keepAlive, appRun,
     * appText, appLoginMethod, userManagementLoginAuth and emergencyInfo. readInformation picks
     * one or the other per call, because terminal-level reads happen before any login.
     */
    fun all(): Map<String, (ApiCall) -> Reply> = mapOf(
        "ping" to { _ -> Reply.ok() },
        "keepAlive" to { _ -> Reply.ok() },
        "appRun" to ::appRun,
        "appText" to ::appText,
        "appLoginMethod" to ::appLoginMethod,
        "userManagementLoginAuth" to ::login,
        "emergencyInfo" to ::emergencyInfo,
        "logout" to authed { call, _ -> store.closeSession(call.session!!.id); Reply.ok() },
        "userInfo" to authed { _, user -> Reply.ok(user.pick("userName", "mailAddress", "mobileNo") + ("cardName" to card(user)["cardName"])) },
        "pluralCard" to authed(::pluralCard),
        "pluralLoginSwitch" to authed(::pluralLoginSwitch),
        "securityLevel" to authed { _, user -> Reply.ok(mapOf("registerData" to user["securityLevel"])) },
        "pushNotice" to authed(::pushNotice),
        "cardInfo" to authed(::cardInfo),
        "cardInfoSetting" to authed(::cardInfoSetting),
        "cardInfoAuthMethod" to authed(::cardInfoAuthMethod),
        "cardInfoOtpIssuance" to authed { call, user -> issueOtp(call, user, "cardInfo", "No16802000", "sendPhoneNo", digits = 4) },
        "cardInfoOtpAuth" to authed(::cardInfoOtpAuth),
        "identityOtpDestination" to authed { _, user -> Reply.ok(mapOf("resultCode" to "No16201000", "otpSendList" to user["otpSendList"])) },
        "identityOtpIssuance" to authed(::identityOtpIssuance),
        "identityOtpAuth" to authed(::identityOtpAuth),
        "pointInquiry" to authed { _, user -> Reply.ok(mapOf("resultCode" to "No16301000", "pointData" to card(user)["points"])) },
        "pointExchangeInquiry" to authed { _, _ -> Reply.ok(store.section("pointExchange")) },
        "pointBannerInquiry" to authed { _, _ -> Reply.ok(mapOf("bannerData" to store.section("pointBanner"))) },
        "creditDetailsMonthlyDetails" to authed(::monthlyDetails),
        "creditDetailsInquiry" to authed(::creditDetails),
        "creditDetailsInquiryBonus" to authed { _, user -> statementOf(user, "3") },
        "creditDetailsInquirySkip" to authed(::skipDetails),
        "creditLatestInquiry" to authed(::latestUsage),
        "creditLastUseDetailInfo" to authed(::lastUsageDetails),
        "creditLineInquiry" to authed { _, user -> Reply.ok(card(user)["creditLine"]) },
        "debitDetails" to authed { _, user -> Reply.ok(mapOf("detailMenuList" to (card(user)["debitDetails"] ?: emptyList<Any>()))) },
        "debitOverdraftDetails" to authed { _, user -> Reply.ok(mapOf("detailMenuList" to (card(user)["debitOverdraftDetails"] ?: emptyList<Any>()))) },
        "courtesyInquiry" to authed { _, user -> Reply.ok(mapOf("courtesySystemData" to card(user)["courtesy"])) },
        "contractInquiryJudge" to authed { _, user -> Reply.ok(mapOf("resultCode" to "No16101000", "contractInquiryMenuList" to card(user)["contractInquiryMenuList"])) },
        "financeMenuTransitionEnableJudge" to authed { _, user -> Reply.ok(mapOf("financeMenuTransitionEnableData" to card(user)["financeMenu"])) },
        "variousChangeJudge" to authed { _, user -> Reply.ok(mapOf("resultCode" to "No16102000", "variousChangeMenuList" to card(user)["variousChangeMenuList"])) },
        "campaignInquiry" to authed(::campaignInquiry),
        "campaignRelease" to authed(::campaignRelease),
        "notificationHistoryInfo" to authed(::notificationHistory),
        "readInformation" to { call -> if (call.optString("checkTargetClass") in TERMINAL_READS) readTerminalInformation(call) else authed(::readInformation)(call) },
        "switchTransferInfo" to authed { _, _ -> Reply.ok() },
        "operationRecord" to authed(::operationRecord),
        "externalSiteOnetimeTokenIssuance" to authed { _, _ -> Reply.ok(mapOf("onetimeToken" to store.nextId("OT"))) },
        "safeSetById" to authed(::safeSetById),
        "updateSafeSet" to authed(::updateSafeSet),
        "accountDataInquiry" to authed(::accountDataInquiry),
        "accountLinkRelease" to authed(::accountLinkRelease),
        "jSecureRegisterSetting" to authed(::jSecureRegisterSetting),
        "googlePayRegisterInfo" to authed { _, user -> Reply.ok(mapOf("googlePayRegisterData" to card(user)["googlePay"])) },
        "googlePayTokenId" to authed(::googlePayTokenId),
        "ekycAuthToken" to authed { _, _ -> Reply.ok(mapOf("resultCode" to "No15101000", "authToken" to ekyc.newToken(), "linkId" to store.nextId("LK"))) },
        "ekycAuthResult" to authed { _, _ -> Reply.ok(mapOf("resultCode" to "No15102000")) },
        "sqrcAuth" to authed(::sqrcAuth),
        "dorleRixOtpServiceStatus" to authed(::payOtpServiceStatus),
        "dorleRixOtpIssuance" to authed { call, user -> issueOtp(call, user, "pay", "No16402000", "smsSendNo", "issuerResultCode", digits = 4) },
        "dorleRixOtpAuth" to authed(::payOtpAuth),
        "dorleRixAuthSetting" to authed(::payAuthSetting),
        "dorleRixAuth" to authed(::payAuth),
        "dorleRixNumberIssuance" to authed(::payNumberIssuance),
        "dorleRixReleaseResponse" to authed(::payRelease),
        "dorleRixCalraRaInquiry" to authed(::payDeals),
    )

    // ---- start and login

    /**
     * Gives the terminal an id on its first run; the login method is the one of the auth id the
     * terminal holds (ID/password when it holds none).
     */
    private fun appRun(call: ApiCall): Reply {
        // An x-terminalid the store already knows is reused. A missing or unknown one gets a fresh
        // "T" id with an empty map, so other handlers' terminal(call) lookups succeed from now on.
        val terminalId = call.headers["x-terminalid"]?.takeIf { it in store.terminals } ?: store.nextId("T").also {
            store.terminals[it] = mutableMapOf()
        }
        // The terminal's map holds auth ids keyed by login method class ("1" to "4") plus the
        // EMERGENCY_READ and TERMS_AGREED markers.
        val held = store.terminals.getValue(terminalId)
        // The strongest method the terminal holds wins, checked in the order "4", "3", "2". A
        // terminal holding "2" and "4" reports "4". Holding only "1" (or nothing) falls back to
        // the app's configured default.
        val loginMethodClass = listOf("4", "3", "2").firstOrNull { it in held } ?: (store.app["loginMethodClass"] as String)
        // Only emptiness matters here; emergencyInfo serves the list itself.
        val emergencies = store.app["emergencyList"] as List<*>
        // Once readTerminalInformation has marked the terminal TERMS_AGREED, usageData is copied
        // with userAgreementPageDisplaySign forced to false. The stored app data is left
        // unchanged.
        return Reply.ok(
            mapOf(
                "targetData" to mapOf("terminalId" to terminalId),
                "pushNotificationSettingList" to store.app["pushNotificationSettingList"],
                "authData" to mapOf("loginMethodClass" to loginMethodClass),
                "emergencyExistSign" to emergencies.isNotEmpty(),
                "usageData" to (store.app["usageData"] as Map<String, Any?>).let { if (TERMS_AGREED in held) it + ("userAgreementPageDisplaySign" to false) else it },
            ),
        )
    }

    private fun appText(call: ApiCall): Reply {
        // The text id comes in the field named testnum.
        val textId = call.string("testnum")
        // An id missing from app.texts becomes a BadRequest, not a service error.
        val text = (store.app["texts"] as Map<String, Any?>)[textId] ?: throw BadRequest("unknown text $textId")
        return Reply.ok(mapOf("textData" to mapOf("textId" to textId, "textContents" to text)))
    }

    /**
     * Issues an auth id of the login method to the terminal. For the methods after a login it
     * belongs to the logged-in user.
     */
    private fun appLoginMethod(call: ApiCall): Reply {
        // Only classes "1" to "4" can be issued. Class "5" (one-time token login) has no auth id.
        val loginMethodClass = call.string("loginMethodClass")
        if (loginMethodClass !in listOf("1", "2", "3", "4")) throw BadRequest("loginMethodClass $loginMethodClass")
        // Throws BadRequest for an unknown terminal, so appRun must have registered the terminal
        // first.
        val terminal = terminal(call)
        // A fresh id each call replaces whatever auth id the terminal held for this class, so the
        // old one stops working in heldAuthUser.
        val authId = store.nextId("A")
        terminal[loginMethodClass] = authId
        // The auth id is tied to a user only when a session exists. One issued before login stays
        // unlinked, and logging in with it finds no user.
        call.session?.let { store.authIdUsers[authId] = it.userId }
        return Reply.ok(mapOf("authData" to mapOf("authId" to authId)))
    }

    /**
     * ID/password checks both against the users; the password-only login checks the password of
     * the user its auth id belongs to; the app and auto logins need an auth id the terminal holds.
     */
    private fun login(call: ApiCall): Reply {
        // Each method finds the user differently. "1" matches myjId and password. "2" checks the
        // password of the held auth id's user. "3" and "4" accept the held auth id alone. "5"
        // consumes a one-time token.
        val method = call.string("loginMethodClass")
        val user = when (method) {
            "1" -> store.users.firstOrNull { it["myjId"] == call.optString("myjId") && it["password"] == call.optString("myjPassword") }
            "2" -> heldAuthUser(call, method)?.takeIf { it["password"] == call.optString("myjPassword") }
            "3", "4" -> heldAuthUser(call, method)
            "5" -> store.users.firstOrNull { user -> (user["onetimeTokens"] as? MutableList<String>)?.remove(call.optString("onetimeToken")) == true }
            else -> throw BadRequest("loginMethodClass $method")
        } ?: return Reply.serviceError(
            if (method == "1" || method == "2") "ログインIDまたはパスワードが正しくありません。" else "ログイン情報が確認できませんでした。",
            10401,
        )
        // Required for every method, including "1" and "5" which do not otherwise read the
        // terminal. An unknown terminal throws BadRequest after the user has been found.
        terminal(call)
        // A new session is opened on each successful login, and its id is handed back through
        // setSession.
        val session = store.openSession(user["userId"] as String, 0)
        return Reply.ok(loginResult(user, session), setSession = session.id)
    }

    /**
     * Returns null when the call has no authId, or when the terminal's id for this method differs.
     * A stale auth id replaced by a later appLoginMethod therefore fails here.
     */
    private fun heldAuthUser(call: ApiCall, method: String): MutableMap<String, Any?>? {
        val authId = call.optString("authId") ?: return null
        if (terminal(call)[method] != authId) return null
        return store.authIdUsers[authId]?.let { store.user(it) }
    }

    /**
     * Throws BadRequest for a missing header or an id appRun never issued.
     */
    private fun terminal(call: ApiCall): MutableMap<String, String> =
        call.headers["x-terminalid"]?.let { store.terminals[it] } ?: throw BadRequest("unknown terminal")

    /**
     * Used by both login and pluralLoginSwitch.
     */
    private fun loginResult(user: Map<String, Any?>, session: Session): Map<String, Any?> {
        // The card index is passed explicitly because login is not wrapped in authed. There,
        // card()'s default would read a null active session and always pick card 0.
        val card = card(user, session.cardIndex)
        // Any entry whose read flag is not exactly true counts as unread, including entries
        // without the flag.
        val unread = (user["notificationList"] as List<Map<String, Any?>>).any { it["read"] != true }
        // The unread sign is merged into a copy of the card's appServiceData, so the stored map
        // keeps no such key.
        return mapOf(
            "authSuccessData" to mapOf("userId" to user["userId"]),
            "cardData" to mapOf(
                "cardImageUrl" to card["cardImageUrl"],
                "linkCardNo" to cards(user).size,
                "linkCardIndex" to session.cardIndex,
                "kanjiCardName" to card["cardName"],
            ),
            "appServiceData" to (card["appServiceData"] as Map<String, Any?>) + ("unreadNotificationSign" to unread),
            "payDisplayData" to card["payDisplayData"],
            "loginGuideData" to card["loginGuideData"],
            "accountData" to card["accountData"],
            "dorleRixServiceData" to card["dorleRixServiceData"],
            "jsecureData" to card["jsecureData"],
        )
    }

    /**
     * loginCardSign is true only for the card the session currently uses.
     */
    private fun pluralCard(call: ApiCall, user: MutableMap<String, Any?>): Reply = Reply.ok(
        mapOf(
            "cardList" to cards(user).mapIndexed { index, card ->
                mapOf("cardName" to card["cardName"], "loginCardSign" to (index == call.session!!.cardIndex), "cardImageUrl" to card["cardImageUrl"])
            },
        ),
    )

    private fun pluralLoginSwitch(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The app numbers the cards from 1 (SwitchCardRetryCoroutine sends cardIndex + 1).
        val index = call.string("switchoverCardIndex").toIntOrNull()?.minus(1)?.takeIf { it in cards(user).indices }
            ?: throw BadRequest("switchoverCardIndex")
        // Only the session changes card; the user data is untouched. Example: switchoverCardIndex
        // "2" selects cards[1], while "0" gives -1 and is rejected.
        call.session!!.cardIndex = index
        // Answers with the full login result of the newly selected card.
        return Reply.ok(loginResult(user, call.session))
    }

    // ---- notices and settings

    private fun emergencyInfo(call: ApiCall): Reply {
        // A missing header, an unknown terminal or a terminal without the marker all count as not
        // read.
        val read = call.headers["x-terminalid"]?.let { store.terminals[it]?.containsKey(EMERGENCY_READ) } ?: false
        // One flag covers the whole list: after one read, every notice reports unreadSign false.
        // Each entry is a copy, so the app data keeps no unreadSign.
        val list = (store.app["emergencyList"] as List<Map<String, Any?>>).map { it + ("unreadSign" to !read) }
        return Reply.ok(mapOf("emergencyList" to list))
    }

    private fun notificationHistory(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The stored entries carry an internal read flag, which is stripped from the copies sent
        // out.
        val list = user["notificationList"] as List<Map<String, Any?>>
        return Reply.ok(
            mapOf(
                "notificationList" to list.map { it - "read" },
                "unreadNotificationSign" to list.any { it["read"] != true },
            ),
        )
    }

    /** Marks what the badge stands for as read: the emergency notices or the notification list. */
    private fun readInformation(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // Only "8" touches the notification list. "2" and "4" clear card badges. "3" and "6" are
        // accepted with no effect. "1" and "7" never arrive here because the route sends them to
        // readTerminalInformation.
        when (call.string("checkTargetClass")) {
            "8" -> (user["notificationList"] as List<MutableMap<String, Any?>>).forEach { it["read"] = true }
            "2" -> (card(user)["appServiceData"] as MutableMap<String, Any?>)["detailBadgeDisplayTargetClosingYm"] = null
            "4" -> (card(user)["appServiceData"] as MutableMap<String, Any?>)["cmsBadgeDisplaySign"] = false
            "3", "6" -> Unit
            else -> throw BadRequest("checkTargetClass")
        }
        // The reply is the same whichever branch ran.
        return Reply.ok()
    }

    /**
     * The emergency notices and the terms agreement are read before any login: they are kept per
     * terminal, and an agreed terminal is not shown the terms again (appRun's usageData).
     */
    private fun readTerminalInformation(call: ApiCall): Reply {
        // Only "1" marks the emergency notices. Every other class reaching here (in practice "7")
        // marks the terms as agreed.
        terminal(call)[if (call.string("checkTargetClass") == "1") EMERGENCY_READ else TERMS_AGREED] = "1"
        return Reply.ok()
    }

    /**
     * The setting lives in the app-wide pushNotificationSettingList that appRun serves. A change
     * therefore shows for every terminal and user, not just this one.
     */
    private fun pushNotice(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // An unknown class is a BadRequest.
        val pushClass = call.string("pushNotificationClass")
        // Looks up the stored setting for that class.
        val setting = (store.app["pushNotificationSettingList"] as List<MutableMap<String, Any?>>)
            .firstOrNull { it["pushNotificationClass"] == pushClass } ?: throw BadRequest("pushNotificationClass")
        // Anything other than a JSON boolean is rejected, so a string "true" fails.
        setting["pushNotificationSign"] = call.body["pushNotificationSign"] as? Boolean ?: throw BadRequest("pushNotificationSign")
        // Nothing is echoed back.
        return Reply.ok()
    }

    /**
     * Records are only accumulated per user; no handler reads them back.
     */
    private fun operationRecord(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The list is created on the first record.
        val records = user.getOrPut("operationRecords") { mutableListOf<Any?>() } as MutableList<Any?>
        // A missing addRecordInfo is stored as null.
        records += mapOf("appPageId" to call.string("appPageId"), "addRecordInfo" to call.optString("addRecordInfo"))
        return Reply.ok()
    }

    /**
     * Returns the stored setting map itself for the class.
     */
    private fun safeSetById(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The setting class to look up.
        val settingClass = call.string("settingClass")
        // An unknown class is a BadRequest.
        val setting = (user["safeSettings"] as Map<String, Any?>)[settingClass] ?: throw BadRequest("settingClass $settingClass")
        // The map is returned as stored.
        return Reply.ok(mapOf("resultCode" to "No16501000", "settingData" to setting))
    }

    /**
     * Keeps the changed settings: the notification signs by class, the balance amount and the
     * per-user card settings by serial number.
     */
    private fun updateSafeSet(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // Changes are applied in place to the stored setting, in three optional groups.
        val settingClass = call.string("settingClass")
        // An unknown class, or one whose value is not a map, is a BadRequest.
        val setting = (user["safeSettings"] as Map<String, Any?>)[settingClass] as? MutableMap<String, Any?>
            ?: throw BadRequest("settingClass $settingClass")
        (call.body["notificationSettingList"] as? List<Map<String, Any?>>)?.forEach { change ->
            (setting["notificationSettingList"] as List<MutableMap<String, Any?>>)
                .firstOrNull { it["notificationClass"] == change["notificationClass"] }
                ?.set("notificationSign", change["notificationSign"])
                ?: throw BadRequest("notificationClass ${change["notificationClass"]}")
        }
        // Only replaced when the call carries the field. The value is kept as the string optString
        // gives.
        call.optString("balanceNotificationSettingAmount")?.let { setting["balanceNotificationSettingAmount"] = it }
        (call.body["cardSelfUserList"] as? List<Map<String, Any?>>)?.forEach { change ->
            val target = (setting["cardSelfUserList"] as List<MutableMap<String, Any?>>)
                .firstOrNull { it["userSerialNumber"] == change["userSerialNumber"] }
                ?: throw BadRequest("userSerialNumber ${change["userSerialNumber"]}")
            // Null values are skipped, so a field cannot be cleared this way. userSerialNumber is
            // never overwritten because it identifies the entry. Changes applied before a later
            // unknown serial number throws stay in place.
            change.filterKeys { it != "userSerialNumber" }.forEach { (key, value) -> if (value != null) target[key] = value }
        }
        // Echoes the whole updated setting.
        return Reply.ok(mapOf("resultCode" to "No16502000", "settingData" to setting))
    }

    /**
     * Returns the user's account data regardless of the number sent.
     */
    private fun accountDataInquiry(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The returned value is discarded; customerNum is never compared with the user's data.
        call.string("customerNum")
        // The account data comes from the user map, not from the card.
        return Reply.ok(mapOf("accountData" to user["accountData"], "accountDataResultCode" to "No16601000"))
    }

    /** Releases a linked account; an account that is not linked cannot be released. */
    private fun accountLinkRelease(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // accountLinkClass "10" is the only linked state here. Release moves it to "01", so a
        // second release gets Er16408101.
        val account = user["accountData"] as MutableMap<String, Any?>
        // An unlinked account gets an error code inside a normal ok reply.
        if (account["accountLinkClass"] != "10") {
            // Nothing is changed in this case.
            return Reply.ok(mapOf("accountLinkReleaseResultCode" to "Er16408101"))
        }
        // The change is made in place, so later inquiries see the released state.
        account["accountLinkClass"] = "01"
        // Only the new link class is echoed back, not the whole account.
        return Reply.ok(mapOf("accountData" to mapOf("accountLinkClass" to "01"), "accountLinkReleaseResultCode" to "No16602000"))
    }

    /**
     * Registers J/Secure on the current card and records it for the user.
     */
    private fun jSecureRegisterSetting(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // "1" is the only class treated specially; any other value behaves like the second method.
        val settingClass = call.string("settingClass")
        // Taken from the card the session is on.
        val jsecure = card(user)["jsecureData"] as MutableMap<String, Any?>
        // Class "1" stores primary method "06" and any other class "03". Only class "1" gets a
        // fixed agreement datetime in the reply.
        jsecure["dnpAuthMethodPrimary"] = if (settingClass == "1") "06" else "03"
        (user["securityLevel"] as MutableMap<String, Any?>)["jsecureRegister"] = "1"
        // The OTP destinations are the user's own mail address and mobile number.
        return Reply.ok(
            mapOf(
                "otpSendData" to mapOf("sendMail" to user["mailAddress"], "sendPhoneNo" to user["mobileNo"]),
                "oobAgreementAgreeDatetime" to if (settingClass == "1") "20240701120000" else null,
            ),
        )
    }

    /**
     * Returns a stable token per wallet: a known walletId gets its stored token back, and a new
     * one gets a fresh "TK" id that is kept.
     */
    private fun googlePayTokenId(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The wallet whose token is requested.
        val walletId = call.string("walletId")
        // The token map is created on the first request.
        val tokens = user.getOrPut("walletTokens") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        // getOrPut issues and stores the id only when the wallet has none yet.
        return Reply.ok(mapOf("tokenId" to tokens.getOrPut(walletId) { store.nextId("TK") }))
    }

    /**
     * Checks the contract number sent against the user's.
     */
    private fun sqrcAuth(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The returned value is discarded.
        call.string("functionClass")
        // The contract number to compare.
        val contractNo = call.string("cardMediaPersonalContractNo")
        // Matches the card contract number against the user's contractNo and reports the outcome
        // as a result code.
        val resultCode = if (contractNo == user["contractNo"]) "No16701002" else "Er10049114"
        // Both outcomes go out as an ok reply.
        return Reply.ok(mapOf("resultCode" to resultCode))
    }

    // ---- campaigns

    private fun campaignInquiry(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The user's applied campaigns, as stored.
        val applied = user["appliedCampaigns"] as List<Map<String, Any?>>
        // Only event codes are compared, so applying any course of an event marks every entry with
        // that code.
        val appliedCodes = applied.map { it["eventCode"] }.toSet()
        // Builds copies of each category and entry; the stored campaign data is not changed.
        val categories = (store.section("campaigns")["campaignList"] as List<Map<String, Any?>>).map { category ->
            category + ("campaignCategoryList" to (category["campaignCategoryList"] as List<Map<String, Any?>>).map {
                // The apply sign is a string, "1" or "0", not a boolean.
                it + ("campaignApplySign" to if (it["eventCode"] in appliedCodes) "1" else "0")
            })
        }
        // Returns the catalogue with apply signs, the applied list and a badge sign.
        return Reply.ok(
            mapOf(
                "campaignList" to categories,
                "appliedCampaignList" to applied,
                "campaignBadgeDisplaySign" to categories.any { c -> (c["campaignCategoryList"] as List<Map<String, Any?>>).any { it["newDisplayTargetSign"] == true } },
            ),
        )
    }

    /** Cancels an applied campaign, if that campaign still allows it. */
    private fun campaignRelease(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The user's applied campaigns, modified in place.
        val applied = user["appliedCampaigns"] as MutableList<Map<String, Any?>>
        // Both eventCode and campaignCourseNo must match one applied entry; otherwise the call is
        // a BadRequest.
        val target = applied.firstOrNull { it["eventCode"] == call.string("eventCode") && it["campaignCourseNo"] == call.string("campaignCourseNo") }
            ?: throw BadRequest("no such applied campaign")
        // A missing flag blocks cancellation too, since only a stored true allows it.
        if (target["applyCancelEnableSign"] != true) {
            // Answered as service error 10702.
            return Reply.serviceError("このキャンペーンはエントリーを取り消せません。", 10702)
        }
        // Once removed, the next campaignInquiry marks the event "0" again.
        applied.remove(target)
        // Nothing is returned.
        return Reply.ok()
    }

    // ---- usage and statements

    /**
     * The statement months, newest first; with a year-month given, only the months up to it.
     */
    private fun monthlyDetails(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // A missing, non-numeric or non-positive yearMonth means no limit.
        val yearMonth = (call.body["yearMonth"] as? Number)?.toInt()?.takeIf { it > 0 }
        // targetIndex strings are compared as numbers against the limit. Example: with yearMonth
        // 5, indices "3" and "5" stay and "7" is dropped.
        val statements = statements(user).filter { yearMonth == null || (it["targetIndex"] as String).toInt() <= yearMonth }
        // Builds the menu list from the filtered statements.
        return Reply.ok(
            mapOf(
                "detailMenuList" to statements.map {
                    // chargeAmount is the sum of the statement's line paymentAmounts, not a stored
                    // figure.
                    mapOf(
                        "targetIndex" to it["targetIndex"],
                        "detailDisplayClass" to it["detailDisplayClass"],
                        "actualPaymentYmd" to it["actualPaymentYmd"],
                        "chargeAmount" to total(it),
                        "detailLineExistSign" to lines(it).isNotEmpty(),
                        "customerChargeClosingYmd" to it["customerChargeClosingYmd"],
                    )
                },
                "finalReturnMenuData" to mapOf("finalReturnMenuDisplaySign" to false),
                "bonusUsageEnableFlag" to statements(user).any { it["detailDisplayClass"] == "3" },
                "skipUsageEnableFlag" to skipLines(user).isNotEmpty(),
            ),
        )
    }

    /** The statement of the month named by its target index. */
    private fun creditDetails(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The request field inquiryRevolving carries the month being asked for.
        val targetIndex = call.string("inquiryRevolving")
        // The app asks for a month by its closing month (yyyyMM of the closing date, as DetailMenuList2.toYearMonth).
        val statement = (statements(user).firstOrNull { (it["customerChargeClosingYmd"] as? String)?.take(6) == targetIndex }
            ?: statements(user).firstOrNull { it["targetIndex"] == targetIndex })
            ?: return Reply.error(INVALID_PARAMETERS, 400, "明細が見つかりません。")
        // Adds an empty head list and the PDF download flag to the shared statement data.
        return Reply.ok(statementData(user, statement) + mapOf("headList" to emptyList<Any>(), "pdfDownloadEnableFlag" to "1"))
    }

    /**
     * Serves the newest statement of a display class, e.g. "3" for bonus. When there is none, the
     * answer is an empty ok reply rather than an error.
     */
    private fun statementOf(user: MutableMap<String, Any?>, displayClass: String): Reply {
        // Returns that empty reply when nothing matches.
        val statement = statements(user).firstOrNull { it["detailDisplayClass"] == displayClass } ?: return Reply.ok()
        // Otherwise builds the full statement data.
        return Reply.ok(statementData(user, statement))
    }

    /** The skip payment usage of the card, by the month each part is paid in. */
    private fun skipDetails(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // Lines are grouped by paymentYm and sorted ascending as text. Each month's lineCount
        // restarts at 1, and paymentYm is removed from the lines. Example: lines of 1000 and 500
        // in one month give skipMonthlyTotal 1500.
        val months = skipLines(user).groupBy { it["paymentYm"] as String }.toSortedMap().map { (month, lines) ->
            mapOf(
                "paymentYm" to month,
                "skipMonthlyTotal" to lines.sumOf { (it["paymentAmount"] as Number).toLong() },
                "usageDetailList" to lines.mapIndexed { index, line -> line - "paymentYm" + ("lineCount" to index + 1) },
            )
        }
        // The header comes from the newest statement, so the user needs at least one; first()
        // throws on an empty list. totalLineNo counts skip lines across all months.
        return Reply.ok(
            statementData(user, statements(user).first()) - "usageDetailList" +
                mapOf("skipUsageDetailList" to months, "totalLineNo" to skipLines(user).size),
        )
    }

    /**
     * A card without skipUsage has no skip lines.
     */
    private fun skipLines(user: Map<String, Any?>): List<Map<String, Any?>> =
        card(user)["skipUsage"] as List<Map<String, Any?>>? ?: emptyList()

    /**
     * Builds the body shared by the statement routes.
     */
    private fun statementData(user: MutableMap<String, Any?>, statement: Map<String, Any?>): Map<String, Any?> {
        // Taken from the card the session is on.
        val card = card(user)
        // targetIndex is converted to an Int, so a non-numeric index throws. There is a single
        // holder card, and paymentTotal and transferAmount are both the summed line total.
        return mapOf(
            "mqdbClass" to "2",
            "targetIndex" to (statement["targetIndex"] as String).toInt(),
            "holderCardList" to listOf(
                mapOf("holderCardSeq" to 1, "cardNo" to card["maskedCardNo"], "cardName" to card["cardName"], "contractorName" to user["userName"], "paymentTotal" to total(statement)),
            ),
            "cardData" to card["cardData"],
            "paymentAmountData" to mapOf(
                "transferYmd" to statement["actualPaymentYmd"],
                "closingYmd" to statement["customerChargeClosingYmd"],
                "transferAmount" to total(statement),
            ),
            "totalLineNo" to lines(statement).size,
            "usageDetailList" to lines(statement).mapIndexed { index, line -> line + ("lineCount" to index + 1) },
            "paymentMethodChangeEnableFlag" to "1",
            "csvDownloadEnableFlag" to "1",
        )
    }

    /** The daily totals of the usage not yet on a statement, from the given day on if any. */
    private fun latestUsage(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The card's usage not yet on a statement.
        val usage = card(user)["latestUsage"] as List<Map<String, Any?>>
        // Dates are grouped and sorted as strings. Two lines of 1000 and 500 on one date give a
        // single entry of 1500.
        val daily = usage.groupBy { it["usageDate"] as String }.toSortedMap().map { (date, lines) ->
            mapOf("usageDate" to date, "usageAmount" to lines.sumOf { (it["usageAmount"] as Number).toLong() })
        }
        // Returns the daily totals.
        return Reply.ok(mapOf("dailyAmountList" to daily))
    }

    /** The lines of the usage not yet on a statement, oldest first, with the days they span. */
    private fun lastUsageDetails(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The card the session is on.
        val card = card(user)
        // Sorted by the usageDate string, so the term below runs from the earliest date to the
        // latest.
        val usage = (card["latestUsage"] as List<Map<String, Any?>>).sortedBy { it["usageDate"] as String }
        // No usage gives an empty ok reply with no term.
        if (usage.isEmpty()) return Reply.ok()
        // Each usage line is expanded into a full detail line. Most fields are fixed values, and
        // lineCount is 1-based.
        val lines = usage.mapIndexed { index, it ->
            mapOf(
                "lineCount" to index + 1, "mqdbClass" to "1", "detailDisplayClass" to "1",
                "usageCardNo" to card["maskedCardNo"], "holderCardSeq" to 1, "headSeq" to 1, "contractorName" to user["userName"],
                "usageListDate" to it["usageDate"], "usageDetailDate" to it["usageDate"], "franchiseName" to it["franchiseName"],
                "usageAmount" to it["usageAmount"], "paymentAmount" to it["usageAmount"], "currentNo" to "1",
                "paymentMethodAbbreviation" to it["paymentMethodAbbreviation"], "paymentMethodName" to it["paymentMethodName"],
                "correctionSign" to "0", "descriptionList" to emptyList<Any>(), "remark" to "", "detailLineClass" to "1",
                "paymentDate" to null, "domesticForeignClass" to "1", "paymentMethodClass" to it["paymentMethodClass"],
            )
        }
        // The term spans the first and last dates after sorting.
        val term = mapOf("usageTermFrom" to usage.first()["usageDate"], "usageTermTo" to usage.last()["usageDate"])
        // Returns the term, the line count and the lines.
        return Reply.ok(mapOf("usageTerm" to term, "totalLineNo" to lines.size, "usageDetailList" to lines))
    }

    /**
     * The sort compares targetIndex as text, not as a number, so "202405" comes before "202404".
     * Every caller's firstOrNull or first() sees the highest index.
     */
    private fun statements(user: Map<String, Any?>): List<Map<String, Any?>> =
        (card(user)["statements"] as List<Map<String, Any?>>).sortedByDescending { it["targetIndex"] as String }

    /**
     * The statement's stored lines.
     */
    private fun lines(statement: Map<String, Any?>): List<Map<String, Any?>> = statement["usageDetailList"] as List<Map<String, Any?>>

    /**
     * Sums paymentAmount as Long over the lines, whatever number type the data holds.
     */
    private fun total(statement: Map<String, Any?>): Long = lines(statement).sumOf { (it["paymentAmount"] as Number).toLong() }

    // ---- card info (passcode / biometrics / OTP)

    private fun cardInfo(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The user's card-info security state, shared by the card-info routes.
        val security = user["cardInfoSecurity"] as MutableMap<String, Any?>
        // The checks run in a fixed order, and the first one that fails decides the code.
        val resultCode = when {
            // No auth method has been set up yet.
            security["authMethodClass"] == null -> "Er16801107"
            // A set method still needs a verified OTP before card data is shown.
            security["otpVerified"] != true -> "Er16801108"
            // The method checked is the one the call names, not necessarily the one stored.
            call.string("authMethodClass") == "1" && call.optString("passcode") != security["passcode"] -> "Er16801115"
            // A biometric call must send the auth id issued by cardInfoSetting.
            call.string("authMethodClass") == "2" && call.optString("authId") != security["authId"] -> "Er16801117"
            else -> "No16801000"
        }
        // Card data goes out only with a success ("No") code; every error code comes with null.
        return Reply.ok(mapOf("resultCode" to resultCode, "cardData" to if (resultCode.startsWith("No")) card(user)["cardInfoData"] else null))
    }

    /**
     * Reports the stored method, the biometric setting id and a result code.
     */
    private fun cardInfoAuthMethod(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The same security state cardInfo reads.
        val security = user["cardInfoSecurity"] as Map<String, Any?>
        // The stored method; null means none has been set.
        val method = security["authMethodClass"]
        // The first two result codes mirror cardInfo's first two checks.
        return Reply.ok(
            mapOf(
                "resultCode" to when {
                    // Nothing set up yet.
                    method == null -> "Er16801107"
                    // Set up but not OTP-verified.
                    security["otpVerified"] != true -> "Er16801108"
                    else -> "No16804000"
                },
                "biometricSettingId" to security["biometricSettingId"],
                "authData" to method?.let { mapOf("authMethodClass" to it) },
            ),
        )
    }

    /**
     * Sets or changes the card-info passcode (the old one must match, unless it is left out right
     * after an OTP check) or switches to biometrics.
     */
    private fun cardInfoSetting(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // Setting a method changes the shared security state in place.
        val security = user["cardInfoSecurity"] as MutableMap<String, Any?>
        // "1" sets a passcode, "2" switches to biometrics, and anything else is a BadRequest.
        return when (call.string("authClass")) {
            "1" -> {
                // A missing new passcode is a BadRequest.
                val newPasscode = call.optString("newPasscode") ?: throw BadRequest("newPasscode")
                // The reset path opens only when oldPasscode is left out and cardInfoOtpAuth has
                // set otpPasscodeReset.
                val resetByOtp = call.optString("oldPasscode") == null && security["otpPasscodeReset"] == true
                // The old-passcode check comes before the format check.
                when {
                    // With no passcode stored yet, any old passcode is accepted.
                    security["passcode"] != null && !resetByOtp && call.optString("oldPasscode") != security["passcode"] ->
                        Reply.ok(mapOf("resultCode" to "Er16804110"))
                    // Exactly six digits are required.
                    !newPasscode.matches(Regex("\\d{6}")) -> Reply.ok(mapOf("resultCode" to "Er16804111"))
                    else -> {
                        // The OTP reset flag allows a single passcode change; it is cleared on
                        // success.
                        security.remove("otpPasscodeReset")
                        // Stores the new passcode.
                        security["passcode"] = newPasscode
                        // Marks the passcode method as active.
                        security["authMethodClass"] = "1"
                        // Reports success.
                        Reply.ok(mapOf("resultCode" to "No16804100"))
                    }
                }
            }
            "2" -> {
                // Every biometric setup gets a new auth id, so an earlier one no longer passes
                // cardInfo.
                val authId = store.nextId("BA")
                // Stores the new auth id.
                security["authId"] = authId
                // Marks the biometric method as active.
                security["authMethodClass"] = "2"
                // A biometricSettingId sent by the client is kept; otherwise a new "BS" id is
                // issued.
                val settingId = call.optString("biometricSettingId") ?: store.nextId("BS")
                // Stores the setting id.
                security["biometricSettingId"] = settingId
                // Returns both ids to the client.
                Reply.ok(mapOf("resultCode" to "No16804100", "authId" to authId, "biometricSettingId" to settingId))
            }
            else -> throw BadRequest("authClass")
        }
    }

    /**
     * Checks the card-info OTP of this session.
     */
    private fun cardInfoOtpAuth(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The OTP is checked against this session's "cardInfo" issue.
        val resultCode = checkOtp(call.session!!, "cardInfo", call.string("otp"), unmatched = "Er16803111", expired = "Er16803108", locked = "Er16803105")
        // Null means the OTP matched.
        if (resultCode == null) {
            // Updates the shared security state.
            val security = user["cardInfoSecurity"] as MutableMap<String, Any?>
            // Unlocks cardInfo and cardInfoAuthMethod.
            security["otpVerified"] = true
            // Lets the next passcode setting skip the old passcode.
            security["otpPasscodeReset"] = true
            // The success code tells the app whether a passcode already exists: No16803000 for
            // none, No16803001 for one.
            return Reply.ok(mapOf("resultCode" to if (security["passcode"] == null) "No16803000" else "No16803001"))
        }
        // Otherwise returns the error code from checkOtp.
        return Reply.ok(mapOf("resultCode" to resultCode))
    }

    // ---- identity OTP

    private fun identityOtpIssuance(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The send class is required.
        val sendClass = call.string("sendClass")
        // The send class must be one of the user's otpSendList entries.
        if ((user["otpSendList"] as List<Map<String, Any?>>).none { it["sendClass"] == sendClass }) {
            // An unlisted destination is a BadRequest.
            throw BadRequest("no destination $sendClass")
        }
        // Uses the default six digits, and puts no destination number in the reply.
        return issueOtp(call, user, "identity", "No16402000", null)
    }

    /**
     * Checks the identity OTP of this session.
     */
    private fun identityOtpAuth(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // A missing onetimePassword becomes "", which never matches an issued code.
        val resultCode = checkOtp(call.session!!, "identity", call.optString("onetimePassword") ?: "", unmatched = "Er16403108", expired = "Er16403107", locked = "Er16403104")
        // A lock maps to addAuthClass "4" and any other failure to "1".
        if (resultCode != null) {
            // Returns the failure as an addAuthClass value.
            return Reply.ok(mapOf("addAuthClass" to if (resultCode == "Er16403104") "4" else "1"))
        }
        (card(user)["loginGuideData"] as MutableMap<String, Any?>)["addAuthGuideSign"] = false
        // Success hides the card's additional-auth guide and reports "0".
        return Reply.ok(mapOf("addAuthClass" to "0"))
    }

    /**
     * Issues a 6-digit OTP for the session; the last issued one replaces earlier ones.
     */
    private fun issueOtp(call: ApiCall, user: MutableMap<String, Any?>, kind: String, okCode: String, sentTo: String?, codeName: String = "resultCode", digits: Int = 6): Reply {
        // Called only from authed routes, so the session is set.
        val session = call.session!!
        // low is 10^(digits−1), and the code is low plus a non-negative hash modulo 9·low. It
        // always has exactly that many digits: digits 4 gives 1000 to 9999.
        val low = Math.pow(10.0, digits - 1.0).toInt()
        // The fresh nextId("") makes each issue's hash input differ, even for the same session and
        // kind.
        val code = (low + (Math.abs((session.id + kind + store.nextId("")).hashCode()) % (9 * low))).toString()
        // OTPs are kept per session and kind, and each issue replaces the earlier record for that
        // kind.
        session.otps[kind] = IssuedOtp(code, System.currentTimeMillis())
        // The last code is also stored on the user.
        user["lastOtp"] = code
        // The result code name differs by route; pay issuance uses issuerResultCode.
        val result = mutableMapOf<String, Any?>(codeName to okCode)
        // When a field name is given, the user's mobile number goes out under it.
        if (sentTo != null) result[sentTo] = user["mobileNo"]
        // Returns the result map.
        return Reply.ok(result)
    }

    /**
     * Null when the OTP matches; else the code for an unknown, expired (after OTP_VALID_MILLIS) or
     * unmatched OTP; after MAX_OTP_FAILURES the OTP is locked.
     */
    private fun checkOtp(session: Session, kind: String, otp: String, unmatched: String, expired: String, locked: String): String? {
        // With nothing issued, or after a successful check removed the OTP, the answer is
        // "unmatched".
        val issued = session.otps[kind] ?: return unmatched
        // The lock is checked before expiry, so a locked OTP stays locked after its ten minutes
        // too, until a new issue replaces it.
        if (issued.failures >= MAX_OTP_FAILURES) return locked
        // Validity runs from the issue time.
        if (System.currentTimeMillis() - issued.issuedAt > OTP_VALID_MILLIS) return expired
        // Each wrong code adds one failure.
        if (issued.code != otp) {
            // With a limit of 3, two wrong codes give "unmatched" and the third gives "locked".
            issued.failures++
            return if (issued.failures >= MAX_OTP_FAILURES) locked else unmatched
        }
        // A matched OTP is consumed, so it verifies only once.
        session.otps.remove(kind)
        // Null signals a match.
        return null
    }

    // ---- code payment

    private fun payOtpServiceStatus(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // Reads the card's pay service data.
        val pay = card(user)["dorleRixServiceData"] as Map<String, Any?>
        // A user without a mobile number cannot receive the pay OTP.
        val code = if (user["mobileNo"] == null) "Er16401102" else "No16401000"
        // The auth lock term is the one payAuth stored on the card when it locked.
        return Reply.ok(mapOf("otpServiceStatusResultCode" to code, "otpGuideData" to mapOf("otpIssuerLockTerm" to null, "otpAuthLockTerm" to pay["addAuthLockTerm"])))
    }

    /**
     * Checks the pay OTP of this session.
     */
    private fun payOtpAuth(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // Checked against this session's "pay" issue.
        val resultCode = checkOtp(call.session!!, "pay", call.string("otp"), unmatched = "Er16403108", expired = "Er16403107", locked = "Er16403104")
        // Null means the OTP matched.
        if (resultCode == null) {
            (card(user)["dorleRixServiceData"] as MutableMap<String, Any?>)["registerStatus"] = "1"
        }
        // On a lock the reply carries a fixed lock term of "30"; on any other outcome it carries
        // null.
        return Reply.ok(mapOf("authResultCode" to (resultCode ?: "No16403000"), "otpGuideData" to mapOf("otpAuthLockTerm" to if (resultCode == "Er16403104") "30" else null)))
    }

    /** Sets the pay auth method: a passcode ("1", 6 digits), biometrics ("2") or none ("3"). */
    private fun payAuthSetting(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The auth method is stored on the card.
        val pay = card(user)["dorleRixServiceData"] as MutableMap<String, Any?>
        // The method being set.
        val method = call.string("addAuthMethodClass")
        // A passcode method needs exactly six digits. Other method values are stored without
        // checks.
        if (method == "1" && call.optString("passcode")?.matches(Regex("\\d{6}")) != true) {
            // A bad passcode gets an error code in an ok reply.
            return Reply.ok(mapOf("addAuthMethodSettingResultCode" to "Er16405101"))
        }
        // The passcode is kept on the user, not on the card, so all of the user's cards share it.
        if (method == "1") user["payPasscode"] = call.optString("passcode")
        // Stores the method on the card.
        pay["addAuthMethodClass"] = method
        // Biometrics gets a new "PA" id, which payAuth compares against.
        val addAuthId = if (method == "2") store.nextId("PA").also { user["payAuthId"] = it } else null
        // Setting a method also authenticates the session. The new token replaces payAuthToken,
        // which payNumberIssuance checks.
        return Reply.ok(mapOf("addAuthMethodSettingResultCode" to "No16405000", "addAuthId" to addAuthId, "authToken" to store.nextId("PT").also { call.session!!.payAuthToken = it }))
    }

    /**
     * Checks the pay passcode or biometric auth id; MAX_PAY_AUTH_FAILURES wrong ones in a row lock the
     * pay auth for PAY_AUTH_LOCK_MINUTES (the lock term is also reported at the next login).
     */
    private fun payAuth(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The returned value is discarded.
        call.string("functionClass")
        // The time of the last lock, if any.
        val lockedAt = user["payAuthLockedAt"] as Long?
        if (lockedAt != null && System.currentTimeMillis() - lockedAt < PAY_AUTH_LOCK_MINUTES.toLong() * 60_000L) {
            // While locked, no check runs and the failure count does not change.
            return Reply.ok(mapOf("authResultCode" to "Er16404103", "addAuthLockTerm" to PAY_AUTH_LOCK_MINUTES))
        }
        // Passcode or biometric id, as the call names. Any other method always fails.
        val ok = when (call.string("addAuthMethodClass")) {
            "1" -> call.optString("passcode") == user["payPasscode"]
            "2" -> call.optString("addAuthId") == user["payAuthId"]
            else -> false
        }
        // Success resets the run of failures, so only failures in a row count.
        val failures = if (ok) 0 else (user["payAuthFailures"] as Int? ?: 0) + 1
        // Stores the updated count.
        user["payAuthFailures"] = failures
        // The third failure in a row locks the pay auth.
        if (failures >= MAX_PAY_AUTH_FAILURES) {
            // The count restarts, so after the lock ends three new failures are needed.
            user["payAuthFailures"] = 0
            // The lock lasts PAY_AUTH_LOCK_MINUTES from here: "1440" × 60,000 ms = 86,400,000 ms,
            // or 24 hours.
            user["payAuthLockedAt"] = System.currentTimeMillis()
            (card(user)["dorleRixServiceData"] as MutableMap<String, Any?>)["addAuthLockTerm"] = PAY_AUTH_LOCK_MINUTES
            // The locking attempt itself gets the lock code.
            return Reply.ok(mapOf("authResultCode" to "Er16404103", "addAuthLockTerm" to PAY_AUTH_LOCK_MINUTES))
        }
        // A wrong attempt below the limit.
        if (!ok) return Reply.ok(mapOf("authResultCode" to "Er16404106"))
        // A fresh token for the successful check.
        val token = store.nextId("PT")
        // Replaces any earlier token of the session.
        call.session!!.payAuthToken = token
        // The token goes back to the client for payNumberIssuance.
        return Reply.ok(mapOf("authResultCode" to "No16404000", "authToken" to token))
    }

    /** Issues a payment code; with an auth method set, only against the token of the last auth. */
    private fun payNumberIssuance(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // Reads the card's pay service data.
        val pay = card(user)["dorleRixServiceData"] as Map<String, Any?>
        // Only method "3" skips the token check; a card with no method stored still needs one. The
        // token is not consumed, so it can issue codes repeatedly.
        if (pay["addAuthMethodClass"] != "3" && call.optString("authToken") != call.session!!.payAuthToken) {
            // Every field is present, with an empty value.
            return Reply.ok(mapOf("numberIssuanceResultCode" to "Er16406102", "barcode" to "", "qrCode" to "", "barcodeCreateTime" to "", "barcodeValidLimitDate" to "", "barcodeSettingTerm" to ""))
        }
        // padEnd adds zeros on the right up to 16 characters; a longer id stays as it is.
        val number = store.nextId("9").padEnd(16, '0')
        // The times and the 300-second term are fixed values.
        return Reply.ok(
            mapOf(
                "numberIssuanceResultCode" to "No16406000",
                "barcode" to number,
                "qrCode" to number,
                "barcodeCreateTime" to "20240701120000",
                "barcodeValidLimitDate" to "20240701120500",
                "barcodeSettingTerm" to "300",
                "authToken" to call.session!!.payAuthToken,
            ),
        )
    }

    /**
     * Releases the pay registration.
     */
    private fun payRelease(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // Reads the card's pay service data.
        val pay = card(user)["dorleRixServiceData"] as MutableMap<String, Any?>
        // Only a registration completed by payOtpAuth ("1") can be released.
        if (pay["registerStatus"] != "1") return Reply.ok(mapOf("releaseResultCode" to "Er16408101"))
        // Status "2" makes a second release fail.
        pay["registerStatus"] = "2"
        // Reports success.
        return Reply.ok(mapOf("releaseResultCode" to "No16408000"))
    }

    /**
     * Returns all of the card's deals.
     */
    private fun payDeals(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        // The card's stored deals.
        val deals = card(user)["deals"] as List<Map<String, Any?>>
        // Both counts are the full list size, as strings.
        return Reply.ok(
            mapOf(
                "inquiryResultCode" to "No16409000",
                "targetAllCount" to deals.size.toString(),
                "responseCount" to deals.size.toString(),
                "dealList" to deals,
            ),
        )
    }

    // ---- helpers

    /** The session of the call being handled. */
    private var active: Session? = null

    /**
     * Wraps a handler so it only runs for a live session. A missing session, or one whose user the
     * store no longer finds, is answered with SESSION_EXPIRED and 401.
     */
    private fun authed(handler: (ApiCall, MutableMap<String, Any?>) -> Reply): (ApiCall) -> Reply = { call ->
        val user = call.session?.let { store.user(it.userId) }
        if (user == null) {
            // The handler is not called in this case.
            Reply.error(SESSION_EXPIRED, 401, "セッションの有効期限が切れました。再度ログインしてください。")
        } else {
            // Every authed handler runs under the store's lock, one at a time, which keeps the
            // shared active field consistent.
            synchronized(store) {
                // card()'s default index reads this for the duration of the handler.
                active = call.session
                // The handler runs inside try.
                try {
                    // Runs the wrapped handler.
                    handler(call, user)
                } finally {
                    // Cleared even when the handler throws, so the next unauthenticated caller of
                    // card() falls back to card 0.
                    active = null
                }
            }
        }
    }

    /**
     * The user's cards.
     */
    private fun cards(user: Map<String, Any?>): List<MutableMap<String, Any?>> = user["cards"] as List<MutableMap<String, Any?>>

    /**
     * Defaults to the active session's card, or card 0 outside authed. An index past the list
     * throws.
     */
    private fun card(user: Map<String, Any?>, index: Int = active?.cardIndex ?: 0): MutableMap<String, Any?> = cards(user)[index]

    /**
     * Names missing from the map come out as null, not left out.
     */
    private fun Map<String, Any?>.pick(vararg names: String): Map<String, Any?> = names.associateWith { this[it] }

    /**
     * Constants used across the handlers.
     */
    private companion object {
        /**
         * Terminal-map marker key; it cannot clash with the login class keys "1" to "4".
         */
        const val EMERGENCY_READ = "emergencyRead"
        /**
         * Terminal-map marker key read by appRun.
         */
        const val TERMS_AGREED = "termsAgreed"
        /**
         * The checkTargetClass values handled per terminal, without a session.
         */
        val TERMINAL_READS = listOf("1", "7")
        /**
         * Checked in checkOtp.
         */
        const val MAX_OTP_FAILURES = 3
        /**
         * Checked in payAuth.
         */
        const val MAX_PAY_AUTH_FAILURES = 3
        /**
         * Kept as a string because it goes into replies as-is; payAuth converts it to Long for the
         * time check.
         */
        const val PAY_AUTH_LOCK_MINUTES = "1440"
        /**
         * 10 × 60 × 1000 = 600,000 ms, ten minutes.
         */
        const val OTP_VALID_MILLIS = 10 * 60 * 1000L
    }
}
