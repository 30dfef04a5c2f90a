/*
 * Finds the first main-member card in the list and shows it as a PersonalCard, or renders nothing
 * when there is none.
 */
package app.talretro

import androidx.compose.runtime.Composable
import app.cards.PersonalCard
import app.model.CardSelfUserInfo
import app.model.MemberType

/**
 * The main member's card and its notification amount; nothing when [cards] hold no main card.
 */
@Composable
internal fun PersonalCardScreen(cards: List<CardSelfUserInfo>) {
    val personalCard = cards.firstOrNull { it.registrationDivision == MemberType.MAIN_MEMBER } ?: return
    // A null flag reads as off and a null amount as empty text.
    PersonalCard(
        personalCard.userName,
        personalCard.cardName,
        personalCard.notificationEnabled == true,
        personalCard.notificationAmount.orEmpty(),
    )
}
