/*
 * Immutable card info screen state; the state lambdas emit changed copies of it.
 */
package app.cardinfo.state

import app.auth.state.Resource
import app.model.AuthMethod5
import app.model.CardInfo2
import app.model.ExternalSiteOnetimeToken
import app.model.LoginAuth
import ui.core.MviState

/**
 * Resource fields start as Success holding null, or Unit for readInfo, rather than Resource.Empty.
 */
data class CardInfoState(
    val isCardBasicInfoVisible: Boolean = false,
    val loginAuth: LoginAuth? = null,
    val cardInfo: Resource<CardInfo2?> = Resource.Success(null),
    val cardInquiryAuthMethod: Resource<AuthMethod5?> = Resource.Success(null),
    val externalSiteOnetimeToken: Resource<ExternalSiteOnetimeToken?> = Resource.Success(null),
    val readInfo: Resource<Unit> = Resource.Success(Unit)
): MviState
