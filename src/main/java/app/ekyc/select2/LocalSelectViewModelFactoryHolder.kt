package app.ekyc.select2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

// 제공되지 않은 상태에서 호출되면 예외를 던지는 기본 팩토리
val factoryLocal = compositionLocalOf<@Composable () -> SelectionStore> {
    { error("not LocalEkycDocumentSelectViewModelFactory provided") }
}
