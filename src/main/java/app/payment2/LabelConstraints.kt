package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

// 親の上端と左右端に合わせる制約ラムダ
val LabelConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
