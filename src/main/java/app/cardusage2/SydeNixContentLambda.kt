/*
 * Captures the arguments of a CardUsageLimitBody call: four e0.x0_2<Boolean> values, the
 * CardSelfUserInfo list, three () -> Unit actions and three (Boolean) -> Unit toggle handlers.
 * Invoking it as a two-argument function of Composer and Int repeats that call with the captured
 * values.
 */
package app.cardusage2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import app.model.CardSelfUserInfo

/**
 * Recomposition callback for [CardUsageLimitBody].
 */
class SydeNixContentLambda(
    private val firstToggle: e0.x0_2<Boolean>,
    private val items: List<CardSelfUserInfo>,
    private val secondToggle: e0.x0_2<Boolean>,
    private val thirdToggle: e0.x0_2<Boolean>,
    private val fourthToggle: e0.x0_2<Boolean>,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onFirstToggle: (Boolean) -> Unit,
    private val onSecondToggle: (Boolean) -> Unit,
    private val onThirdToggle: (Boolean) -> Unit,
    private val changedFlags : Int,
    private val changed1Flags : Int,
    private val changed2Flags : Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Arguments are passed by name, so each captured field reaches the parameter of the same
        // name regardless of declaration order.
        CardUsageLimitBody(
            firstToggle = firstToggle,
            items = items,
            secondToggle = secondToggle,
            thirdToggle = thirdToggle,
            fourthToggle = fourthToggle,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction,
            onThirdAction = onThirdAction,
            onFirstToggle = onFirstToggle,
            onSecondToggle = onSecondToggle,
            onThirdToggle = onThirdToggle,
        )
    }
}
