/*
 * Turns notification-list actions into flows of new screen states, and sends one-off events such
 * as dialogs and `Finished` through the given channel. Loading the screen chains three steps: an
 * account check, a notice fetch and an emergency-info fetch. Switching tabs may first mark notices
 * as read on the server. Opening a recommend item clears its stored data and marks it read
 * locally. Each step works on a copy of the incoming state.
 */
package app.notificationlist

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.model.AccountType
import app.model.NoticeBadge
import repository.BillingGateway
import repository.PageSession
import repository.SearchIndex
import app.result.ProcessResult
import app.result.coroutineBinding
import app.util.isAnyOf
import arrow.core.Either.Left
import arrow.core.Either.Right
import jp.co.jaldevik.my.ui.notification.notificationlist.logic.NotificationCategory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class NotificationListStateProcessor(
    private val repository: SearchIndex,
    private val readingSource: PageSession,
    private val remote: BillingGateway,
) : NotificationListProcessor {
    override suspend fun process(
        state: NotificationListState, flow: Channel<NotificationListEvent>,
        action: NotificationListAction,
    ): Flow<NotificationListState> = when(action) {
        is NotificationListAction.LoadScreen -> flowWithCallbacks(
            uploadData = {
                coroutineBinding {
                    // Each step runs only if the previous one returned a Right, so a failed
                    // account check stops notice and recommend loading.
                    val accountChecked = checkAccountStatus(state).bind()
                    // The state passed here already holds the recommend list from the account
                    // check, so later copies keep it.
                    val noticeLoaded = fetchNotice(accountChecked).bind()
                    // Only the final combined state is emitted, so the screen sees no partial
                    // result between the three steps.
                    emit(fetchRecommend(noticeLoaded).bind())
                }
            },
            onEachEmit = {
                val notificationHistory = it.notificationHistory
                if (notificationHistory is Resource.Failure<*>) {
                    // The originating action travels with the error, so the dialog knows which
                    // action failed.
                    flow.send(NotificationListEvent.ShowDialog(
                        appError = notificationHistory.error,
                        sourceEvent = action,
                    ))
                }
            }
        )
        is NotificationListAction.SwitchTab -> switchTab(state, flow, action)
        is NotificationListAction.OpenRecommendItem -> flow {
            // Both stored records for the id are removed before the state is emitted.
            readingSource.removeItem(action.id)
            readingSource.removeAttribute(action.id)
            // For ids 1, 2 and 3 with `action.id` 2, only item 2 gets `hasRead = true`. If no id
            // matches, the list is emitted unchanged.
            val recommendInfo = state.recommendInfo.map { item ->
                if (item.id == action.id) {
                    item.copy(hasRead = true)
                } else {
                    item
                }
            }
            emit(state.copy(recommendInfo = recommendInfo))
        }
    }

    suspend fun switchTab(
        state: NotificationListState, flow: Channel<NotificationListEvent>,
        action: NotificationListAction.SwitchTab
    ): Flow<NotificationListState> {
        // `Finished` is sent only on a real tab change. Re-selecting the current tab sends nothing
        // but still emits a state.
        if (state.currentTab!= action.nextTab) {
            flow.send(NotificationListEvent.Finished)
        }
        return when (action.nextTab) {
            NotificationCategory.Recommend -> flowOf(state.copy(currentTab = action.nextTab))
            // With no badge shown, no server call is needed and the tab switches at once.
            NotificationCategory.Notice -> if(state.isNoticeBadgeShown.not()) {
                flowOf(state.copy(currentTab = action.nextTab))
            }
            else {
                // `onStart` resets `updateReadInfo` to `Empty` without changing the tab, so the
                // tab switches only once the server call returns. The badge stays shown unless
                // that call succeeds.
                flowWithCallbacks(
                    onStart = {
                        emit(
                            state.copy(
                                updateReadInfo = Resource.Empty
                            )
                        )
                    },
                    uploadData = {
                        val updateResProp = remote.updateReadInformation(NoticeBadge.NOTIFICATION_LIST)
                        emit(
                            state.copy(
                                currentTab = action.nextTab,
                                updateReadInfo = updateResProp,
                                isNoticeBadgeShown = updateResProp !is Resource.Success,
                            )
                        )
                    },
                    onEachEmit = { it ->
                        val updateReadInfo = it.updateReadInfo
                        if (updateReadInfo is Resource.Failure<*>) {
                            // The dialog is raised only for a failed read-status update; the state
                            // is emitted whether the update fails or not.
                            flow.send(NotificationListEvent.ShowDialog(
                                appError = updateReadInfo.error,
                                sourceEvent = action,
                            ))
                        }
                    },
                )
            }
            NotificationCategory.Emergency -> flowOf(state.copy(currentTab = action.nextTab))
        }
    }

    /**
     * Always returns `Right`, so this step never stops the load chain. Only NORMAL and DEBIT
     * accounts get the stored recommend entries, sorted by `RecommendDateComparator`. Any other
     * account type gets an empty list.
     */
    suspend fun checkAccountStatus(state: NotificationListState): ProcessResult<NotificationListState> {
        val receiveMail = repository.getSuggestionsList().appServiceData?.frameNo
            .isAnyOf(AccountType.NORMAL, AccountType.DEBIT)
        return if (receiveMail) Right(state.copy(
            recommendInfo = readingSource.getEntries().sortedWith(RecommendDateComparator())
        )) else Right(state.copy(recommendInfo = emptyList()))
    }

    /**
     * On success, the badge flag comes from `unreadNotificationSign`. Any other result is stored
     * as it is and returned as `Left`, which ends the chain.
     */
    suspend fun fetchNotice(state: NotificationListState): ProcessResult<NotificationListState> =
        when (val res = remote.getNotificationInfo()) {
            is Resource.Success -> Right(state.copy(
                notificationHistory = res,
                isNoticeBadgeShown = res.data.unreadNotificationSign
            ))
            else -> Left(state.copy(notificationHistory = res))
        }

    /**
     * Fetches emergency info, not recommend data. The result is stored in `emergencyInfoHistory`
     * either way, but only success returns `Right`.
     */
    suspend fun fetchRecommend(state: NotificationListState): ProcessResult<NotificationListState> {
        val recommendRes = remote.getEmergencyInfo()
        return if (recommendRes is Resource.Success) {
            Right(state.copy(
                emergencyInfoHistory = recommendRes
            ))
        } else {
            Left(state.copy(
                emergencyInfoHistory = recommendRes
            ) )
        }
    }

}
