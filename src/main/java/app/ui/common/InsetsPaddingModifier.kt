/*
 * Pads content on the start, end and bottom so it stays clear of the navigation bar and the
 * on-screen keyboard.
 */
package app.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * 기능: 내비게이션 바와 키보드(IME) 영역만큼 시작/끝/아래쪽 여백을 준다.
 */
object InsetsPaddingModifier {
    /**
     * composed defers the inset lookup to each element it is applied to, since LocalWindowInsets
     * can only be read during composition.
     */
    fun apply(modifier: Modifier): Modifier = modifier.composed {
        val ime = LocalWindowInsets.current.ime
        val navigationBars = LocalWindowInsets.current.navigationBars
        // Keyed on both inset objects, so the combined type is rebuilt only when one of them
        // changes.
        val insets = remember(ime, navigationBars) { derivedWindowInsetsTypeOf(ime, navigationBars) }
        padding(
            rememberInsetsPaddingValues(insets, applyStart = true, applyEnd = true, applyBottom = true)
        )
    }
}
