package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Month label of a payment row on the homes. */
val PaymentDateTextColor = Color(0xFF666666)

/** Amount of a payment row on the homes. */
val PaymentAmountTextColor = Color(0xFF333333)

/** Band under the payment list that asks to link a bank account. */
val LinkBankAccountBackground = Color(0xFFEAF2FB)

/** Unfilled track of the safety-setting gauge. */
val GaugeTrackColor = Color(0xFFE0E0E0)

/** Dots at the ends of the safety-setting gauge. */
val DotColor = Color(0xFFFFFFFF)
