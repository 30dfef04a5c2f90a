/*
 * Turns each content-change event of the overuse alert settings screen into the next screen state,
 * and starts saving when the Started event arrives. Each editing event copies the card user list
 * and applies one setter to the account entry, the main member entry or one family member picked
 * by serial number. It then recomputes that section's changed flag and may reset its validity
 * mark, and the state updater builds the new state, which is returned in a one-value flow. The
 * whole-list check in hasChangedCards compares against the initial list that InitState stored, so
 * change tracking relies on InitState having run first. On Started, every section's amount is
 * validated before any save begins.
 */
package jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.logic

import ui.core.ActionFlow
import repository.ChatClient
import app.model.CardSelfUserInfo
import app.model.MemberType
import ui.core.AuthStoreEvent
import ui.core.MviState
import zenrovan.ChangedContentResult
import zenrovan.collectEventsCoroutine
import zenrovan.ContentChangeEffect
import zenrovan.ContentChangeEvent
import zenrovan.ContentChangeProcessor
import zenrovan.ContentChangeState
import zenrovan.ContentChangeStateUpdater
import zenrovan.InputResult
import zenrovan.MatchSerialNumber
import zenrovan.NotificationFlagLambda
import zenrovan.SetCardSelfFlag
import zenrovan.SetFamilyAmount
import zenrovan.SetSelfAmount
import zenrovan.SetUserAmount
import zenrovan.updateSafetySettingCoroutine
import zenrovan.updateSafetySettingErrorCoroutine
import zenrovan.updateSafetySettingWithSaveCoroutine
import ui.core.ProcessResult
import app.card.selfuser.hasSelfUserChanged
import app.auth.state.containsAny
import app.auth.state.flowWithCallbacks
import kotlinx.coroutines.flow.flowOf

/**
 * Holds the state updater that every branch uses to build its result; the event handling keeps no
 * mutable fields of its own between calls.
 */
