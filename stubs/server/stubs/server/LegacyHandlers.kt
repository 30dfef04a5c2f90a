// Stand-in for the old app version's API server (the /iss-pc/spap/ JSON endpoints of the old Java
// layer, jp.co.jaldevik.my.api.ApiClient): answers from stubs/server/legacy.json (system property
// jdep.legacyData), with the users, passwords and sessions of the ServerStore.
package stubs.server

import java.io.File

/**
 * The old layer's endpoints, by path. An answer that is not normal carries "error" (code, message);
 * the account and statement endpoints need a session (code 3, NONE_LOGIN_SESSION, without one).
 */
@Suppress("UNCHECKED_CAST")
class LegacyHandlers(private val store: ServerStore, dataFile: File = defaultDataFile()) {

    private val data = ServerStore.deepCopy(ReplacementServer.readJson(dataFile.readText())) as MutableMap<String, Any?>

    /** The user of the last login, whom the stored-credential logins (auto, passcode, fingerprint) log in again. */
    private var rememberedUserId: String? = null

    private val common: Map<String, Any?> get() = data["common"] as Map<String, Any?>

    fun all(): Map<String, (ApiCall) -> Reply> = mapOf(
        "$SPAP/common/SpApScreenAccess.json" to { _ -> ok() },
        "$SPAP/common/SpApAppConfig.json" to { _ -> appConfig() },
        "$SPAP/common/SpApStartApp.json" to { _ -> ok("cardType" to common["cardType"]) },
        "$SPAP/login/SpApLogin.json" to ::login,
        "$SPAP/login/SpApAccountInfo.json" to authed { call, user -> account(call, user) },
        "$SPAP/login/SpApLogout.json" to ::logout,
        "$SPAP/login/SpApLoginSetting.json" to ::loginSetting,
        "$SPAP/login/SpApAddAuth.json" to authed(::addAuth),
        "$SPAP/common/SpApBadge.json" to authed { call, user -> badge(call, user) },
        "$SPAP/common/SpApOneTimeToken.json" to authed { _, _ -> ok("result" to mapOf("token" to store.nextId("OT"))) },
        "$SPAP/common/SpApTransition.json" to authed { _, _ -> ok("data" to mapOf("transitionId" to store.nextId("TR"))) },
        "$SPAP/notice/SpApEmergencyNotice.json" to { _ -> ok("data" to mapOf("items" to common["emergencyNotices"])) },
        "$SPAP/notice/SpApNotice.json" to authed { _, user -> ok("data" to mapOf("items" to legacy(user)["notices"])) },
        "$SPAP/campaign/SpApCampaignUse.json" to authed { _, user -> ok("result" to legacy(user)["campaigns"]) },
        "$SPAP/campaign/SpApCampaignCancel.json" to authed(::campaignCancel),
        "$SPAP/finance/SpApPaymentInfo.json" to authed { _, user -> ok("data" to legacy(user)["paymentInfo"]) },
        "$SPAP/finance/SpApCashFlow.json" to authed(::cashFlow),
        "$SPAP/finance/SpApPaymentMonthList.json" to authed { _, user -> ok("result" to mapOf("months" to legacy(user)["paymentMonths"])) },
        "$SPAP/finance/SpApAccountBalance.json" to authed { _, user -> accountBalance(user) },
        "$SPAP/finance/SpApAccountLinkRelease.json" to authed { _, user -> accountLinkRelease(user) },
        "$SPAP/finance/SpApLivingCostGraph.json" to authed { _, user -> livingCostGraph(user) },
        "$SPAP/finance/SpApLivingCostDetails.json" to authed(::livingCostDetails),
        "$SPAP/top/SpApCourtesy.json" to authed { _, user -> ok("result" to mapOf("info" to legacy(user)["courtesy"])) },
        "$SPAP/details/SpApCreditDetails.json" to authed { _, user -> ok("data" to legacy(user)["creditDetails"]) },
        "$SPAP/details/SpApDebitDetails.json" to authed { _, user -> ok("data" to legacy(user)["debitDetails"]) },
        "$SPAP/details/SpApDebitOverdraft.json" to authed { _, user -> ok("data" to legacy(user)["debitOverdraft"]) },
        "$SPAP/details/SpApDetailsDbConfirm.json" to authed { call, user -> byMonth(call, legacy(user)["dbConfirm"]) },
        "$SPAP/details/SpApDetailsMq.json" to authed(::mqDetails),
        "$SPAP/details/SpApLatestUsage.json" to authed { _, user -> ok("data" to legacy(user)["latestUsage"]) },
        "$SPAP/top/SpApDailyGraph.json" to authed { _, user -> ok("result" to mapOf("items" to legacy(user)["dailyGraph"])) },
        "$SPAP/point/SpApPointInfo.json" to authed { _, user -> ok("result" to legacy(user)["point"]) },
        "$SPAP/point/SpApPointBanner.json" to authed { _, _ -> ok("result" to mapOf("info" to common["pointBanner"])) },
        "$SPAP/point/SpApPointRecommend.json" to authed { _, _ -> ok("result" to common["pointRecommend"]) },
        "$SPAP/top/SpApSwitchingCards.json" to authed { _, user -> ok("result" to mapOf("cards" to switchingCards(user))) },
        "$SPAP/top/SpApSelectCard.json" to authed(::selectCard),
        "$SPAP/top/SpApUsageSituation.json" to authed { _, user -> ok("data" to legacy(user)["usageSituation"]) },
        "$SPAP/setting/SpApPushSetting.json" to authed(::pushSetting),
        "$SPAP/googlepay/SpApGooglePayCard.json" to authed { _, user -> ok("data" to legacy(user)["googlePay"]) },
        "$SPAP/smartcode/SpApSmartCodeSms.json" to authed { _, user -> smartCodeSms(user) },
        "$SPAP/smartcode/SpApSmartCodeOtpAuth.json" to authed(::smartCodeOtpAuth),
        "$SPAP/smartcode/SpApSmartCodeAuthSetting.json" to authed(::smartCodeAuthSetting),
        "$SPAP/smartcode/SpApSmartCodeLockRelease.json" to authed(::smartCodeLockRelease),
        "$SPAP/smartcode/SpApSmartCodeIssue.json" to authed(::smartCodeIssue),
        "$SPAP/smartcode/SpApSmartCodeSuspend.json" to authed(::smartCodeSuspend),
        "$SPAP/smartcode/SpApSmartCodeDeals.json" to authed { _, user -> ok("deals" to smartCode(user)["deals"]) },
    )

