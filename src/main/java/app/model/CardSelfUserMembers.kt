package app.model

/**
 * True when [cards] hold the main member's card.
 */
fun hasMainMember(cards: List<CardSelfUserInfo>) = cards.any { it.registrationDivision == MemberType.MAIN_MEMBER }

/**
 * True when [cards] hold a family member's card.
 */
fun hasFamilyMember(cards: List<CardSelfUserInfo>) = cards.any { it.registrationDivision == MemberType.FAMILY_MEMBER }

/**
 * The family members' cards of [cards], in their order.
 */
fun familyMembers(cards: List<CardSelfUserInfo>) = cards.filter { it.registrationDivision == MemberType.FAMILY_MEMBER }
