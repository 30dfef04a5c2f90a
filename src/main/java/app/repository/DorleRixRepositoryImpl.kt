/*
 * Wraps the JDEP API calls of the code payment service and turns each response's resultData into
 * app models. Calls that need authentication read the token from flows.selectedCategoryName, and
 * reserveItem and transferStock write the returned token back into that slot, so an auth call has
 * to come before listLocations or rollbackStock for them to send a current token. The auth method
 * code is read from otpSource by loadShipments and then built into the release and issuance
 * requests. findItemByCode and rollbackStock also pass a service status to
 * writeAndUpdateDorleRixStatusJob around their API calls.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.mapNotNull
import app.auth.state.unit
import app.campaign.flows.CampaignTopFlows
import app.model.AuthMethod3
import app.model.AuthState
import app.model.AuthState2
import app.model.CalraRaStatus
import app.model.DealData2
import app.model.DorleRixNumberIssuanceStatus
import app.model.OTPAuthLockInfo
import app.model.OperationType
import app.model.OtpIssuance
import app.model.OtpServiceStatus
import app.model.ServiceStatus2
import app.notify.SignInApi
import app.prefs.SettingsRepository
import app.pribetra.JdepApi
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixAuthSettingRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixNumberIssuanceRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixOtpAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.DorleRixReleaseRequest
import repository.InventoryService

/**
 * The code payment (DorleRix) service: OTP registration, auth method setting, authentication,
 * code issuance, release and deal history. The auth token of the last authentication is kept in
 * the shared slots; the auth method, registration status and lock term in the settings, the auth
 * id of the biometric method in the session user store.
 */