    // ---- login

    /**
     * ID/password checks both against the users; password-only and the stored-credential methods log
     * in the user of the last login, password-only after checking that user's password.
     */
    private fun login(call: ApiCall): Reply {
        val loginId = call.optString("loginId")
        val password = call.optString("password")
        val user = when {
            loginId != null -> store.users.firstOrNull { it["myjId"] == loginId && it["password"] == password }
            password != null -> rememberedUserId?.let { store.user(it) }?.takeIf { it["password"] == password }
            else -> rememberedUserId?.let { store.user(it) }
        } ?: return ok("result" to mapOf("category" to "1", "message" to "ログインIDまたはパスワードが正しくありません。"))
        rememberedUserId = user["userId"] as String
        val session = store.openSession(user["userId"] as String, 0)
        return Reply(200, account(call, user).body, setSession = session.id)
    }

    private fun account(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val account = ServerStore.deepCopy(common["account"]) as MutableMap<String, Any?>
        account["user"] = mapOf("userId" to user["userId"], "authId" to "A-" + user["userId"], "loginId" to user["myjId"])
        account["cardInfo"] = mapOf(
            "cardCount" to (user["cards"] as List<*>).size,
            "cardIndex" to (call.session?.cardIndex ?: 0),
            "url" to null,
        )
        account["smartCode"] = smartCode(user).let { mapOf("card" to it["card"], "maintenance" to mapOf("showButton" to it["maintenance"])) }
        return ok("result" to mapOf("category" to "0"), "account" to account)
    }

    private fun logout(call: ApiCall): Reply {
        call.session?.let { store.closeSession(it.id) }
        return ok("screen" to "login")
    }

    /** The common app config; its login code is the method kept for the remembered user, if one was set. */
    private fun appConfig(): Reply {
        val config = ServerStore.deepCopy(common["appConfig"]) as MutableMap<String, Any?>
        rememberedUserId?.let { store.user(it) }?.get("loginMethod")?.let { config["login"] = mapOf("code" to it) }
        return ok("data" to config)
    }

    /** Keeps the login method sent for the user and answers the user's account status ("1" unless the entry has one). */
    private fun loginSetting(call: ApiCall): Reply {
        val user = call.session?.let { store.user(it.userId) } ?: rememberedUserId?.let { store.user(it) }
        user?.set("loginMethod", (call.body["loginMethod"] as Number).toInt().toString())
        return ok("data" to mapOf("accountStatus" to (user?.get("accountStatus") ?: "1"), "loginId" to user?.get("myjId"), "statusUpdated" to true))
    }

