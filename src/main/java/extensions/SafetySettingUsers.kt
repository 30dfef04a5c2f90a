package extensions

import app.model.CardSelfUserInfo
import app.model.SafetySetting

/**
 * The first card user of the setting (the card the home shows); null when there is none.
 */
fun SafetySetting.getFirstCardSelfUser(): CardSelfUserInfo? = cardSelfUserList?.firstOrNull()
