package restriction

import app.model.CardSelfUserInfo
import app.model.MemberType

/**
 * Whether the card users need their own restriction settings: the list holds a family card.
 */
fun List<CardSelfUserInfo>.needUpdate(): Boolean = any { it.registrationDivision == MemberType.FAMILY_MEMBER }

/**
 * Whether the restriction can be read for the card users: some user carries a restriction value.
 */
fun List<CardSelfUserInfo>.requiredAccess(): Boolean = any { it.allDealRestricted != null }
