package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.jaldevik.my.R

// ② ic_order アイコン
val OrderIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_order),
        contentDescription = "order"
    )
}
