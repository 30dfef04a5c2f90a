/*
 * Turns screen events into new states for a card-usage notification settings screen, comparing
 * each edit against the list captured when the screen opened. process routes every Event to a
 * branch that builds a fresh card user list and recomputes per-member change flags against
 * initialCardSelfUserList. Those branches also clear error marks where needed and return a flow of
 * the state built by stateUpdater. InitState has to run first, because it stores the initial list
 * that every later comparison reads. Start validates amounts in changeButtonTaped and either
 * launches the update through flowWithCallbacks or scrolls to the first invalid section. The
 * always-notice branches also write to the state's own keepAmountData map so a hidden amount can
 * be restored later.
 */
package jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.logic

import cardnotification.ui.ChangedContentResult
import cardnotification.ui.ContentChangeProcessor
import cardnotification.ui.ContentChangeState
import cardnotification.ui.CopyCardUserFields
import cardnotification.ui.Effect
import cardnotification.ui.Event
import cardnotification.ui.InputResult
import cardnotification.ui.MatchSerialNumber
import cardnotification.ui.SetCardUserEnabled
import cardnotification.ui.SetCardUserFlag
import cardnotification.ui.StateUpdater
import cardnotification.ui.UpdateSafetySetting3Coroutine
import cardnotification.ui.UpdateSafetySetting4Coroutine
import cardnotification.ui.UpdateSafetySetting5Coroutine
import cardnotification.ui.UpdateSafetySettingSuspend
import repository.ChatClient
import ui.core.ActionFlow
import app.model.CardSelfUserInfo
import app.model.MemberType
import ui.core.ProcessResult
import app.card.selfuser.hasSelfUserChanged
import app.auth.state.containsAny
import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Processor Implementation for CardNotifyChange
 */
