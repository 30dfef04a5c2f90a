/*
 * Builds the extra HTTP headers for one outgoing request from the client id, device details, the
 * current session and, when the QA config is on, two QA target values. prepareHeaders merges four
 * maps in a fixed order, and it blocks its caller while the session is fetched.
 */
package app.pribetra

import app.auth.state.data
import app.di.wrap.ValueGetter
import app.notify.SignInApi
import kotlinx.coroutines.runBlocking
import auth.model.UserInfo
import app.model.QaEnvironmentConfig
import vc.DeviceInfo
import vc.RequestHeaderBuilder
import vc.SessionExemptPaths

// 헤더를 구성하는 클래스
internal class RequestHeaderBuilderImpl(
    private val clientId: ValueGetter<Int>,
    private val qaConfig: QaEnvironmentConfig,
    private val deviceInfo: DeviceInfo,
    private val accountRepository: SignInApi,
) : RequestHeaderBuilder {
    /**
     * runBlocking lets this non-suspending override call fetchSession, at the cost of blocking the
     * calling thread until that call returns.
     */
    override fun prepareHeaders(url: String) = runBlocking {
        val base = mapOf("X-Id" to clientId.get().toString()) +
            mapOf(
                "X-OsClass" to deviceInfo.osClass(),
                "X-OsVersion" to deviceInfo.osVersion(),
                "X-AppVersion" to deviceInfo.appVersion(),
            )

        // When the URL contains any listed path, the session is read with getOrNull,
        // X-CardSelfPushId is added and any null values are dropped. For every other URL the data
        // extension is used instead, and X-CardSelfPushId is never sent.
        val requestParam =
            if (SessionExemptPaths.paths.any { url.contains(it) }) {
                val userInfo2 = accountRepository.fetchSession()
                (buildSessionHeaders(userInfo2.getOrNull()) + ("X-CardSelfPushId" to userInfo2.getOrNull()?.cardSelfPushId))
                    .mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
            } else {
                buildSessionHeaders(accountRepository.fetchSession().data)
            }
        // The QA headers are added only when isQaEnvironment is true, and they are sent without a
        // null check.
        val qaParam =
            if (qaConfig.isQaEnvironment) mapOf("X-QaTargetJoc" to qaConfig.qaTargetJoc, "X-QaTargetJamp" to qaConfig.qaTargetJamp) else emptyMap()

        // Map plus keeps the right-hand value on duplicate keys, but these maps use distinct
        // header names, so none overrides another.
        base + requestParam + qaParam
    }

    /**
     * A null session or any null field leaves its header out, so with no session this returns an
     * empty map rather than blank values.
     */
    private fun buildSessionHeaders(userInfo2: UserInfo?): Map<String, String> =
        mapOf(
            "X-TerminalId" to userInfo2?.deviceId,
            "X-UserId" to userInfo2?.userId,
            "X-PushId" to userInfo2?.pushId,
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
