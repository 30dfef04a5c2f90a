/*
 * Gives four ChoiceOption values the campaign screen's names, so a comparison with an alias
 * matches exactly that value.
 */
package app.model

/**
 * An applied campaign's situation under the entry campaign screen's names (the server's
 * situation classes 03, 06, 07, 08).
 */
object CampaignStatus {
    val Entered: ChoiceOption = ChoiceOption.Skip
    val Drawing: ChoiceOption = ChoiceOption.Later
    val Won: ChoiceOption = ChoiceOption.Never
    val Lost: ChoiceOption = ChoiceOption.Confirm
}
