/*
 * Lays out scrolling headers as a single-item LazyColumn attached to a caller-supplied
 * NestedScrollConnection, so scroll deltas pass through that connection before and after the list
 * consumes them. NestedScrollTopArea hosts one composable. NestedScrollDualBar stacks an app bar,
 * a fading first bar, extra content and a second bar.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.graphics.Color
import app.theme2.AppColors

/**
 * Renders topArea as the only lazy item, so it scrolls as one block while nestedScrollConnection
 * sees every delta.
 */
@Composable
fun NestedScrollTopArea(
    modifier: Modifier = Modifier,
    nestedScrollConnection: NestedScrollConnection,
    topArea: @Composable () -> Unit,
    onTopAreaAlpha: (Float) -> Unit = NestedScrollTopAreaFloatStub,
    alpha: MutableState<Float> = remember { mutableStateOf(0f) }
) {
    LazyColumn (modifier.nestedScroll(nestedScrollConnection)) {
        item {
            topArea()
        }
    }
}

/**
 * Stacks four slots in a fixed order inside one item; the bar background defaults to
 * AppColors.clear.
 */
@Composable
fun NestedScrollDualBar(
    modifier: Modifier = Modifier,
    nestedScrollConnection: NestedScrollConnection,
    firstBarAlpha: Float = 1f,
    firstBarAlphaContent: @Composable () -> Unit,
    firstBarContent: @Composable () -> Unit = ComposableLambdas.placeholderLambda1,
    secondBar: @Composable () -> Unit,
    alpha: MutableState<Float> = remember { mutableStateOf(0f) },
    onFirst: (Float) -> Unit = NestedScrollDualBarFloatStub,
    onSecond: (Float) -> Unit = NestedScrollSecondBarFloatStub,
    color: Color = AppColors.clear,
    secondContent: @Composable () -> Unit = ComposableLambdas.placeholderLambda2
) {
    LazyColumn (modifier.nestedScroll(nestedScrollConnection)) {
        item {
            // The app bar (secondContent) heads the item on the bars' colour; the first bar fades
            // with firstBarAlpha below it.
            Column {
                Box(Modifier.background(color)) { secondContent() }
                // Only this slot takes firstBarAlpha, so firstBarContent below it is not faded.
                Box(Modifier.alpha(firstBarAlpha)) { firstBarAlphaContent() }
                firstBarContent()
                // secondBar gets the same background colour as the app bar, so both bars match.
                Box(Modifier.background(color)) { secondBar() }
            }
        }
    }
}