class ZenroVanChangeProcessor(
    val userSource: ChatClient,
    private val repository: ContentChangeStateUpdater
) : ContentChangeProcessor {
    /**
     * Dispatches on the event type, and each branch returns its own result. Editing branches put
     * exactly one state in the flow, while Started defers to changeButtonTaped.
     */
    override suspend fun process(
        state: ContentChangeState,
        actionFlow: ActionFlow<ContentChangeEffect>,
        event: ContentChangeEvent
    ): ProcessResult<ContentChangeState> {
        // Local aliases: homeMember selects the self section, account selects the all-card
        // section, and none is the validity written when an error mark is cleared.
        val homeMember = MemberType.MAIN_MEMBER
        val account = MemberType.ACCOUNT
        val none = Validity.NONE


        when(event){
            is ContentChangeEvent.Started ->{
                // Started hands off to the button handler, which validates and may begin saving.
                return changeButtonTaped(state, event, actionFlow)
            }
            is ContentChangeEvent.InitState ->{
                val cardSelfUserList = event.cardSelfUserList
                val notificationSettingList = event.notificationSettingList
                val hasAllCard = event.hasAllCard

                // Amounts that are "0" or empty are cleared in the edited list.
                return cardSelfUserList.map { user->
                    if (user.notificationAmount == "0" || user.notificationAmount.isNullOrEmpty()){
                        // A null amount makes "0", empty and missing amounts compare equal in the
                        // edited list.
                        user.copy(notificationAmount = null)
                    }else{
                        // copy gives the edited list its own object, so the edited entry is not
                        // the same instance as the one kept in the initial list.
                        user.copy()
                    }
                }.let { newList ->
                    val updatedState = repository.withUserLists(
                        state = state,
                        cardSelfUserList = newList,
                        initialCardSelfUserList = cardSelfUserList,
                        notificationSettingList = notificationSettingList,
                        hasAllCard = hasAllCard
                    )
                    return flowOf(updatedState)
                }
            }
            is ContentChangeEvent.AllCardNotificationToggleCheck ->{
                val checkFlag = event.isChecked
                val cardSelfUserList = state.cardSelfUserList
                // SetCardSelfFlag is applied only to the account entry; all other entries are
                // copied unchanged.
                val setChecked = SetCardSelfFlag(checkFlag)
                val updatedUserList =
                    cardSelfUserList.map { if (it.registrationDivision == account) setChecked(it) else it.copy() }
                val initialCardSelfUserList = state.initialCardSelfUserList
                // Changed flag for the all-card section; it is false when no account entry exists,
                // for example in a list that holds only family members.
                val isAccountInitialUserChanged = updatedUserList.firstOrNull {
                    it.registrationDivision == account
                }?.let { accountUser ->
                    hasSelfUserChanged(
                        accountUser.userSerialNumber,
                        initialCardSelfUserList,
                        updatedUserList
                    )
                }?:false

                // Switching the toggle off while the all-card amount is marked invalid resets that
                // mark to none. In every other case null goes to the updater, so no new input
                // result is supplied.
                val newInputs = if (!checkFlag && state.inputResult.isAllCardNotificationInvalid()){
                    val inputResult = state.inputResult
                    InputResult(
                        allCardNotificationAmountResult = none,
                        mySelfAmountResult = inputResult.mySelfAmountResult,
                        familyAmountsResult = inputResult.familyAmountsResult
                    )
                }else{
                    null
                }
                // Only the all-card flag is replaced; the self and family flags are carried over
                // from the current state.
                val newChanged = state.changedContentResult.let {
                    ChangedContentResult(
                        allCardNotificationContentResult = isAccountInitialUserChanged,
                        mySelfContentResult = it.mySelfContentResult,
                        familyContentResults = it.familyContentResults
                    )
                }
                // hasContentChange looks at the whole list, so it stays true while any other
                // section still differs from its initial value.
                return flowOf(
                    repository.withContentResults(
                        state = state,
                        cardSelfUserList = updatedUserList,
                        changedContentResult = newChanged,
                        inputResult = newInputs,
                        hasContentChange = hasChangedCards(updatedUserList, initialCardSelfUserList)
                    )
                )
            }
            is ContentChangeEvent.AllCardNotificationAmountCheck ->{
                val newAmount = event.allCardNotificationAmount
                val hasFocus = event.focus
                // SetUserAmount writes the typed amount onto the account entry.
                val setAmount = SetUserAmount(newAmount)
                val cardSelfUserList = state.cardSelfUserList
                val updatedUserList =
                    cardSelfUserList.map { if (it.registrationDivision == account) setAmount(it) else it.copy() }
                val initialCardSelfUserList = state.initialCardSelfUserList
                val isAccountInitialUserChanged = updatedUserList.firstOrNull {
                    it.registrationDivision == account
                }?.let { accountUser ->
                    hasSelfUserChanged(
                        accountUser.userSerialNumber,
                        initialCardSelfUserList,
                        updatedUserList
                    )
                }?:false

                // The mark is reset to none when the amount was invalid or the field has focus, so
                // typing into a flagged field removes its mark. Example: INVALID with focus false
                // gives NONE, while VALID with focus false gives null and supplies no new input
                // result.
                val newInputs =
                    if (state.inputResult.isAllCardNotificationInvalid() || hasFocus) {
                        val inputResult = state.inputResult
                        InputResult(
                            allCardNotificationAmountResult = none,
                            mySelfAmountResult = inputResult.mySelfAmountResult,
                            familyAmountsResult = inputResult.familyAmountsResult
                        )
                    } else {
                        null
                    }
                val newChanged = state.changedContentResult.let {
                    ChangedContentResult(
                        allCardNotificationContentResult = isAccountInitialUserChanged,
                        mySelfContentResult = it.mySelfContentResult,
                        familyContentResults = it.familyContentResults
                    )
                }
                return flowOf(
                    repository.withContentResults(
                        state = state,
                        cardSelfUserList = updatedUserList,
                        changedContentResult = newChanged,
                        inputResult = newInputs,
                        hasContentChange = hasChangedCards(updatedUserList, initialCardSelfUserList)
                    )
                )
            }
            is ContentChangeEvent.MySelfToggleCheck -> {
                val checkFlag = event.isChecked
                // The self section uses NotificationFlagLambda rather than SetCardSelfFlag, and it
                // targets the main member entry.
                val setChecked = NotificationFlagLambda(checkFlag)
                val cardSelfUserList = state.cardSelfUserList
                val updatedUserList =
                    cardSelfUserList.map { if (it.registrationDivision == homeMember) setChecked(it) else it.copy() }
                val initialCardSelfUserList = state.initialCardSelfUserList
                // Self changed flag; it is false if the list has no main member entry.
                val isMainMemberChanged = updatedUserList.firstOrNull { it.registrationDivision == homeMember }
                    ?.let { mainMember ->
                        hasSelfUserChanged(
                            mainMember.userSerialNumber,
                            initialCardSelfUserList,
                            updatedUserList
                        )
                    } ?: false

                // Mirrors the all-card toggle: switching off while the self amount is invalid
                // resets only the self mark.
                val newInputs = if (!checkFlag && state.inputResult.isMySelfAmountInvalid()) {
                    val inputResult = state.inputResult
                    InputResult(
                        allCardNotificationAmountResult = inputResult.allCardNotificationAmountResult,
                        mySelfAmountResult = none,
                        familyAmountsResult = inputResult.familyAmountsResult
                    )
                } else {
                    null
                }
                // Only mySelfContentResult is replaced; the other two flags come from the current
                // state.
                val newChanged = state.changedContentResult.let {
                    ChangedContentResult(
                        allCardNotificationContentResult = it.allCardNotificationContentResult,
                        mySelfContentResult = isMainMemberChanged,
                        familyContentResults = it.familyContentResults
                    )
                }
                return flowOf(
                    repository.withContentResults(
                        state = state,
                        cardSelfUserList = updatedUserList,
                        changedContentResult = newChanged,
                        inputResult = newInputs,
                        hasContentChange = hasChangedCards(updatedUserList, initialCardSelfUserList)
                    )
                )
            }
            is ContentChangeEvent.MySelfAmountCheck ->{
                val newAmount = event.mySelfAmount
                val hasFocus = event.focus
                val setAmount = SetSelfAmount(newAmount)
                val cardSelfUserList = state.cardSelfUserList
                val updatedUserList =
                    cardSelfUserList.map { if (it.registrationDivision == homeMember) setAmount(it) else it.copy() }
                val initialCardSelfUserList = state.initialCardSelfUserList
                val isChanged = updatedUserList.firstOrNull { it.registrationDivision == homeMember }
                        ?.let { mainMember ->
                            hasSelfUserChanged(
                                mainMember.userSerialNumber,
                                initialCardSelfUserList,
                                updatedUserList
                            )
                        } ?: false

                // Same rule as the all-card amount: an invalid self mark or focus clears the mark,
                // otherwise null is passed.
                val newInputs = if (state.inputResult.isMySelfAmountInvalid() || hasFocus) {
                    val inputResult = state.inputResult
                    InputResult(
                        allCardNotificationAmountResult = inputResult.allCardNotificationAmountResult,
                        mySelfAmountResult = none,
                        familyAmountsResult = inputResult.familyAmountsResult
                    )
                } else {
                    null
                }
                val newChanged = state.changedContentResult.let {
                    ChangedContentResult(
                        allCardNotificationContentResult = it.allCardNotificationContentResult,
                        mySelfContentResult = isChanged,
                        familyContentResults = it.familyContentResults
                    )
                }

                return flowOf(
                    repository.withContentResults(
                        state = state,
                        cardSelfUserList = updatedUserList,
                        changedContentResult = newChanged,
                        inputResult = newInputs,
                        hasContentChange = hasChangedCards(updatedUserList, initialCardSelfUserList)
                    )
                )
            }

            is ContentChangeEvent.FamilyToggleCheck -> {
                val userSerialNumber = event.userSerialNumber
                val checkFlag = event.isChecked
                val setChecked = SetCardSelfFlag(checkFlag)
                // MatchSerialNumber picks the family entry whose serial equals the event's; if no
                // entry matches, the list is only copied.
                val isTargetUser = MatchSerialNumber(userSerialNumber)
                val cardSelfUserList = state.cardSelfUserList
                val updatedUserList = cardSelfUserList.map { if (isTargetUser(it)) setChecked(it) else it.copy() }
                val initialCardSelfUserList = state.initialCardSelfUserList
                // Family members are looked up directly by serial, so there is no fallback to
                // false here.
                val isChanged = hasSelfUserChanged(
                    userSerialNumber,
                    initialCardSelfUserList,
                    updatedUserList
                )
                val newInputs =
                    if (!checkFlag && state.inputResult.isFamilyAmountInvalid(userSerialNumber)) {
                        // Resets the mark for this serial only, and only if that entry carries the
                        // family code; other family marks stay as they were.
                        val familyInvalidMap = buildValidityMap(
                            updatedUserList, userSerialNumber,
                            state.inputResult.familyAmountsResult
                        )

                        val inputResult = state.inputResult
                        InputResult(
                            allCardNotificationAmountResult = inputResult.allCardNotificationAmountResult,
                            mySelfAmountResult = inputResult.mySelfAmountResult,
                            familyAmountsResult = familyInvalidMap
                        )
                    } else {
                        null
                    }
                // The family changed map is copied, and the entry for this serial is overwritten
                // or added while other members' flags are kept.
                val familyMap = state.changedContentResult.let {
                    it.familyContentResults.toMutableMap().also { familyMap ->
                        familyMap[userSerialNumber] = isChanged
                    }
                }
                val newChanged = state.changedContentResult.let {
                    ChangedContentResult(
                        allCardNotificationContentResult = it.allCardNotificationContentResult,
                        mySelfContentResult = it.mySelfContentResult,
                        familyContentResults = familyMap
                    )
                }
                return flowOf(
                    repository.withContentResults(
                        state = state,
                        cardSelfUserList = updatedUserList,
                        changedContentResult = newChanged,
                        inputResult = newInputs,
                        hasContentChange = hasChangedCards(updatedUserList, state.initialCardSelfUserList)
                    )
                )
            }

            is ContentChangeEvent.FamilyAmountCheck -> {
                val userSerialNumber = event.userSerialNumber
                val newAmount = event.familyAmount
                val hasFocus = event.focus
                val setAmount = SetFamilyAmount(newAmount)
                val isTargetUser = MatchSerialNumber(userSerialNumber)
                val cardSelfUserList = state.cardSelfUserList

                val updatedUserList =
                    cardSelfUserList.map { if (isTargetUser(it)) setAmount(it) else it.copy() }
                val initialCardSelfUserList = state.initialCardSelfUserList
                val isChanged = hasSelfUserChanged(
                    userSerialNumber,
                    initialCardSelfUserList,
                    updatedUserList
                )
                // Focus or an existing invalid mark for this member resets its mark through
                // buildValidityMap. For example, with marks {A: INVALID, B: INVALID}, typing for A
                // gives {A: NONE, B: INVALID}.
                val newInputs =
                    if (state.inputResult.isFamilyAmountInvalid(userSerialNumber) || hasFocus) {
                        val familyInvalidMap = buildValidityMap(
                            updatedUserList, userSerialNumber,
                            state.inputResult.familyAmountsResult
                        )
                        val inputResult = state.inputResult
                        InputResult(
                            allCardNotificationAmountResult = inputResult.allCardNotificationAmountResult,
                            mySelfAmountResult = inputResult.mySelfAmountResult,
                            familyAmountsResult = familyInvalidMap
                        )
                    } else {
                        null
                    }
                // Same copy-and-overwrite step as the family toggle, keyed by the edited member's
                // serial.
                val familyMap = state.changedContentResult.let {
                    it.familyContentResults.toMutableMap().also { familyMap ->
                        familyMap[userSerialNumber] = isChanged
                    }
                }
                val newChanged = state.changedContentResult.let {
                    ChangedContentResult(
                        allCardNotificationContentResult = it.allCardNotificationContentResult,
                        mySelfContentResult = it.mySelfContentResult,
                        familyContentResults = familyMap
                    )
                }
                return flowOf(
                    repository.withContentResults(
                        state = state,
                        cardSelfUserList = updatedUserList,
                        changedContentResult = newChanged,
                        inputResult = newInputs,
                        hasContentChange = hasChangedCards(updatedUserList, state.initialCardSelfUserList)
                    )
                )
            }
            else ->{
                // Event types without a branch here are rejected with an exception rather than
                // ignored.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Validates the account, self and family amounts, then either starts the save flow or marks
     * errors and scrolls. A section counts as valid when its entry is missing or
     * notificationEnabled is false. Otherwise its amount, with null read as an empty string, is
     * tested with containsAny to decide between invalid and valid.
     */
    suspend fun changeButtonTaped(
        state: ContentChangeState,
        event: ContentChangeEvent,
        effects: ActionFlow<ContentChangeEffect>
    ): ProcessResult<ContentChangeState> {
        val valid = Validity.VALID
        val invalid = Validity.INVALID
        val none = AlertTarget.NONE

        // Only the first account entry is checked.
        val accountItems = state.cardSelfUserList.firstOrNull {
            it.registrationDivision==MemberType.ACCOUNT
        }
        val accountCheck =
            if (accountItems == null || accountItems.notificationEnabled==false){
                valid
            }else{
                val value = accountItems.notificationAmount ?: ""
                if (value.containsAny("","0")) invalid else valid
            }

        val homeMemberItems = state.cardSelfUserList.firstOrNull {
            it.registrationDivision==MemberType.MAIN_MEMBER
        }
        val homeMemberCheck =
            if (homeMemberItems == null || homeMemberItems.notificationEnabled==false){
                valid
            }else{
                val value = homeMemberItems.notificationAmount ?: ""
                if (value.containsAny("","0")) invalid else valid
            }

        // Registration division code "2" marks the family members.
        val filterOptionalCardSelfUserList = state.cardSelfUserList.filter { it.registrationDivision?.code == "2" }
        // Builds one validity per family entry, keyed by serial, and a duplicate serial keeps the
        // last entry's result. An empty family list gives an empty map, which does not block
        // saving.
        val optionalMemberCheck = mutableMapOf<String, Validity>().apply {
            filterOptionalCardSelfUserList.forEach {
                // Disabled family entries are valid without their amount being looked at.
                val value = if (it.notificationEnabled==false){
                    valid
                } else {
                    val value = it.notificationAmount ?: ""
                    if (value.containsAny("","0")) invalid else valid
                }
                this[it.userSerialNumber] = value
            }
        }

        // Saving starts only when the account, self and every family check are all valid. The
        // completion coroutine clears the loading flag when that flow ends.
        if (homeMemberCheck==valid && accountCheck==valid && !optionalMemberCheck.containsValue(invalid)){
            // Three lambdas are passed to flowWithCallbacks: the state update, the save step that
            // receives this processor, and collectEventsCoroutine with the lambda argument, the
            // effects and the event. How they run is decided inside flowWithCallbacks.
            return flowWithCallbacks(
                { updateSafetySettingCoroutine(state) },
                { updateSafetySettingWithSaveCoroutine(this@ZenroVanChangeProcessor, state) },
                { collectEventsCoroutine(it, effects, event) },
                onCompletion = { e -> updateSafetySettingErrorCoroutine(state, e) }
            )
        }

        // Picks one scroll target by fixed priority: account, then self, then family. Example:
        // account valid, self invalid and one family member invalid scrolls to MYSELF_POSITION.
        val scrollTarget = when{
            accountCheck==invalid -> AlertTarget.ALL_POSITION
            homeMemberCheck==invalid -> AlertTarget.MYSELF_POSITION
            optionalMemberCheck.containsValue(invalid) -> AlertTarget.FAMILY_POSITION
            else -> none
        }
        if (scrollTarget!=none){
            // The scroll is sent as a side effect before the new state is returned.
            effects.send(ContentChangeEffect.ScrollToSectionHeader(scrollTarget))
        }
        // All three results are written, so valid sections get VALID and invalid ones INVALID. The
        // self result is passed positionally as the second argument.
        val withInput = InputResult(
            allCardNotificationAmountResult = accountCheck,
            homeMemberCheck,
            familyAmountsResult = optionalMemberCheck
        )
        return flowOf(
            repository.withInputResult(state,withInput)
        )
    }


    /**
     * Returns the family validity map with this serial reset to NONE when a matching entry has the
     * family code; other entries are untouched. A null map starts empty: for serial A with the
     * family code the result is {A: NONE}, and if A lacks the code it is an empty map.
     */
    fun buildValidityMap(
        cardSelfUserList: List<CardSelfUserInfo>,
        userSerialNumber: String,
        familyAmountsResult: Map<String, Validity>?
    ): Map<String, Validity> {
        // Copying first means the map held in the current state is not modified.
        val map = familyAmountsResult?.toMutableMap() ?: mutableMapOf()
        for (userInfo in cardSelfUserList) {
            if (userSerialNumber == userInfo.userSerialNumber && userInfo.registrationDivision?.code == "2") {
                map[userInfo.userSerialNumber] = Validity.NONE
            }
        }
        return map
    }

    /**
     * VALID and INVALID come from the save check, and NONE is written when a mark is cleared
     * during editing.
     */
    enum class Validity {
        VALID, INVALID, NONE
    }
    /**
     * Section to scroll to when saving is blocked; NONE means no scroll effect is sent.
     */
    enum class AlertTarget {
        MYSELF_POSITION, FAMILY_POSITION, ALL_POSITION, NONE
    }

    /**
     * Reports whether any card differs, by equals, from its initial entry, counting only cards
     * that are enabled now or were enabled initially. Example: a card disabled in both lists with
     * a changed amount is ignored, while an enabled card whose serial is absent from the initial
     * list counts as changed because it differs from null.
     */
    fun hasChangedCards(
        cardSelfUserList: List<CardSelfUserInfo>,
        initialCardSelfUserList: List<CardSelfUserInfo>
    ): Boolean {
        for (card in cardSelfUserList) {
            // firstOrNull means a duplicate serial in the initial list is compared only with its
            // first entry.
            val initialCard = initialCardSelfUserList.firstOrNull { it.userSerialNumber == card.userSerialNumber }
            if ((card.notificationEnabled == true || initialCard?.notificationEnabled == true) && card != initialCard) {
                return true
            }
        }
        return false
    }
}
