/*
 * Sealed Parcelable filter for the sales region: AnyPlace means no region, Specific wraps one
 * PlaceType.
 */
package app.model

import android.os.Parcelable
import androidx.annotation.StringRes
import jp.co.jaldevik.my.R
import kotlinx.parcelize.Parcelize

/**
 * 販売地域指定で使用
 */
sealed class PlaceSpecifier() : Parcelable {
    /**
     * Each region carries the string resource used as its label, for example National maps to
     * paymentReportPlaceNational.
     */
    enum class PlaceType(@StringRes val labelResId: Int) {
        National(R.string.paymentReportPlaceNational),
        InterNational(R.string.paymentReportPlaceInterNational),
    }

    /**
     * 指定なし
     */
    @Parcelize
    object AnyPlace : PlaceSpecifier()

    /**
     * 販売地域指定
     * @param place - 販売地域
     */
    @Parcelize
    data class Specific(val place: PlaceType) : PlaceSpecifier()

    typealias SpecificPlace = Specific
}
