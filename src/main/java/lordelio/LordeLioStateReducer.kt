/*
 * Folds the results of fetching or updating safety settings into LordeLioState. On Success2 the
 * new data replaces the mail address, notification list and card list. Otherwise only the status
 * is stored and the earlier data stays. Both paths recompute hasAllCard from whichever card list
 * ends up in state.
 */
package lordelio

import app.auth.state.Resource
import app.model.CardSelfUserInfo
import app.model.MemberType
import app.model.hasFamilyMember
import app.model.NotificationChannel2
import app.model.NotificationSettings
import app.model.SafetySetting

class LordeLioStateReducer : LordeLioReducer {

    /**
     * Stores the result in updateSafetySettingStatus and always clears transparent loading. On
     * success every field comes from the new data, so null data empties them.
     */
    override suspend fun applyNotificationSettings(
        state: LordeLioState,
        getSafetySettingStatus: Resource<SafetySetting?>,
        currentNotificationSettingList: List<NotificationSettings>,
    ): LordeLioState {
        return if (getSafetySettingStatus is Resource.Success2) {
            val newData = getSafetySettingStatus.data
            val cardSelfUserList = newData?.cardSelfUserList
            state.copy(
                mailAddress = newData?.mailAddress,
                updateSafetySettingStatus = getSafetySettingStatus,
                notificationSettingList = newData?.notificationSettingList,
                cardSelfUserList = cardSelfUserList,
                hasAllCard = checkHasRegisteredAllowAccountHolderCard(cardSelfUserList),
                isTransparentLoading = false,
            )
        } else {
            // On any result other than Success2, the existing cards decide hasAllCard again.
            state.copy(
                updateSafetySettingStatus = getSafetySettingStatus,
                hasAllCard = checkHasRegisteredAllowAccountHolderCard(state.cardSelfUserList),
                isTransparentLoading = false,
            )
        }
    }

    /**
     * Writes getSafetySettingStatus and, unlike applyNotificationSettings, leaves
     * isTransparentLoading untouched.
     */
    override suspend fun applySafetySettingStatus(
        state: LordeLioState,
        getSafetySettingStatus: Resource<SafetySetting?>,
    ): LordeLioState {
        return if (getSafetySettingStatus is Resource.Success2) {
            val newData = getSafetySettingStatus.data
            val cardSelfUserList = newData?.cardSelfUserList
            val notificationSettingList = newData?.notificationSettingList
            val hasNotificationSettingList = notificationSettingList.isNullOrEmpty().not()
            // An empty or "0" amount counts as no alert amount. For example, amounts null, "0" and
            // "500" give true because of the last card.
            val hasCurrentNotificationList =
                cardSelfUserList?.any { !it.notificationAmount.isNullOrEmpty() && it.notificationAmount != "0" } ?: false
            state.copy(
                getSafetySettingStatus = getSafetySettingStatus,
                mailAddress = newData?.mailAddress,
                // Without stored settings, a card with an alert amount starts with mail and push turned off
                notificationSettingList = if (!hasNotificationSettingList && hasCurrentNotificationList) {
                    listOf(
                        NotificationSettings(
                            NotificationChannel2.MAIL,
                            false,
                        ),
                        NotificationSettings(
                            NotificationChannel2.PUSH,
                            false,
                        ),
                    )
                } else {
                    notificationSettingList
                },
                cardSelfUserList = cardSelfUserList,
                hasAllCard = checkHasRegisteredAllowAccountHolderCard(cardSelfUserList),
            )
        } else {
            state.copy(
                getSafetySettingStatus = getSafetySettingStatus,
                hasAllCard = checkHasRegisteredAllowAccountHolderCard(state.cardSelfUserList),
            )
        }
    }

    /**
     * A null list gives false; otherwise an account holder card is required, plus either a family
     * member card or notifications enabled on that holder card.
     */
    private fun checkHasRegisteredAllowAccountHolderCard(cardSelfUserList: List<CardSelfUserInfo>?): Boolean {
        return cardSelfUserList?.let { cardSelfUserInfoList ->
            val hasAllCard = hasFamilyMember(cardSelfUserInfoList)
            val accountHolderCard = cardSelfUserInfoList.firstOrNull { it.registrationDivision == MemberType.ACCOUNT }
            accountHolderCard != null && (hasAllCard || accountHolderCard.notificationEnabled == true) }
            ?: false
    }
}