    /** The security code of the card confirms the member. */
    private fun addAuth(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val expected = legacy(user)["securityCode"]
        return if (call.optString("securityCode") == expected) {
            ok("status" to mapOf("category" to "0", "code" to "0"))
        } else {
            ok("status" to mapOf("category" to "1", "code" to "E001", "detail" to mapOf("errorCode" to "E001", "errorMessage" to "セキュリティコードが正しくありません。", "inquiryNo" to "10501")))
        }
    }

    // ---- badges, settings

    private fun badge(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val badges = legacy(user)["badges"] as MutableMap<String, Any?>
        val kind = call.body["badgeKind"].toString().removeSuffix(".0")
        if (call.body["action"] == "clear") badges[kind] = false
        return ok("badge" to (badges[kind] == true))
    }

    private fun pushSetting(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val settings = legacy(user)["pushSettings"] as MutableMap<String, Any?>
        settings[call.body["pushType"].toString()] = call.body["enabled"] == true
        return ok()
    }

    // ---- campaigns

    /** Cancels the member's entry of the event course. */
    private fun campaignCancel(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val campaigns = legacy(user)["campaigns"] as MutableMap<String, Any?>
        val entries = campaigns["entryItems"] as MutableList<MutableMap<String, Any?>>
        val entry = entries.firstOrNull { it["eventCode"] == call.body["eventCode"] && it["courseNo"] == call.body["courseNo"] }
            ?: return ok("error" to mapOf("code" to 7, "message" to "エントリーが見つかりません。"))
        entries.remove(entry)
        return ok()
    }

    // ---- cards and statements

    private fun switchingCards(user: MutableMap<String, Any?>): Map<String, Any?> =
        (user["cards"] as List<Map<String, Any?>>).mapIndexed { index, card -> index.toString() to card["cardName"] }.toMap()

    private fun selectCard(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val index = (call.body["cardIndex"] as? Number)?.toInt() ?: throw BadRequest("cardIndex is missing")
        if (index !in (user["cards"] as List<*>).indices) return ok("error" to mapOf("code" to 7, "message" to "カードが見つかりません。"))
        call.session!!.cardIndex = index
        return ok("result" to mapOf("token" to null))
    }

    /** The MQ statement of the category (1 confirmed, 2 unsettled, 3 bonus, 4 skip). */
    private fun mqDetails(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val statements = legacy(user)["mq"] as Map<String, Any?>
        return byMonth(call, statements[call.string("categoryCode")])
    }

    /** The statement of detailMonth (0 = latest) from a list of months; a business error past the end. */
    private fun byMonth(call: ApiCall, months: Any?): Reply {
        val list = months as? List<Any?> ?: emptyList()
        val month = (call.body["detailMonth"] as? Number)?.toInt() ?: 0
        return if (month in list.indices) {
            ok("data" to list[month])
        } else {
            ok("errorInfo" to mapOf("errorCode" to "E101", "errorMessage" to "ご指定の月のご利用明細はありません。", "inquiryNo" to "10101"))
        }
    }

    /** The cash flow of monthIndex (its one-based place in the payment months), from a list of months; no items past the end. */
    private fun cashFlow(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val month = (call.body["monthIndex"] as? Number)?.toInt() ?: 0
        return ok("result" to mapOf("items" to (legacy(user)["cashFlow"] as List<*>).getOrNull(month - 1)))
    }

    // ---- helpers

    /** The user's old-layer data (of the card in use). */
    private fun legacy(user: Map<String, Any?>): MutableMap<String, Any?> {
        val users = data["users"] as Map<String, Any?>
        return users[user["userId"]] as? MutableMap<String, Any?> ?: throw BadRequest("no old-layer data for ${user["userId"]}")
    }

    // ---- account balance

    /** The balance of the user's linked bank account; code 7 when no account is linked. */
    private fun accountBalance(user: MutableMap<String, Any?>): Reply {
        val balance = legacy(user)["accountBalance"] as? Map<String, Any?> ?: return notLinked()
        return Reply(200, balance)
    }

    /** Releases the link of the user's bank account: its balance is no longer answered. */
    private fun accountLinkRelease(user: MutableMap<String, Any?>): Reply {
        legacy(user).remove("accountBalance") ?: return notLinked()
        return ok()
    }

    private fun notLinked(): Reply = ok("error" to mapOf("code" to INPUT_PARAMETER_ERROR, "message" to "口座が連携されていません。"))

