/*
 * Translates between the API's request and response models and the app's models, using stateless
 * functions. Outbound, notification settings and card self-user settings become request lists,
 * with booleans written as the API's flag codes. Inbound, emergency, account-inquiry and
 * safety-setting results become app models; each function decides whether a missing list becomes
 * empty or stays null. The login result converts several codes by enum name with valueOf, which
 * throws IllegalArgumentException for a name the app enum lacks. Missing additional-auth and
 * connection classes fall back to NONE.
 */
package app.mapper

import app.model.AccountDataInquiry2
import app.model.AccountLinkStatus
import app.model.AppServiceData
import app.model.AuthMethod2
import app.model.AuthMethod3
import app.model.BankWebPageData2
import app.model.CardSelfUserInfo
import app.model.DorleRixServiceData
import app.model.EmergencyData
import app.model.EmergencyInfoHistory
import app.model.JSecureData2
import app.model.LoginAccountData
import app.model.LoginAuth
import app.model.LoginCardData
import app.model.LinkList2
import app.model.LoginGuideData
import app.model.MemberType
import app.model.NoticeCategory
import app.model.NotificationSettings
import app.model.PartnerService
import app.model.PayDisplayData
import app.model.SafetySetting
import app.model.ServiceStatus2
import app.model.SwitchGuideType
import app.model.VisibilityFlag
import jp.co.jaldevik.my.data.api.jdep.models.request.RequestCardSelfUserList
import jp.co.jaldevik.my.data.api.jdep.models.request.RequestNotificationSettingList
import jp.co.jaldevik.my.data.api.jdep.models.response.AccountDataInquiryResultData
import jp.co.jaldevik.my.data.api.jdep.models.response.EmergencyInfoResultData
import jp.co.jaldevik.my.data.api.jdep.models.response.Flag
import jp.co.jaldevik.my.data.api.jdep.models.response.ResultDataSafeSet
import jp.co.jaldevik.my.data.api.jdep.models.response.SafeSetNotificationClass
import jp.co.jaldevik.my.data.api.jdep.models.response.UserManagementLoginAuthResultData
import jp.co.jaldevik.my.data.api.jdep.models.response.fromRawData

/**
 * Converts between the API models and the app models.
 */
object ModelMapper {

    /**
     * Searches the API notification classes for the first whose app type equals the setting's type
     * and sends that class's value. If several classes map to one type, declaration order decides.
     * first throws NoSuchElementException when none matches.
     */
    fun toRequestNotificationSettingList(settings: NotificationSettings): RequestNotificationSettingList =
        RequestNotificationSettingList(
            notificationClass = SafeSetNotificationClass.values().first { it.toNotificationType() == settings.notificationType }.value,
            notificationSign = settings.notificationEnabled,
        )

    /**
     * Flags go out as their wire codes; a null flag stays unset.
     */
    fun toRequestCardSelfUserList(user: CardSelfUserInfo): RequestCardSelfUserList =
        RequestCardSelfUserList(
            userSerialNumber = user.userSerialNumber,
            notificationFlag = user.notificationEnabled?.let(::flagValue),
            notificationAmount = user.notificationAmount,
            allDealRestriction = user.allDealRestricted?.let(::flagValue),
            overseasUsageRestriction = user.overseasUsageRestricted?.let(::flagValue),
            ecUsageRestriction = user.ecUsageRestricted?.let(::flagValue),
            financeUsageRestriction = user.financeUsageRestricted?.let(::flagValue),
        )

    /**
     * Writes true as Flag.TRUE's value and false as Flag.FALSE's. Callers apply it only through
     * let, so a null setting stays absent from the request.
     */
    private fun flagValue(on: Boolean): String = (if (on) Flag.TRUE else Flag.FALSE).value

    /**
     * A null emergency list gives an empty history rather than null. Entries keep their server
     * order, and each entry's null link list likewise becomes an empty list.
     */
    fun toEmergencyInfo(resultData: EmergencyInfoResultData): EmergencyInfoHistory = EmergencyInfoHistory(
        resultData.emergencyList.orEmpty().map {
            // Date, title, text and unread sign pass through as they are; each link becomes a
            // title and URL pair, in the order received.
            EmergencyData(
                notificationYmd = it.notificationYmd,
                title = it.title,
                text = it.text,
                linkList = it.linkList.orEmpty().map { link -> LinkList2(link.linkTitle, link.linkUrl) },
                unreadSign = it.unreadSign,
            )
        },
    )

    /**
     * Null when the response carries no account data.
     */
    fun toAccountInquiry(resultData: AccountDataInquiryResultData): AccountDataInquiry2? = resultData.accountData?.let {
        // The link class is always converted, but the balance guide class only when present. A
        // null bank page list stays null here, unlike the emergency mapping, which turns null
        // lists into empty ones.
        AccountDataInquiry2(
            accountLinkClass = it.accountLinkClass.toAccountLinkDivision(),
            bankName = it.bankName,
            branchName = it.branchName,
            depositType = it.depositType,
            accountNo = it.accountNo,
            accountBalance = it.accountBalance,
            balanceGuideClass = it.balanceGuideClass?.toBalanceGuideType(),
            balanceGuideMessage = it.balanceGuideMessage,
            bankWebPageData = it.bankWebPageData?.map { page -> BankWebPageData2(page.bankWebPageUrl, page.bankWebPageLinkName) },
            linkResultLastDatetime = it.linkResultLastDatetime,
            userOperationWebPageUrl = it.userOperationWebPageUrl,
        )
    }

