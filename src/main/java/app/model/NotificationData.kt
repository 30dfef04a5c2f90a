/*
 * Holds one notice from the notification API and passes it between components as a Parcelable,
 * writing four strings and reading them back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * お知らせ通知APIレスポンス
 *
 * @property notificationYmd 掲載日
 * @property notificationContents テキストコンテンツ
 * @property linkDivision リンク区分
 * @property notificationDivision 通知区分
 */
data class NotificationData(
    val notificationYmd: String,
    val notificationContents: String,
    val linkDivision: NoticeType,
    val notificationDivision: ContractCheckType
) : Parcelable {
    /**
     * Each read uses !!, so a missing string throws; the two enums are rebuilt with valueOf, which
     * throws IllegalArgumentException for an unknown name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        NoticeType.valueOf(parcel.readString()!!),
        ContractCheckType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationYmd)
        parcel.writeString(notificationContents)
        // Enums are stored by name, not ordinal.
        parcel.writeString(linkDivision.name)
        parcel.writeString(notificationDivision.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData {
            return NotificationData(parcel)
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