    // ---- living cost

    private fun livingCost(user: Map<String, Any?>): List<Map<String, Any?>> =
        legacy(user)["livingCost"] as? List<Map<String, Any?>> ?: emptyList()

    private fun livingCostName(key: Any?): Any? = (common["livingCostCategories"] as Map<String, Any?>)[key]

    /** Per category of the user's uses: the months of all uses, newest first, and the sum of each. */
    private fun livingCostGraph(user: Map<String, Any?>): Reply {
        val uses = livingCost(user)
        val months = uses.map { (it["usageDate"] as String).take(7) }.distinct().sortedDescending()
        val items = uses.groupBy { it["categoryKey"] }.map { (key, ofCategory) ->
            mapOf(
                "categoryKey" to key,
                "categoryName" to livingCostName(key),
                "months" to months,
                "costs" to months.map { month ->
                    ofCategory.filter { (it["usageDate"] as String).startsWith(month) }.sumOf { (it["amount"] as String).toLong() }
                },
            )
        }
        return ok("items" to items)
    }

    /** The uses of one category (categoryKey), newest first, under the category's name. */
    private fun livingCostDetails(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val key = call.string("categoryKey")
        val entries = livingCost(user).filter { it["categoryKey"] == key }.sortedByDescending { it["usageDate"] as String }
        return ok("details" to mapOf("title" to livingCostName(key), "entries" to entries))
    }

    // ---- code payment (smart code)

    private fun smartCode(user: Map<String, Any?>): MutableMap<String, Any?> = legacy(user)["smartCode"] as MutableMap<String, Any?>

    private fun fail(code: Int, message: String, vararg fields: Pair<String, Any?>): Reply =
        ok("error" to mapOf("code" to code, "message" to message), *fields)

    /** Sends the one-time code by SMS (the data file holds the code the member's phone receives); code 7 without a mobile number. */
    private fun smartCodeSms(user: MutableMap<String, Any?>): Reply {
        val sc = smartCode(user)
        val phone = sc["phoneNumber"] as? String ?: return fail(INPUT_PARAMETER_ERROR, "携帯電話番号が登録されていません。")
        if (sc["otpFailures"].asInt() >= MAX_FAILURES) return fail(NOT_AVAILABLE_ERROR, "認証コードを続けて間違えたため、ロックされました。")
        sc["sentCode"] = sc["smsCode"]
        return ok("phoneNumber" to phone.take(3) + "-****-" + phone.takeLast(4))
    }

    /** Checks the code of the last SMS; five wrong codes lock the SMS authentication. */
    private fun smartCodeOtpAuth(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val sc = smartCode(user)
        if (sc["otpFailures"].asInt() >= MAX_FAILURES) return fail(NOT_AVAILABLE_ERROR, "認証コードを続けて間違えたため、ロックされました。")
        if (sc["sentCode"] == null || call.optString("otp") != sc["sentCode"]) {
            sc["otpFailures"] = sc["otpFailures"].asInt() + 1
            return if (sc["otpFailures"].asInt() >= MAX_FAILURES) fail(NOT_AVAILABLE_ERROR, "認証コードを続けて間違えたため、ロックされました。")
            else fail(INPUT_PARAMETER_ERROR, "認証コードが正しくありません。")
        }
        sc["otpFailures"] = 0
        sc["sentCode"] = null
        sc["otpVerified"] = true
        return ok("serviceStatus" to sc["serviceStatus"])
    }

    /** Sets the unlock (a six-digit PIN, biometric, or none) after the SMS authentication; the service becomes available. */
    private fun smartCodeAuthSetting(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val sc = smartCode(user)
        if (sc["otpVerified"] != true && sc["serviceStatus"] != AVAILABLE) return fail(NOT_AVAILABLE_ERROR, "SMS認証が済んでいません。")
        val passcode = call.optString("passcode")
        if (passcode != null && !passcode.matches(Regex("[0-9]{6}"))) return fail(INPUT_PARAMETER_ERROR, "PINは6桁の数字です。")
        sc["authType"] = call.string("authType")
        if (passcode != null) sc["passcode"] = passcode
        sc["serviceStatus"] = AVAILABLE
        return ok("token" to ticket(sc), "serviceStatus" to AVAILABLE, "authType" to sc["authType"])
    }

