/*
 * Implements the multi-card repository on top of the API. The card list and the external-site
 * one-time token are fetched and passed through private mapper objects. For card switching it
 * fills in both base-class hooks: the request goes straight to the API, and a successful switch
 * updates the injected stores. Those updates cover the login selection, the read info, the
 * auth-method settings and the tracking events. All shared state lives in these stores, not in
 * this class.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.foldResourceAsyncDefault
import app.pribetra.JdepApi
import app.mapper.toLoginAuthResult
import app.model.ExternalSiteOnetimeToken
import app.model.LoginCredential
import app.model.LoginSelection
import app.model.PluralCardData
import app.model.PluralCardList
import app.model.UserTrackingInfo
import app.notify.SignInApi
import app.prefs.SettingsRepository
import repository.EventSink
import jp.co.jaldevik.my.data.api.jdep.models.request.PluralLoginSwitchRequest
import jp.co.jaldevik.my.data.api.jdep.models.response.ExternalSiteOnetimeTokenIssuance
import jp.co.jaldevik.my.data.api.jdep.models.response.PluralCard
import jp.co.jaldevik.my.data.api.jdep.models.response.PluralLoginSwitch
import jp.co.jaldevik.my.data.api.jdep.models.response.UserManagementLoginAuthResultData
import app.campaign.flows.CampaignTopFlows

internal class PluralManageRepositoryImpl(
    private val api: JdepApi,
    private val userRepository: SignInApi,
    private val authMethodStore: SettingsRepository,
    private val loginStateStore: CampaignTopFlows,
    private val eventBus: EventSink
) : PluralLoginSwitchRepository() {
    override suspend fun getPluralCardList(): Resource<PluralCardList> {
        return api.pluralCard().mapFlat(PluralCardListMapper)
    }

    override suspend fun getExternalSiteOnetimeToken(): Resource<ExternalSiteOnetimeToken> {
        return api.externalSiteOnetimeTokenIssuance().mapFlat(ExternalSiteTokenMapper)
    }

    override suspend fun sendSwitchLoginRequest(req: PluralLoginSwitchRequest): Resource<PluralLoginSwitch> {
        return api.pluralLoginSwitch(req)
    }

    /**
     * Only an onSuccess handler is given, so the steps below run only with switch result data.
     * Their order matters: the old selection is cleared before the new read info is stored, then
     * the token for the new user id is revoked and the pends limit level is reset to 0.
     */
    override suspend fun afterSwitchLoginCard(res: Resource<PluralLoginSwitch>) {
        res.mapFlat(PluralLoginSwitchResultMapper)
            .foldResourceAsyncDefault(onSuccess = {
                loginStateStore.clearSelection()
                loginStateStore.dealReadInfo.set(it.toLoginAuthResult())
                userRepository.revokeToken(it.authSuccessData.userId)

                authMethodStore.setPendsLimitLevel(0)

                val dorlerix = it.dorleRixServiceData
                dorlerix.registerStatus?.let { registerStatus ->
                    authMethodStore.deletePasscode(registerStatus.value)
                }
                dorlerix.addAuthMethodClass?.let { authMethodClass ->
                    authMethodStore.verifyPasscode(authMethodClass.value)
                }
                authMethodStore.updatePasscode(dorlerix.addAuthLockTerm)
                val tracking = (loginStateStore.campaignApiSession.get() as UserTrackingInfo?)
                tracking?.let {
                    // Two events go out in order, WebOne then PersonalNumber, each with a
                    // CardChange credential. Here it is the tracking info, not the switch data.
                    eventBus.acceptMessage(
                        LoginSelection.WebOne(
                            it.webOneCode,
                            LoginCredential.CardChange("")
                        )
                    )
                    eventBus.acceptMessage(
                        LoginSelection.PersonalNumber(
                            it.personalNumber,
                            LoginCredential.CardChange("")
                        )
                    )
                }
            })
    }

    companion object {
        /**
         * A response without resultData maps to null; otherwise only its one-time token is kept.
         */
        private object ExternalSiteTokenMapper : (ExternalSiteOnetimeTokenIssuance) -> ExternalSiteOnetimeToken? {
            override fun invoke(response: ExternalSiteOnetimeTokenIssuance): ExternalSiteOnetimeToken? {
                return response.resultData?.let { data ->
                    ExternalSiteOnetimeToken(data.onetimeToken)
                }
            }
        }

        private object PluralCardListMapper : (PluralCard) -> PluralCardList? {
            override fun invoke(response: PluralCard): PluralCardList? {
                // Each card keeps its name, sign and image URL, in the same order. An empty card
                // list gives an empty PluralCardList.
                return response.resultData?.let { data ->
                    data.cardList.let { cards ->
                        PluralCardList(
                            cards.map {
                                PluralCardData(
                                    it.cardName,
                                    it.loginCardSign,
                                    it.cardImageUrl
                                )
                            }
                        )
                    }
                }
            }
        }

        /**
         * Passes resultData through unchanged. afterSwitchLoginCard therefore reads the same data
         * that the base class maps to LoginAuth.
         */
        private object PluralLoginSwitchResultMapper : (PluralLoginSwitch) -> UserManagementLoginAuthResultData? {
            override fun invoke(response: PluralLoginSwitch): UserManagementLoginAuthResultData? {
                return response.resultData
            }
        }
    }
}
