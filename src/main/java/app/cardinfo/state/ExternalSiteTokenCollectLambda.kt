/*
 * Turns the current one-time token into a single effect for a tapped card benefit.
 */
package app.cardinfo.state

import app.auth.state.foldResourceAsync
import app.auth.state.mapNotNull
import kotlinx.coroutines.channels.Channel

internal suspend fun externalSiteTokenCollectLambda(
    state: CardInfoState,
    flow: Channel<CardInfoEffect>,
    cardBenefitTapped: CardInfoEvent.CardBenefitTapped,
) {
    // On success, builds the benefit URL from the token via createCard; on failure, sends an error
    // dialog holding the tapped event.
    state.externalSiteOnetimeToken.mapNotNull().foldResourceAsync(
        doFold = { data ->
            flow.send(
                CardInfoEffect.OpenCardBenefitUrl(
                    cardBenefitTapped.cardBenefit.createCard(data.onetimeToken),
                )
            )
        },
        onFailure = { error ->
            flow.send(CardInfoEffect.ShowErrorDialog(error, cardBenefitTapped))
        },
    )
}
