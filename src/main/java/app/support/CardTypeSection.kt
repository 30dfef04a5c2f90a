/*
 * Picks the support-desk contact block for a card's service menu type and emits it in Compose. A
 * null type and KOJIN both show the JCB centre section with its text. Every other handled type
 * shows a phone-number list built from its own string-array resource, sometimes with extra text or
 * dialog content. Each list also gets a per-type click handler that wraps onSelect. Any type
 * without a branch emits nothing.
 */
package app.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import app.model.ServiceMenuType
import jp.co.jaldevik.my.R

@Composable
fun CardTypeSection(cardType: ServiceMenuType?, onSelect: (SupportDeskAnalyticsTypeData) -> Unit) {
    // The null check sits apart from the when so the when below works on a non-null type; a
    // missing card type falls back to the same JCB centre section KOJIN gets, and the return keeps
    // anything else from being emitted.
    if(cardType == null ) {
        SupportDeskComponents.JcbCenterSection(showText = true, onSelect = onSelect)
        return
    }
    // Enum constants with no branch reach the empty else and emit nothing, so a new
    // ServiceMenuType shows no contact block until a branch is added here.
    when(cardType) {
        ServiceMenuType.KOJIN -> {
            SupportDeskComponents.JcbCenterSection(showText = true, onSelect = onSelect)
        }
        // remember keyed on onSelect keeps one handler instance across recompositions and builds a
        // new one only when the caller passes a different onSelect object, so PhoneNumberList is
        // not handed a fresh callback on every recomposition; every branch below follows the same
        // pattern.
        ServiceMenuType.MAZDA -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.mazda),
                onRemoveNumberClick = remember(onSelect) { MazdaSelectionHandler(onSelect) },
            )
        }
        // JP_BANK and JP_BANK_GOLD both pass freeText content, but only JP_BANK sets maxIndex; the
        // gold variant leaves it at the list's default.
        ServiceMenuType.JP_BANK -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.jpBank),
                freeText = SupportDeskComposables.jpBankContent,
                maxIndex = 2,
                onRemoveNumberClick = remember(onSelect) { JpBankPhoneAction(onSelect) }
            )
        }
        ServiceMenuType.JP_BANK_GOLD -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.jpBankGold),
                freeText = SupportDeskComposables.jpBankGoldContent,
                onRemoveNumberClick = remember(onSelect) { JpBankGoldAction(onSelect) }
            )
        }
        ServiceMenuType.HONDA -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.honda),
                onRemoveNumberClick = remember(onSelect) { HondaAction(onSelect) }
            )
        }
        // PERSONA is the only branch that turns highlighted off and supplies dialogContent instead
        // of freeText.
        ServiceMenuType.PERSONA -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.persona),
                highlighted = false,
                dialogContent = SupportDeskComposables.personaJcbCenterContent,
                onRemoveNumberClick = remember(onSelect) { PersonaAction(onSelect) }
            )
        }
        ServiceMenuType.DISNY -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.disney),
                freeText = SupportDeskComposables.disneyAnContent,
                onRemoveNumberClick = remember(onSelect) { DisneyAction(onSelect) }
            )
        }
        // The gold array holds the single displayed number at index 0 and the
        // additionalInformation text at index 1. It must have at least two entries, or the lookup
        // throws ArrayIndexOutOfBoundsException, and entries past index 1 are ignored. PREMIA,
        // PRATINUM, CLASS, DEBIT_PLATINUM and HOUJIN_GENERAL use the same split.
        ServiceMenuType.GOLD -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = arrayOf(stringArrayResource(id = R.array.gold)[0]),
                additionalInformation = stringArrayResource(id = R.array.gold)[1],
                freeText = SupportDeskComposables.goldAnContent,
                onRemoveNumberClick = remember(onSelect) { GoldAction(onSelect) }
            )
        }
        ServiceMenuType.NEXUS -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.nexus),
                onRemoveNumberClick = remember(onSelect) { NexusAction(onSelect) }
            )
        }
        ServiceMenuType.PREMIA -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = arrayOf(stringArrayResource(id = R.array.premier)[0]),
                maxIndex = 1,
                additionalInformation = stringArrayResource(id = R.array.premier)[1],
                freeText = SupportDeskComposables.premierAnContent,
                onRemoveNumberClick = remember(onSelect) { PremierAction(onSelect) }
            )
        }
        ServiceMenuType.PRATINUM -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = arrayOf(stringArrayResource(id = R.array.platinum)[0]),
                maxIndex = 3,
                additionalInformation = stringArrayResource(id = R.array.platinum)[1],
                freeText = SupportDeskComposables.supportDeskAnBasicContent,
                onRemoveNumberClick = remember(onSelect) { PlatinumSelectionHandler(onSelect) }
            )
        }
        ServiceMenuType.CLASS -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = arrayOf(stringArrayResource(id = R.array.classes)[0]),
                maxIndex = 3,
                additionalInformation = stringArrayResource(id = R.array.classes)[1],
                freeText = SupportDeskComposables.supportDeskAnTextsContent,
                onRemoveNumberClick = remember(onSelect) { ClassesSelectionHandler(onSelect) }
            )
        }
        ServiceMenuType.DEBIT -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.debit),
                freeText = SupportDeskComposables.fendeNiaNotesContent,
                onRemoveNumberClick = remember(onSelect) { DebitSelectionHandler(onSelect) }
            )
        }
        // DEBIT_GOLD, like MAZDA, HONDA and NEXUS, passes only the numbers and the handler,
        // leaving every other list option at its default.
        ServiceMenuType.DEBIT_GOLD -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.debitGold),
                onRemoveNumberClick = remember(onSelect) { DebitGoldSelectionHandler(onSelect) }
            )
        }
        ServiceMenuType.DEBIT_PLATINUM -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = arrayOf(stringArrayResource(id = R.array.debitPlatinum)[0]),
                maxIndex = 3,
                additionalInformation = stringArrayResource(id = R.array.debitPlatinum)[1],
                freeText = SupportDeskComposables.supportDeskAnTextsAltContent,
                onRemoveNumberClick = remember(onSelect) { DebitPlatinumSelectionHandler(onSelect) }
            )
        }
        // LOAN sets the largest maxIndex here, 5; maxIndex is passed as given and is not checked
        // against the array's length in this function.
        ServiceMenuType.LOAN -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.loan),
                maxIndex = 5,
                freeText = SupportDeskComposables.loanContent,
                onRemoveNumberClick = remember(onSelect) { LoanSelectionHandler(onSelect) }
            )
        }
        ServiceMenuType.HOUJIN_DEBIT -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.houJinDebit),
                maxIndex = 2,
                freeText = SupportDeskComposables.fendeNiaNotesAltContent,
                onRemoveNumberClick = remember(onSelect) { HouJinDebitSelectionHandler(onSelect) }
            )
        }
        ServiceMenuType.HOUJIN_GENERAL -> {
            // Unlike the other split branches, index 1 goes to supplementaryInformation rather
            // than additionalInformation, so the list receives it through a different parameter.
            SupportDeskComponents.PhoneNumberList(
                numbers = arrayOf(stringArrayResource(id = R.array.houJinGeneral)[0]),
                maxIndex = 2,
                supplementaryInformation = stringArrayResource(id = R.array.houJinGeneral)[1],
                freeText = SupportDeskComposables.corporateAnContent,
                onRemoveNumberClick = remember(onSelect) { HouJinGeneralSelectionHandler(onSelect) }
            )
        }
        // HOUJIN_PLATINUM's handler is PlatinumLoginLambda, not the PlatinumSelectionHandler used
        // for PRATINUM.
        ServiceMenuType.HOUJIN_PLATINUM -> {
            SupportDeskComponents.PhoneNumberList(
                numbers = stringArrayResource(id = R.array.houJinPlatinum),
                maxIndex = 2,
                onRemoveNumberClick = remember(onSelect) { PlatinumLoginLambda(onSelect) }
            )
        }
        else -> {}
    }
}
