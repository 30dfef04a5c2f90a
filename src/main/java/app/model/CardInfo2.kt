package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class CardInfo2(
    val cardNo: String,
    val expiresAt: String,
    val securityCode: String,
    val uniqueData: UniqueData?
) : Parcelable {

    /**
     * Nullable in CardInfo2; Parcelize writes and reads the null case.
     */
    @Parcelize
    public data class UniqueData(
        val name: String,
        val value: String
    ) : Parcelable
}
