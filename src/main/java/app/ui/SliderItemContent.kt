package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.theme2.SliderColor

// Lazy list item that shows a slider setting row.
fun sliderItemContent(
    content: @Composable () -> Unit,
    sliderValue: MutableState<Float>,
    onValueChange: (Float) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    SliderSetting(
        steps = 0,
        leadingIcon = {},
        maxValue = 1.0f,
        trailingIcon = {},
        title = content,
        value = sliderValue,
        onValueChangeFinished = {},
        onValueChange = onValueChange,
        color = SliderColor,
        footer = {}
    )
}
