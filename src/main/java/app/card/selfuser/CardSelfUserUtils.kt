package app.card.selfuser

import app.model.CardSelfUserInfo
import app.model.NotificationChannel2
import app.model.NotificationSettings

// Validation and merge helpers for card self-user lists and notification settings.

/**
 * Return true when the entries for the serial number differ between the two lists.
 *
 * Returns false when the first entry for the user has notification disabled in both lists.
 */
fun hasSelfUserChanged(
    userSerialNumber: String,
    initialCardSelfUserList: List<CardSelfUserInfo>,
    updateCardSelfUserList: List<CardSelfUserInfo>
): Boolean {

    val firstUser = initialCardSelfUserList.find {
        it.userSerialNumber == userSerialNumber
    }

    // Equality to false skips this shortcut when no entry exists or the flag is null.
    if (firstUser?.notificationEnabled == false) {

        val secondUser = updateCardSelfUserList.find {
            it.userSerialNumber == userSerialNumber
        }

        // Both sides disabled counts as unchanged, even if other fields such as the phone differ.
        if (secondUser?.notificationEnabled == false) {
            return false
        }
    }

    // Comparing filtered lists also catches added, removed or reordered duplicates for the same
    // serial number.
    val firstFiltered = initialCardSelfUserList
        .filter { it.userSerialNumber == userSerialNumber }
    val secondFiltered = updateCardSelfUserList
        .filter { it.userSerialNumber == userSerialNumber }

    // Example: one entry before and none after gives a non-equal pair, so true.
    return firstFiltered != secondFiltered
}

/**
 * Default notification channels with all disabled.
 */
fun defaultNotifyChannels(): List<NotificationSettings> =
    listOf(
        NotificationSettings(
            notificationType = NotificationChannel2.MAIL,
            notificationEnabled = false
        ),
        NotificationSettings(
            notificationType = NotificationChannel2.PUSH,
            notificationEnabled = false
        )
    )

/**
 * Channels with push enabled and mail enabled when an email is given.
 */
fun notifyChannelsForEmail(notifyEmail: String?): List<NotificationSettings> =
    listOf(
        NotificationSettings(
            notificationType = NotificationChannel2.MAIL,
            notificationEnabled = !notifyEmail.isNullOrEmpty()
        ),
        NotificationSettings(
            notificationType = NotificationChannel2.PUSH,
            notificationEnabled = true
        )
    )

/**
 * Return true when the list is missing or empty, or all notification channels are disabled.
 */
fun noChannelEnabled(notificationEnabled: List<NotificationSettings>?): Boolean =
    notificationEnabled.isNullOrEmpty() || !notificationEnabled.any { it.notificationEnabled }

/**
 * Return true when value is empty or the literal zero string.
 */
fun isBlankOrZero(targetPhone: String?): Boolean =
    targetPhone.isNullOrEmpty() || targetPhone == "0"

/**
 * Return true when every self-user has an invalid notification phone.
 */
fun hasNoValidPhone(users: List<CardSelfUserInfo>?): Boolean =
    users?.all { isBlankOrZero(it.notificationAmount) } == true

/**
 * Copy the updated list.
 *
 * Entries with notification disabled take the notification phone of the
 * matching initial entry, or "0" when that is empty.
 */
fun mergeUpdatedSelfUsers(
    initialCardSelfUserList: List<CardSelfUserInfo>,
    updateCardSelfUserList: List<CardSelfUserInfo>
): List<CardSelfUserInfo> =

    updateCardSelfUserList.map { updated ->

        if (updated.notificationEnabled == false) {

            // Only the first initial entry with the serial number is used; later duplicates are
            // ignored.
            val matched = initialCardSelfUserList.firstOrNull {
                it.userSerialNumber == updated.userSerialNumber
            }

            val initialNotifyAmount = matched?.notificationAmount

            // A missing match or empty phone stores "0", which isBlankOrZero treats as no valid
            // phone.
            updated.copy(
                notificationAmount =
                    if (initialNotifyAmount.isNullOrEmpty()) {
                        "0"
                    } else {
                        initialNotifyAmount
                    }
            )

        } else {
            // Enabled entries are copied unchanged, so the result never shares instances with the
            // input list.
            updated.copy()
        }
    }

/**
 * When no channel is enabled, fall back to email based channels if no user
 * has a valid phone, otherwise to all disabled channels.
 */
fun resolveNotifyChannels(
    currentChannels: List<NotificationSettings>?,
    cardSelfUserList: List<CardSelfUserInfo>?,
    notifyEmail: String?
): List<NotificationSettings> =

    when {

        // Existing channels are kept whenever at least one is enabled.
        noChannelEnabled(currentChannels) ->
            if (hasNoValidPhone(cardSelfUserList)) {
                // Push is enabled, and mail too when an email is present.
                notifyChannelsForEmail(notifyEmail)
            } else {
                defaultNotifyChannels()
            }

        else ->
            currentChannels.orEmpty()
    }