    /** Unlocks with the PIN: a ticket when right; five wrong ones lock the use for usingLimit minutes. */
    private fun smartCodeLockRelease(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val sc = smartCode(user)
        if (sc["lockSetting"] != NOT_LOCK) return locked(sc)
        if (sc["passcode"] == null || call.optString("passcode") != sc["passcode"]) {
            sc["pinFailures"] = sc["pinFailures"].asInt() + 1
            if (sc["pinFailures"].asInt() < MAX_FAILURES) return fail(INPUT_PARAMETER_ERROR, "パスコードが正しくありません。")
            sc["lockSetting"] = "1"
            sc["lockRemainingTime"] = sc["usingLimit"]
            return locked(sc)
        }
        sc["pinFailures"] = 0
        return ok("token" to ticket(sc))
    }

    private fun locked(sc: Map<String, Any?>): Reply = fail(NOT_AVAILABLE_ERROR, "ご利用を停止しています。",
        "lockSetting" to sc["lockSetting"], "usingLimit" to sc["usingLimit"], "lockRemainingTime" to sc["lockRemainingTime"])

    /** Issues a payment code (valid 300 seconds) to an unlocked member; code 5 when the unlock is needed again. */
    private fun smartCodeIssue(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val sc = smartCode(user)
        if (sc["serviceStatus"] != AVAILABLE) return fail(NOT_AVAILABLE_ERROR, "コード決済をご利用いただけません。")
        if (sc["maintenance"] == true) return ok("maintenance" to true)
        if (sc["lockSetting"] != NOT_LOCK) {
            return ok("lockSetting" to sc["lockSetting"], "usingLimit" to sc["usingLimit"], "lockRemainingTime" to sc["lockRemainingTime"])
        }
        if (!unlocked(call, sc)) return fail(RE_LOGIN, "ロックを解除してください。")
        val number = "3158" + store.nextId("").padStart(14, '0')
        return ok("lockSetting" to NOT_LOCK, "barcode" to number, "qrCode" to "SC:" + user["userId"] + ":" + number, "expiresIn" to "300")
    }

    /** Stops the member's use of the code payment (unlocked as for a code). */
    private fun smartCodeSuspend(call: ApiCall, user: MutableMap<String, Any?>): Reply {
        val sc = smartCode(user)
        if (!unlocked(call, sc)) return fail(RE_LOGIN, "ロックを解除してください。")
        sc["serviceStatus"] = RELEASE
        sc["otpVerified"] = false
        return ok("serviceStatus" to RELEASE)
    }

    /** No unlock is set, or the token is the PIN or a ticket the server gave. */
    private fun unlocked(call: ApiCall, sc: Map<String, Any?>): Boolean {
        if (sc["authType"] != PASSCODE && sc["authType"] != BIOMETRY) return true
        val token = call.optString("token") ?: return false
        return token == sc["passcode"] || (sc["tickets"] as? List<*>)?.contains(token) == true
    }

    private fun ticket(sc: MutableMap<String, Any?>): String {
        val ticket = store.nextId("SCT")
        sc["tickets"] = ((sc["tickets"] as? List<*>) ?: emptyList<Any?>()) + ticket
        return ticket
    }

    private fun Any?.asInt(): Int = (this as? Number)?.toInt() ?: 0

    private fun authed(handler: (ApiCall, MutableMap<String, Any?>) -> Reply): (ApiCall) -> Reply = { call ->
        val user = call.session?.let { store.user(it.userId) }
        if (user == null) {
            ok("error" to mapOf("code" to NONE_LOGIN_SESSION, "message" to "ログインの有効期限が切れました。再度ログインしてください。"))
        } else {
            synchronized(store) { handler(call, user) }
        }
    }

    /** A normal answer carries no "error" (the old screens read a missing error as success). */
    private fun ok(vararg fields: Pair<String, Any?>): Reply = Reply(200, fields.toMap())

    companion object {
        private const val SPAP = "iss-pc/spap"
        private const val NONE_LOGIN_SESSION = 3
        private const val INPUT_PARAMETER_ERROR = 7
        private const val RE_LOGIN = 5
        private const val NOT_AVAILABLE_ERROR = 8
        private const val MAX_FAILURES = 5

        // code payment service states, lock and unlock kinds (as the app's ServiceState, LockSetting, AuthType)
        private const val AVAILABLE = "1"
        private const val RELEASE = "2"
        private const val NOT_LOCK = "0"
        private const val PASSCODE = "1"
        private const val BIOMETRY = "2"

        /** The data file: the system property jdep.legacyData, else stubs/server/legacy.json under the working directory. */
        fun defaultDataFile(): File = File(System.getProperty("jdep.legacyData") ?: "stubs/server/legacy.json")
    }
}
