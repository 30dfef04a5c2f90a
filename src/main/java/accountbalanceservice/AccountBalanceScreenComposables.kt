package accountbalanceservice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object AccountBalanceScreenComposables {
    /**
     * The fixed key identifies this composable lambda to the Compose runtime, so it must remain
     * unique and stable.
     */
    val lambda: Function2<Composer, Int, Unit> = composableLambdaInstance(-985533097, false, @Composable {
        AccountBalanceServiceScreen()
    })
}
