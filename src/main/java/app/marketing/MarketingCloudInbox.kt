/*
 * Connects the app to the Salesforce Marketing Cloud SDK and turns its inbox into
 * RecommendationInfo items. initialize must run first with the stored IDs and server URL. Every
 * later read or change goes through getSdkIfReady, so before the SDK is ready reads return empty
 * results and changes do nothing. Messages are filtered to one user by comparing their "Webone"
 * custom key with the contact key that toContactKey builds, the same key setAttribute registers.
 */
package app.marketing

import android.content.Context
import app.auth.state.NavigationType
import app.auth.state.prettyPrintNested
import app.model.AppConfig
import app.model.RecommendationInfo
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig

class MarketingCloudInbox(
    private val context: Context,
    private val appId: String,
    private val accessToken: String,
    private val senderId: String,
    private val mid: String,
    private val serverUrl: String,
    private val appConfig: AppConfig
) : AuthService {

    /**
     * アプリIDやアクセストークンなどの情報を元にSDKを初期化する
     */
    override fun initialize(param: SFMarketingCloudNotificationParam) {
        SFMCSdk.configure(
            context,
            SFMCSdkModuleConfig.build {
                pushModuleConfig = MarketingCloudConfig.builder().apply {
                    setApplicationId(appId)
                    setAccessToken(accessToken)
                    setSenderId(senderId)
                    setMarketingCloudServerUrl(serverUrl)
                    // The channel lambda returns the same channelId for every notification. The
                    // null argument passes no value for that option.
                    setNotificationCustomizationOptions(
                        NotificationCustomizationOptions.create(param.iconResId, null) { _, _ ->
                            param.channelId
                        }
                    )
                    // Device registration waits for a contact key, which setAttribute supplies
                    // when key is "webone_code".
                    setDelayRegistrationUntilContactKeyIsSet(true)
                    setInboxEnabled(true)
                    setAnalyticsEnabled(true)
                    setMid(mid)
                }.build(context)
            }
        ) {
            // Marketing Cloud Builder initialization callback
        }
    }

    /**
     * Returns null until the SDK reports ready. Callers treat null as "skip" instead of waiting.
     */
    fun getSdkIfReady(): MarketingCloudSdk? {
        return if (MarketingCloudSdk.isReady()) { // check sdk prepared
            val sdk = MarketingCloudSdk.getInstance()

            sdk
        } else {
            null
        }
    }

    /**
     * アトリビュートセット
     */
    override fun setAttribute(key: String, value: String) {
        // requestSdk runs the block once an SDK instance is available. The contact key is set in
        // the same edit before commit, so both changes are committed together.
        SFMCSdk.requestSdk { sdk ->
            sdk.mp { push ->
                // WebOneコードはコンタクトキーに変換して設定する
                push.registrationManager.edit().run {
                    if (key == "webone_code") {
                        setContactKey(toContactKey(value))
                    }
                    setAttribute(key, value)
                    commit()
                }
            }
        }
    }

    /**
     * アトリビュート取得
     */
    override fun getAttributes(): Map<String, String> {
        // Each key's value is rendered with prettyPrintNested. A missing SDK, state or key set
        // gives an empty map.
        val sdkState = getSdkIfReady()?.sdkState ?: return emptyMap()
        return sdkState
            .keys()
            ?.asSequence()?.toList()
            ?.fold(emptyMap<String, String>()) { map, key -> map + (key to sdkState.get(key).prettyPrintNested()) }
            ?: emptyMap()
    }

    /**
     * メール一覧取得
     */
    override fun getMessages(context: String): List<RecommendationInfo> {
        val infos = getSdkIfReady()?.inboxMessageManager?.messages?.map {
            val id = it.id
            val code = it.customKeys?.get("Webone")
            // The subject is split on "|". For "A|B" the title is "A" and the link is "B". Without
            // a "|" the link is null, and the message URL opens in the browser.
            val title = it.subject?.split("|")?.firstOrNull() ?: ""
            val linkTo = it.subject?.split("|")?.getOrNull(1)
            val linkType = when (linkTo) {
                null -> RecommendationInfo.LinkType.Browser(url = it.url) // 外部ブラウザ遷移
                else -> {
                    // Only NavigationType ordinals 8 and 9 open inside the WebView. Every other
                    // type goes to the external browser.
                    when (NavigationType.from(appConfig = appConfig, navigateUrl = linkTo).ordinal) {
                        // 内部webview遷移
                        8, 9 -> RecommendationInfo.LinkType.WebView(url = linkTo)
                        else -> RecommendationInfo.LinkType.Browser(url = linkTo) // 外部ブラウザ遷移
                    }
                }
            }         // 既読
            val isRead = it.read
            val issuedAt = it.startDateUtc // 配信日時
            val isDeleted = it.deleted
            RecommendationInfo(
                id = id,
                webOneCode = code,
                message = title,
                hasRead = isRead,
                linkType = linkType,
                deliveryDate = issuedAt,
                isDeleted = isDeleted
            )
        } ?: emptyList()
        // The parameter holds a WebOne code. Messages are kept only when their custom key equals
        // its padded contact-key form.
        return infos.filter { it.webOneCode == toContactKey(context) } // このユーザーのWebOneコードのついたもの
    }

    fun toContactKey(webOneCode: String): String {
        // Left-pads to 63 characters, then turns every space into '0'. For example, "123" becomes
        // "1_" followed by 60 zeros and "123". Input longer than 63 characters is not cut.
        val sixtyThree = "%63s".format(webOneCode)
        val code = sixtyThree.replace(' ', '0')
        return "1_$code"
    }

    /**
     * 既読にする
     */
    override fun setMessageRead(messageId: String) {
        getSdkIfReady()?.inboxMessageManager?.setMessageRead(messageId)
    }

    /**
     * 削除
     */
    override fun deleteMessage(messageId: String) {
        // An inbox-open event is tracked for each message whose ID matches before the delete call.
        // Nothing happens if the SDK or the manager is missing.
        getSdkIfReady()?.let { sdk ->
            sdk.inboxMessageManager?.messages?.filter { it.id == messageId }
                ?.map { sdk.analyticsManager.trackInboxOpenEvent(it) }
            sdk.inboxMessageManager?.deleteMessage(messageId)
        }
    }
}