class CardNotificationContentChangeProcessor(
    val userRepository: ChatClient,
    private val stateUpdater: StateUpdater,
) : ContentChangeProcessor {

    /**
     * VALID and INVALID come only from the amount check in changeButtonTaped; NONE is written when
     * an edit, toggle or refresh clears an earlier error mark.
     */
    enum class ValidityState { VALID, INVALID, NONE }

    /**
     * Picks the section header the Start branch scrolls to; with NONE no scroll effect is sent.
     */
    enum class PositionType { MYSELF_POSITION, FAMILY_POSITION, NONE }

    /**
     * Each branch returns a cold flow: one state from flowOf, no state from emptyFlow when an
     * always-notice target is missing, or the update flow built for Start.
     */
    override suspend fun process(
        state: ContentChangeState,
        effectFlow: ActionFlow<Effect>,
        event: Event,
    ): ProcessResult<ContentChangeState> {
        return when (event) {
            is Event.InitState -> {
                // initialCardSelfUserList keeps the raw list, while the editable list gets
                // normalised amounts, so later change checks compare against the values as they
                // were received.
                val cardSelfUserList = event.cardSelfUserList
                val notificationSettingList = event.notificationSettingList
                val cardSelfUserListEdited = cardSelfUserList.map {
                    // Null, empty and "0" all become null, e.g. "0" becomes null in the editable
                    // list but stays "0" in the initial one; any other amount is kept as is.
                    if (it.notificationAmount.isNullOrEmpty() || it.notificationAmount == "0") {
                        it.copy(notificationAmount = null)
                    } else it.copy()
                }
                flowOf(
                    stateUpdater.withCardUserLists(
                        state = state,
                        cardSelfUserList = cardSelfUserListEdited,
                        notificationSettingList = notificationSettingList,
                        initialCardSelfUserList = cardSelfUserList,
                    )
                )
            }
            is Event.Start -> {
                changeButtonTaped(state, event, effectFlow)
            }
            is Event.Refresh -> {
                // Refresh overwrites family members with fields taken from the main member through
                // CopyCardUserFields; other members are copied unchanged.
                val type = MemberType.FAMILY_MEMBER
                val mainMemberData = state.cardSelfUserList.find { it.registrationDivision == MemberType.MAIN_MEMBER }
                val copyFamilyFields = CopyCardUserFields(mainMemberData)
                val cardSelfUserList = state.cardSelfUserList.map {
                    if (it.registrationDivision == type) {
                        copyFamilyFields(it)
                    } else it.copy()
                }

                val initialCardSelfUserList = state.initialCardSelfUserList
                val map = state.changedContentResult.familyContentResults.toMutableMap()
                // The change flag is looked up by position, so this needs cardSelfUserList and
                // initialCardSelfUserList in the same order; an initial list shorter than the
                // current one throws IndexOutOfBoundsException.
                cardSelfUserList.forEachIndexed { index, it ->
                    val isNotificationChange =
                        (it.registrationDivision == type)
                                &&
                                ((it.notificationEnabled != initialCardSelfUserList[index].notificationEnabled)
                                        ||
                                        (it.notificationAmount != initialCardSelfUserList[index].notificationAmount))

                    // Every member gets an entry, and non-family members are written as false, so
                    // an earlier true for them is replaced; only the enabled flag and the amount
                    // count here, not other copied fields.
                    map[it.userSerialNumber] = isNotificationChange
                }

                // registration division code "2" marks family members
                val familyAmounts = cardSelfUserList
                    .filter { it.registrationDivision?.code == "2" }
                    .associate {
                        // After the copy, each family member's error mark is reset to NONE, while
                        // the self amount result is carried over untouched.
                        it.userSerialNumber to ValidityState.NONE
                    }

                flowOf(
                    stateUpdater.withContentChange(
                        state = state,
                        cardSelfUserList = cardSelfUserList,
                        changedContentResult = ChangedContentResult(
                            state.changedContentResult.mySelfContentResult,
                            map
                        ),
                        inputResult = InputResult(
                            mySelfAmountResult = state.inputResult.mySelfAmountResult,
                            familyAmountsResult = familyAmounts
                        ),
                        hasContentChange = hasChangedCard(initialCardSelfUserList, cardSelfUserList),
                    )
                )
            }
            is Event.MySelfAmountCheck -> {
                // The typed text is stored as the main member's amount without any check;
                // validation waits until Start.
                val cardSelfUserList = updateMySelfAmount(state.cardSelfUserList, event.mySelfAmount)
                val initialCardSelfUserList = state.initialCardSelfUserList
                val mainMember = cardSelfUserList.find { it.registrationDivision == MemberType.MAIN_MEMBER }
                // With no main member in the list, the self change flag is false.
                val mainMemberResult = if (mainMember != null) {
                    hasSelfUserChanged(mainMember.userSerialNumber, initialCardSelfUserList, cardSelfUserList)
                } else false
                // The self error mark is reset to NONE only if it was invalid or the event reports
                // focus; otherwise null is passed for inputResult, and family results are kept in
                // the reset case.
                flowOf(
                    stateUpdater.withContentChange(
                        state = state,
                        cardSelfUserList = cardSelfUserList,
                        changedContentResult = ChangedContentResult(
                            mainMemberResult,
                            state.changedContentResult.familyContentResults,
                        ),
                        inputResult = if (state.inputResult.isMySelfAmountInvalid || event.focus) InputResult(
                            mySelfAmountResult = ValidityState.NONE,
                            familyAmountsResult = state.inputResult.familyAmountsResult
                        ) else null,
                        hasContentChange = hasChangedCard(initialCardSelfUserList, cardSelfUserList),
                    )
                )
            }
            is Event.FamilyAmountCheck -> {
                // updateFamilyAmount matches on serial number alone, so the member is found
                // whatever its registration division.
                val cardSelfUserList = updateFamilyAmount(state.cardSelfUserList, event.userSerialNumber, event.familyAmount)
                // Despite its name, this holds the change flag for the member named by the event,
                // which is then stored under that serial in the family results.
                val mainMemberResult =
                    hasSelfUserChanged(event.userSerialNumber, state.initialCardSelfUserList, cardSelfUserList)
                // Only this member's error mark is reset, and only when it was invalid or the
                // field has focus.
                flowOf(
                    stateUpdater.withContentChange(
                        state = state,
                        cardSelfUserList = cardSelfUserList,
                        changedContentResult = ChangedContentResult(
                            state.changedContentResult.mySelfContentResult,
                            updateFamilyContentResults(state, event.userSerialNumber, mainMemberResult),
                        ),
                        inputResult = if (state.inputResult.isFamilyAmountInvalid(event.userSerialNumber) || event.focus) InputResult(
                            mySelfAmountResult = state.inputResult.mySelfAmountResult,
                            familyAmountsResult = updateFamilyInputMap(
                                cardSelfUserList,
                                event.userSerialNumber,
                                state.inputResult.familyAmountsResult
                            ),
                        ) else null,
                        hasContentChange = hasChangedCard(state.initialCardSelfUserList, cardSelfUserList),
                    )
                )
            }
            is Event.MySelfToggleCheck -> {
                // SetCardUserFlag(isChecked) is applied to the main member only; the family flags
                // are left as they are.
                val cardSelfUserList = updateMainMemberToggleCheck(state.cardSelfUserList, event.isChecked)
                val initialCardSelfUserList = state.initialCardSelfUserList
                val mainMember = cardSelfUserList.find { it.registrationDivision == MemberType.MAIN_MEMBER }
                val mainMemberResult = if (mainMember != null) {
                    hasSelfUserChanged(mainMember.userSerialNumber, initialCardSelfUserList, cardSelfUserList)
                } else false
                // An invalid self mark is cleared only when notification is switched off;
                // switching on leaves inputResult null.
                flowOf(
                    stateUpdater.withContentChange(
                        state = state,
                        cardSelfUserList = cardSelfUserList,
                        changedContentResult = ChangedContentResult(
                            mainMemberResult,
                            state.changedContentResult.familyContentResults,
                        ),
                        inputResult = if (!event.isChecked && state.inputResult.isMySelfAmountInvalid) InputResult(
                            mySelfAmountResult = ValidityState.NONE,
                            familyAmountsResult = state.inputResult.familyAmountsResult
                        ) else null,
                        hasContentChange = hasChangedCard(initialCardSelfUserList, cardSelfUserList),
                    )
                )
            }
            is Event.FamilyToggleCheck -> {
                // The member is chosen by MatchSerialNumber and gets
                // SetCardUserEnabled(isChecked); the other members are copied.
                val cardSelfUserList = updateFamilyMemberToggleCheck(state.cardSelfUserList, event.userSerialNumber, event.isChecked)
                val mainMemberResult =
                    hasSelfUserChanged(event.userSerialNumber, state.initialCardSelfUserList, cardSelfUserList)

                flowOf(
                    stateUpdater.withContentChange(
                        state = state,
                        cardSelfUserList = cardSelfUserList,
                        changedContentResult = ChangedContentResult(
                            state.changedContentResult.mySelfContentResult,
                            updateFamilyContentResults(state, event.userSerialNumber, mainMemberResult),
                        ),
                        inputResult = if (!event.isChecked && state.inputResult.isFamilyAmountInvalid(event.userSerialNumber)) InputResult(
                            mySelfAmountResult = state.inputResult.mySelfAmountResult,
                            familyAmountsResult = updateFamilyInputMap(
                                cardSelfUserList,
                                event.userSerialNumber,
                                state.inputResult.familyAmountsResult
                            ),
                        ) else null,
                        hasContentChange = hasChangedCard(state.initialCardSelfUserList, cardSelfUserList),
                    )
                )
            }
            is Event.FamilyAlwaysNoticeCheck -> {
                // Turning always-notice on stores the member's current amount in
                // state.keepAmountData and sets the amount to "1". Turning it off restores the
                // stored amount. For example, with "5000" stored, on gives "1" and off gives
                // "5000" again.
                val userSerialNumber = event.userSerialNumber
                var result: ProcessResult<ContentChangeState>? = null
                val findTarget = state.cardSelfUserList.find {
                    it.userSerialNumber == userSerialNumber
                }
                if (findTarget != null) {
                    val value = if (event.familyAlwaysNotice) {
                        // keepAmountData belongs to the state and is written in place, not through
                        // stateUpdater; a null amount is stored as "".
                        state.keepAmountData[findTarget.userSerialNumber] = findTarget.notificationAmount.orEmpty()
                        "1"
                    } else {
                        // With no stored entry the current amount is used, and a leftover "1"
                        // becomes "", so the always-notice marker never shows up as a real amount.
                        val keptAmount = state.keepAmountData[findTarget.userSerialNumber] ?: findTarget.notificationAmount
                        if (keptAmount == "1") "" else keptAmount
                    }
                    // keptAmount can still be null when neither a stored nor a current amount
                    // exists; it is written as "".
                    val cardSelfUserList = updateFamilyAmount(
                        state.cardSelfUserList,
                        userSerialNumber,
                        value ?: "")
                    val mainMemberResult = hasSelfUserChanged(
                        userSerialNumber,
                        state.initialCardSelfUserList,
                        cardSelfUserList
                    )
                    // Unlike the amount branches, the error mark is reset here only when it was
                    // invalid; focus plays no part.
                    result = flowOf(
                        stateUpdater.withContentChange(
                            state = state,
                            cardSelfUserList = cardSelfUserList,
                            changedContentResult = ChangedContentResult(
                                state.changedContentResult.mySelfContentResult,
                                updateFamilyContentResults(state, userSerialNumber, mainMemberResult),
                            ),
                            inputResult = if (state.inputResult.isFamilyAmountInvalid(userSerialNumber)) InputResult(
                                mySelfAmountResult = state.inputResult.mySelfAmountResult,
                                familyAmountsResult = updateFamilyInputMap(
                                    cardSelfUserList,
                                    userSerialNumber,
                                    state.inputResult.familyAmountsResult
                                ),
                            ) else null,
                            hasContentChange = hasChangedCard(state.initialCardSelfUserList, cardSelfUserList),
                        )
                    )
                }
                // An unknown serial number leaves result null, so the flow emits nothing and the
                // screen keeps its state.
                result ?: emptyFlow()
            }
            is Event.MySelfAlwaysNoticeCheck -> {
                // This is the same save-and-restore logic as the family branch, keyed by the main
                // member's serial number in keepAmountData.
                var result: ProcessResult<ContentChangeState>? = null
                val findTarget = state.cardSelfUserList.find {
                    it.registrationDivision == MemberType.MAIN_MEMBER
                }
                if (findTarget != null) {
                    val value = if (event.mySelfAlwaysNotice) {
                        state.keepAmountData[findTarget.userSerialNumber] = findTarget.notificationAmount.orEmpty()
                        "1"
                    } else {
                        val keptAmount = state.keepAmountData[findTarget.userSerialNumber] ?: findTarget.notificationAmount
                        if (keptAmount == "1") "" else keptAmount
                    }

                    // The chosen value goes through updateMySelfAmount, so every entry with
                    // MAIN_MEMBER division receives it.
                    val cardSelfUserList = updateMySelfAmount(state.cardSelfUserList, value ?: "")
                    val initialCardSelfUserList = state.initialCardSelfUserList
                    val mainMember = cardSelfUserList.find { it.registrationDivision == MemberType.MAIN_MEMBER }
                    val mainMemberResult = if (mainMember != null) {
                        hasSelfUserChanged(mainMember.userSerialNumber, initialCardSelfUserList, cardSelfUserList)
                    } else false
                    result = flowOf(
                        stateUpdater.withContentChange(
                            state = state,
                            cardSelfUserList = cardSelfUserList,
                            changedContentResult = ChangedContentResult(
                                mainMemberResult,
                                state.changedContentResult.familyContentResults,
                            ),
                            inputResult = if (state.inputResult.isMySelfAmountInvalid) InputResult(
                                mySelfAmountResult = ValidityState.NONE,
                                familyAmountsResult = state.inputResult.familyAmountsResult
                            ) else null,
                            hasContentChange = hasChangedCard(initialCardSelfUserList, cardSelfUserList),
                        )
                    )
                }
                // Without a main member nothing is emitted.
                result ?: emptyFlow()
            }
        }
    }

    /**
     * Validates the amounts of every member that has notification on, before any update runs. A
     * member whose notificationEnabled is null counts as enabled, since only false skips the
     * check.
     */
    suspend fun changeButtonTaped(
        state: ContentChangeState,
        event: Event,
        effectFlow: ActionFlow<Effect>,
    ): ProcessResult<ContentChangeState> {

        val mainMember = state.cardSelfUserList.find { it.registrationDivision == MemberType.MAIN_MEMBER }
        // A missing main member, or one with notification off, is VALID without looking at its
        // amount.
        val myAmountResult = if (mainMember != null && mainMember.notificationEnabled != false) {
            val selfCardAmount = mainMember.notificationAmount.orEmpty()
            if (selfCardAmount.containsAny("", "0")) ValidityState.INVALID else ValidityState.VALID
        } else ValidityState.VALID
        // registration division code "2" marks family members
        val familyAmounts = state.cardSelfUserList
            .filter { it.registrationDivision?.code == "2" }
            .associate {
                // Family members are picked by code "2"; a family member with notification off is
                // VALID whatever its amount.
                val familyResult = if (it.notificationEnabled != false) {
                    val otherCardAmount = it.notificationAmount.orEmpty()
                    if (otherCardAmount.containsAny("", "0")) ValidityState.INVALID else ValidityState.VALID
                } else ValidityState.VALID
                it.userSerialNumber to familyResult
            }

        // Passes only when the self amount is VALID and no family entry is INVALID; a list with no
        // family members passes on the self result alone.
        val validationResult = myAmountResult == ValidityState.VALID && !familyAmounts.containsValue(ValidityState.INVALID)
        // On success the state is handed unchanged to the UpdateSafetySetting handlers, and the
        // returned flow emits whatever they produce.
        return if (validationResult) {
            // The empty block fills the onEmpty slot of flowWithCallbacks. The order of the
            // arguments follows that function's parameter order.
            flowWithCallbacks(
                { emitAll(UpdateSafetySettingSuspend(state)) },
                { UpdateSafetySetting3Coroutine(this@CardNotificationContentChangeProcessor, state)(this) },
                { UpdateSafetySetting4Coroutine(effectFlow, event)(it) },
                {},
                { e -> UpdateSafetySetting5Coroutine(state)(this, e) },
            )
        } else {
            // The self section wins, so when both the self and a family amount are invalid the
            // screen scrolls to MYSELF_POSITION.
            val position = when {
                myAmountResult == ValidityState.INVALID -> PositionType.MYSELF_POSITION
                familyAmounts.containsValue(ValidityState.INVALID) -> PositionType.FAMILY_POSITION
                else -> PositionType.NONE
            }
            if (position != PositionType.NONE) {
                // The effect is sent while this method runs, before the returned flow is
                // collected, so the scroll is requested before the new state appears.
                effectFlow.send(Effect.ScrollToSectionHeader(position))
            }
            // Both the self and family results replace the earlier ones together, marking every
            // invalid field at once.
            flowOf(stateUpdater.withInputResult(state, InputResult(myAmountResult, familyAmounts)))
        }
    }

    /**
     * Copies the family change map and sets one entry, leaving the state's own map untouched; a
     * serial number not yet present is added.
     */
    fun updateFamilyContentResults(
        state: ContentChangeState,
        userSerialNumber: String,
        isChanged: Boolean
    ): Map<String, Boolean> {
        val familyContentResults = state.changedContentResult.familyContentResults.toMutableMap()
        familyContentResults[userSerialNumber] = isChanged
        return familyContentResults
    }

    /**
     * Resets one member's error mark to NONE and keeps every other entry.
     */
    fun updateFamilyInputMap(
        cardSelfUserList: List<CardSelfUserInfo>,
        userSerialNumber: String,
        familyAmountsResult: Map<String, ValidityState>?
    ): Map<String, ValidityState> {
        // A null result map starts as an empty map, so the return value is never null.
        val familyAmounts = familyAmountsResult?.toMutableMap() ?: mutableMapOf()
        cardSelfUserList.forEach { card ->
            if (userSerialNumber == card.userSerialNumber) {
                // The reset applies only to a family member (code "2"); a serial number belonging
                // to the main member leaves the map unchanged.
                if (card.registrationDivision?.code == "2") {
                    familyAmounts[card.userSerialNumber] = ValidityState.NONE
                }
            }
        }
        return familyAmounts
    }

    /**
     * Reports whether any member in the initial list now differs from its current entry, matched
     * by serial number. Members only in the current list are never examined.
     */
    fun hasChangedCard(
        initialCardList: List<CardSelfUserInfo>,
        currentCardList: List<CardSelfUserInfo>
    ): Boolean {
        var result = false
        initialCardList.forEach { initial ->
            val current = currentCardList.find { card ->
                initial.userSerialNumber == card.userSerialNumber
            }
            // A member counts only when notification is on before or after. For example, off in
            // both with the amount going from null to "3000" is ignored, and the result stays
            // false.
            if ((initial.notificationEnabled == true) || current?.notificationEnabled == true) {
                // Once a difference is found, result stays true for the remaining members.
                if (!result) {
                    // Whole entries are compared, so any changed field counts. A member missing
                    // from the current list (current is null) shows as changed if it was enabled
                    // initially.
                    result = initial != current
                }
            }
        }
        return result
    }

    /**
     * Sets the amount on every MAIN_MEMBER entry and returns copies of the others, so the state's
     * list is never modified.
     */
    fun updateMySelfAmount(
        cardUserList: List<CardSelfUserInfo>,
        amount: String
    ): List<CardSelfUserInfo> {
        return cardUserList.map {
            if (it.registrationDivision == MemberType.MAIN_MEMBER) {
                it.copy(notificationAmount = amount)
            } else {
                it.copy()
            }
        }
    }

    /**
     * Matches by serial number only, so registration division is not checked.
     */
    fun updateFamilyAmount(
        cardUserList: List<CardSelfUserInfo>,
        userSerialNumber: String,
        amount: String
    ): List<CardSelfUserInfo> {
        return cardUserList.map {
            if (it.userSerialNumber == userSerialNumber) {
                it.copy(notificationAmount = amount)
            } else {
                it.copy()
            }
        }
    }

    /**
     * The flag setter is built once and applied to each main-member entry.
     */
    private fun updateMainMemberToggleCheck(
        cardUserList: List<CardSelfUserInfo>,
        check: Boolean
    ): List<CardSelfUserInfo> {
        val updateFlagFunc = SetCardUserFlag(check)
        return cardUserList.map {
            if (it.registrationDivision == MemberType.MAIN_MEMBER) {
                updateFlagFunc.invoke(it)
            } else {
                it.copy()
            }
        }
    }

    /**
     * Each entry whose serial number matches gets the new enabled value; all others are copied
     * unchanged.
     */
    private fun updateFamilyMemberToggleCheck(
        cardUserList: List<CardSelfUserInfo>,
        userSerialNumber: String,
        check: Boolean
    ): List<CardSelfUserInfo> {
        val updateEnabledFunc = SetCardUserEnabled(check)
        val isTargetSerialNumber = MatchSerialNumber(userSerialNumber)

        return cardUserList.map {
            if (isTargetSerialNumber(it)) {
                updateEnabledFunc(it)
            } else {
                it.copy()
            }
        }
    }

}
