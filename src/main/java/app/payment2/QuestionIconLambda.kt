package app.payment2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.jaldevik.my.R

// ① 疑問アイコン
val QuestionIconLambda: @Composable () -> Unit = {
    Image(
        painter            = painterResource(R.drawable.ic_help),
        contentDescription = "question"
    )
}