class DorleRixRepositoryImpl(
    private val api: JdepApi,
    val otpSource: SettingsRepository,
    val authSource: SignInApi,
    private val flows: CampaignTopFlows,
) : InventoryService {

    /**
     * Only the result code is kept. The lambda returns null when the response has no resultData.
     */
    override suspend fun listStock(): Resource<OtpServiceStatus> =
        api.dorleRixOtpServiceStatus().mapFlat { it.resultData?.let { data -> OtpServiceStatus(data.otpServiceStatusResultCode) } }

    /**
     * Calls the same OTP issuance endpoint as commitStock, but keeps the guide data: the SMS
     * sender number and the issuer lock term.
     */
    override suspend fun loadWarehouses(): Resource<OtpIssuance> =
        api.dorleRixOtpIssuance().mapFlat {
            // Missing otpGuideData still builds an OtpIssuance, with both fields null. Only a
            // missing resultData makes the lambda return null.
            it.resultData?.let { data -> OtpIssuance(data.otpGuideData?.smsSendNo, data.otpGuideData?.otpIssuerLockTerm) }
        }

    /**
     * Converts the deal history inquiry. dealList stays null when the response has none; it does
     * not become an empty list.
     */
    override suspend fun fetchBatch(): Resource<CalraRaStatus> =
        api.dorleRixCalraRaInquiry().mapFlat {
            // Each deal is copied field by field into DealData2 in constructor order, and only
            // dealStatus is converted, through toDealStatus. A new response field needs a matching
            // argument here.
            it.resultData?.let { data ->
                CalraRaStatus(
                    data.inquiryResultCode,
                    data.targetAllCount,
                    data.responseCount,
                    data.dealList?.map { deal ->
                        DealData2(
                            deal.sequence, deal.dealDatetime, deal.receiptNo, deal.requestId, deal.dealAmount,
                            deal.franchiseName, deal.franchiseKanaName, deal.franchiseRomanName,
                            deal.storeName, deal.storeKanaName, deal.storeRomanName, deal.dealStatus.toDealStatus(),
                        )
                    },
                )
            }
        }

    /**
     * A verified OTP completes the registration of the service.
     */
    override suspend fun findItemByCode(code: String): Resource<OTPAuthLockInfo> =
        api.dorleRixOtpAuth(DorleRixOtpAuthRequest.createRequest(code))
            .tapAsync { writeAndUpdateDorleRixStatusJob(ServiceStatus2.SERVICE_AVAILABLE) }
            .mapFlat { OTPAuthLockInfo(it.resultData?.otpGuideData?.otpAuthLockTerm) }

    /**
     * Picks the AuthMethod3 entry whose code equals the stored pay auth type, so an unknown or
     * absent code gives null from firstOrNull. rollbackStock and listLocations both start from
     * this value.
     */
    override suspend fun loadShipments(): Resource<AuthMethod3> =
        Resource.ofAsync { otpSource.getPayAuthType() }.mapFlat { code -> AuthMethod3.values().firstOrNull { it.code == code } }

    /**
     * Sets the auth method; on success the method, the biometric auth id and the new token are kept.
     */
    override suspend fun reserveItem(state: AuthState): Resource<Unit> =
        api.dorleRixAuthSetting(DorleRixAuthSettingRequest.createRequest(state, flows.selectedCategoryName.get()))
            .mapAsync { response ->
                writeDorleRixAuthTypeJob(state)
                // A missing addAuthId is passed as an empty string, so the auth id write is made
                // on every successful setting.
                writeDorleRixAuthIdJob(state, response.resultData?.addAuthId.orEmpty())
                // The slot is replaced only when the response carries a token. Otherwise the token
                // that was sent in the request stays.
                response.resultData?.authToken?.let { flows.selectedCategoryName.set(it) }
            }

    /**
     * Starts the registration: an OTP is sent to the registered phone.
     */
    override suspend fun commitStock(): Resource<Unit> = api.dorleRixOtpIssuance().map { it.unit() }

    /**
     * Authenticates for the operation with the passcode or the stored biometric auth id; the token
     * it returns is kept for the operation that follows.
     */
    override suspend fun transferStock(operation: OperationType, state: AuthState2): Resource<Unit> =
        authSource.fetchSession()
            .flatMapAsync { user -> api.dorleRixAuth(DorleRixAuthRequest.createRequest(operation, state, user?.authIdIPass)) }
            .mapAsync { response -> response.resultData?.authToken?.let { flows.selectedCategoryName.set(it) } }

    /**
     * Releases the service; afterwards it counts as removed.
     */
    override suspend fun rollbackStock(): Resource<Unit> =
        loadShipments()
            .flatMapAsync { authType -> api.dorleRixReleaseResponse(DorleRixReleaseRequest.createRequest(flows.selectedCategoryName.get(), authType)) }
            .mapAsync { writeAndUpdateDorleRixStatusJob(ServiceStatus2.REMOVED) }

    /**
     * Reads the auth lock term from settings; mapNotNull narrows the result to a non-null String
     * type.
     */
    override suspend fun getSummary(): Resource<String> = Resource.ofAsync { otpSource.getPayAuthLockTerm() }.mapNotNull()

    /**
     * Same lookup as loadShipments, but over ServiceStatus2 codes: the stored registration status
     * code is matched to an entry, and an unknown code gives null.
     */
    override suspend fun loadAlerts(): Resource<ServiceStatus2> =
        Resource.ofAsync { otpSource.getPayServiceRegistrationStatus() }.mapFlat { code -> ServiceStatus2.values().firstOrNull { it.code == code } }

    /**
     * Issues a payment code against the token of the last authentication.
     */
    override suspend fun listLocations(): Resource<DorleRixNumberIssuanceStatus> =
        loadShipments()
            .flatMapAsync { authType -> api.dorleRixNumberIssuance(DorleRixNumberIssuanceRequest.createRequest(authType, flows.selectedCategoryName.get())) }
            .mapFlat {
                // The response's authToken is returned to the caller inside the status. Unlike in
                // reserveItem and transferStock, it is not written to flows.selectedCategoryName
                // here.
                it.resultData?.let { data ->
                    DorleRixNumberIssuanceStatus(
                        data.numberIssuanceResultCode, data.barcode, data.qrCode, data.barcodeCreateTime,
                        data.barcodeValidLimitDate, data.barcodeSettingTerm, data.authToken,
                    )
                }
            }
}
