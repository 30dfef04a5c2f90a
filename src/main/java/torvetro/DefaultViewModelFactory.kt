package torvetro

import androidx.compose.runtime.Composable

/** 팩토리가 제공되지 않았을 때 사용되는 기본값 (항상 예외 발생) */
val DefaultViewModelFactory: @Composable () -> TorveTroStore = {
    error("not LocalTorveTroViewModelFactory provided")
}
