package lordelio

import app.model.CardSelfUserInfo
import app.model.MemberType

/**
 * True when the list holds a family card, so an alert on the total of all cards is offered.
 */
fun List<CardSelfUserInfo>.hasAllCard(): Boolean =
    any { it.registrationDivision == MemberType.FAMILY_MEMBER }