    /**
     * Null when the response carries no setting data; the setting class picks the category.
     */
    fun toSafeSetResult(resultData: ResultDataSafeSet): SafetySetting? = resultData.settingData?.let { setting ->
        SafetySetting(
            settingType = NoticeCategory.values().firstOrNull { it.code == setting.settingClass },
            notificationSettingList = setting.notificationSettingList?.map {
                // Converted with the same toNotificationType that the outbound lookup searches by,
                // so a type read here is found again when the setting is sent back.
                NotificationSettings(it.notificationClass.toNotificationType(), it.notificationSign)
            },
            balanceNotificationSettingAmount = setting.balanceNotificationSettingAmount,
            mailAddress = setting.mailAddress,
            cardSelfUserList = setting.cardSelfUserList?.map {
                // The registration class is matched by code with firstOrNull, as the setting class
                // is above. An unknown code gives a null division or category instead of failing.
                // Each flag is decoded only when present, so an absent flag stays null and is sent
                // back unset.
                CardSelfUserInfo(
                    userSerialNumber = it.userSerialNumber,
                    cardNo = it.cardNo,
                    cardName = it.cardName,
                    registrationDivision = MemberType.values().firstOrNull { type -> type.code == it.registerClass },
                    userName = it.userName,
                    notificationEnabled = it.notificationFlag?.fromRawData(),
                    notificationAmount = it.notificationAmount,
                    allDealRestricted = it.allDealRestriction?.fromRawData(),
                    overseasUsageRestricted = it.overseasUsageRestriction?.fromRawData(),
                    ecUsageRestricted = it.ecUsageRestriction?.fromRawData(),
                    financeUsageRestricted = it.financeUsageRestriction?.fromRawData(),
                )
            },
        )
    }
}

/**
 * The login result as the app keeps it; codes map to the app enums of the same name.
 */
fun UserManagementLoginAuthResultData.toLoginAuthResult(): LoginAuth = LoginAuth(
    cardData = LoginCardData(cardData.cardImageUrl, cardData.linkCardNo, cardData.linkCardIndex, cardData.kanjiCardName),
    appServiceData = AppServiceData(
        frameNo = appServiceData.flameNo.toFrameNo(),
        offerServiceIdList = appServiceData.offerServiceIdList,
        detailBadgeDisplayTargetClosingYm = appServiceData.detailBadgeDisplayTargetClosingYm,
        cmsBadgeDisplaySign = appServiceData.cmsBadgeDisplaySign,
        paymentMethodChangeDisplaySign = appServiceData.paymentMethodChangeDisplaySign,
        switchOperationLimitDate = appServiceData.switchOperationLimitDate,
        hasNewNotification = appServiceData.unreadNotificationSign,
    ),
    payDisplayData = PayDisplayData(
        VisibilityFlag.valueOf(payDisplayData.validJudgeResultClass.name),
        payDisplayData.cardNoLast4digits,
        payDisplayData.alphabetName,
    ),
    loginGuideData = LoginGuideData(
        jsecureRegisterGuideSign = loginGuideData.jsecureRegisterGuideSign,
        switchGuideDisplayClass = SwitchGuideType.valueOf(loginGuideData.switchGuideDisplayClass.name),
        oldCardMyjId = loginGuideData.oldCardMyjId,
        addAuthGuideSign = loginGuideData.addAuthGuideSign,
        additionalAuthType = loginGuideData.addAuthClass?.toAdditionalAuthType() ?: AuthMethod2.NONE,
        lastLoginDatetime = loginGuideData.lastLoginDatetime,
        appEvaluationDialogDisplaySign = loginGuideData.appEvaluationDialogDisplaySign,
    ),
    accountData = LoginAccountData(
        AccountLinkStatus.valueOf(accountData.accountLinkClass.name),
        accountData.accessPointJudgeClass?.toAccountConnectionType() ?: PartnerService.NONE,
    ),
    dorleRixServiceData = DorleRixServiceData(
        dorleRixServiceData.serviceUsageEnableSign,
        dorleRixServiceData.registerStatus?.let { ServiceStatus2.valueOf(it.name) },
        dorleRixServiceData.addAuthMethodClass?.let { AuthMethod3.valueOf(it.name) },
        dorleRixServiceData.addAuthLockTerm,
        dorleRixServiceData.maintenanceGuideSign,
    ),
    jSecureData = jsecureData?.let { JSecureData2(it.dnpAuthMethodPrimary.toDNPAuthMethod(), it.oobAgreementAgreeDatetime) },
)
