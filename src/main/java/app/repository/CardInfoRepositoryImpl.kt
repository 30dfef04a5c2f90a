/*
 * Implements the card-information repository by calling JdepApi and turning each response's
 * resultData into app models wrapped in Resource. SignInApi supplies the session used to build
 * inquiry requests and also refreshes the token after an auth-method update. The cache slot holds
 * a string: updateAuthMethod reads it into the setting request, and clearBiometricSettingId clears
 * it. The biometric setting ID from setting and auth-method responses is stored through
 * saveBiometricSettingId, including when the auth-method inquiry fails with
 * AuthMethodSettingRequired.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.CardInfoInquiryError
import app.auth.state.currentDateTimeString
import app.auth.state.mapNotNull
import app.di.wrap.ValueSlot
import app.pribetra.JdepApi
import app.model.AuthUpdate
import app.model.CardInfo2
import app.model.AuthMethod5
import app.model.OtpAuthResult
import app.model.AuthMethod4
import app.model.ReminderState
import app.model.UserInfo2
import app.notify.SignInApi
import app.util.asErrorResult
import jp.co.jaldevik.my.data.api.jdep.models.request.CardInfoInquiryRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.CardInfoOTPIssuerClass
import jp.co.jaldevik.my.data.api.jdep.models.request.CardInfoOtpAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.CardInfoSettingRequest
import jp.co.jaldevik.my.data.api.jdep.models.response.CardInfoOTPAuthSuccessResultCode
import jp.co.jaldevik.my.data.api.jdep.models.response.CardInfoSetting

/**
 * カード情報確認のRepository
 */
internal class CardInfoRepositoryImpl(
    private val api: JdepApi,
    private val dataSource: SignInApi,
    val cache: ValueSlot<String>,
) : BaseNotificationRepository() {
    /**
     * カード情報取得要求を作成する
     *
     * @param authMethod 認証の種類
     */
    private suspend fun makeCardInfoInquiryRequest(authMethod: AuthMethod4): Resource<CardInfoInquiryRequest> =
        dataSource.fetchSession()
            .mapNotNull()
            .map { userInfo -> CardInfoInquiryRequest.newCardInfoInquiryRequest(authMethod, userInfo) }

    /**
     * 生体認証の設定IDを保存する
     *
     * @param id 生体認証の設定ID
     */
    private suspend fun saveBiometricSettingId(id: String?): Resource<Unit> {
        // A missing ID counts as nothing to store, so the caller gets Success rather than a
        // failure.
        if (id == null) return Resource.Success(Unit)

        return try {
            // StoreStringAction is built with this repository and the ID, then invoked; any
            // exception it throws becomes the Failure below instead of escaping the suspend call.
            StoreStringAction(this, id)()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(e.asErrorResult())
        }
    }

    /**
     * ユーザ登録情報取得(カード情報)
     *
     * @return ユーザ登録情報 (カード情報)
     */
    override suspend fun getUserInfo(): Resource<UserInfo2?> =
        api.userInfo()
            .map { info ->
                info?.resultData?.let { UserInfo2(it.userName, it.mailAddress, it.mobileNo, it.cardName) }
            }

    /**
     * 認証方法を更新する
     *
     * @param authUpdate 更新内容
     */
    override suspend fun updateAuthMethod(authUpdate: AuthUpdate): Resource<Unit> {
        // The request combines the requested update with the value currently held in the cache
        // slot.
        val request = CardInfoSettingRequest.newCardInfoSettingRequest(authUpdate, cache.get())
        return api.cardInfoSetting(request)
            .map(CardInfoSetting::resultData)
            .mapNotNull()
            .flatMapAsync { response ->
                saveBiometricSettingId(response.biometricSettingId)
                // The value of this block is the result of the flatMapAsync: the token refresh
                // result when the response has an authId, otherwise Success(Unit); the result of
                // the save call above is not part of it.
                response.authId?.let { dataSource.refreshToken(it, currentDateTimeString()) } ?: Resource.Success(Unit)
            }
    }

    /**
     * カード情報認証方法を照会する
     */
    override suspend fun getAuthMethod(): Resource<AuthMethod5?> =
        api.cardInfoAuthMethod()
            .tapEachAsync(
                success = {
                    saveBiometricSettingId(it.resultData?.biometricSettingId)
                },
                failure = {
                    if (it is CardInfoInquiryError.AuthMethodSettingRequired) {
                        // This error still carries a biometric setting ID, so it is stored even
                        // though the inquiry itself failed.
                        saveBiometricSettingId(it.biometricSettingId)
                    }
                },
            )
            .map { method ->
                method.resultData?.authData?.let { authData -> authData.authMethodClass.toCardInfoInquiryAuthMethod() }
            }
            .mapNotNull()

    /**
     * 生体認証の設定IDを削除する
     */
    override suspend fun clearBiometricSettingId(): Resource<Unit> =
        try {
            // Clearing the slot affects the next updateAuthMethod, which reads the slot when
            // building its request.
            cache.clear()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(e.asErrorResult())
        }

    /**
     * OTPを検証する
     *
     * @param otp 入力されたOTP
     */
    override suspend fun verifyOTP(otp: String): Resource<OtpAuthResult?> {
        // The entered OTP is sent unchanged as the request body.
        val requestParam = CardInfoOtpAuthRequest(otp)
        return api.cardInfoOtpAuth(requestParam)
            .map { auth ->
                auth.resultData?.let {
                    // The server's result code is converted to an OTP status; when resultData is
                    // null the lambda yields null, which the nullable return type allows.
                    OtpAuthResult(CardInfoOTPAuthSuccessResultCode.toCardInfoOTPStatus(it.resultCode))
                }
            }
    }

    /**
     * OTPを発行する
     *
     * @param issuerType OTPの発行方法
     * @return 送信先の電話番号
     */
    override suspend fun issueOTP(issuerType: ReminderState): Resource<String?> {
        // The issue method from ReminderState is mapped to an issuer class, and only that class's
        // value is sent.
        val otpIssuanceType = CardInfoOTPIssuerClass.fromCardInfoOTPIssuerType(issuerType).value
        return api.cardInfoOtpIssuance(otpIssuanceType)
            .mapFlat { response -> response.resultData?.sendPhoneNo }
    }

    /**
     * カード情報を取得する
     *
     * @param authMethod 照会認証方法
     */
    override suspend fun getCardInfo(authMethod: AuthMethod4): Resource<CardInfo2?> {
        // The request is itself a Resource built from the fetched session, so flatMapAsync passes
        // it on to api.cardInfo.
        val request = makeCardInfoInquiryRequest(authMethod)
        return request.flatMapAsync(api::cardInfo)
            .map { info ->
                info.resultData?.cardData?.let {
                    // UniqueData is built only when cardOriginalData is present; otherwise the
                    // last field is null.
                    CardInfo2(
                        it.cardNo,
                        it.cardExpirationDate,
                        it.securityCode,
                        it.cardOriginalData?.let { data -> CardInfo2.UniqueData(data.name, data.value) },
                    )
                }
            }
            .mapNotNull()
    }
}
