/*
 * Carries the flags and values that decide which guides and dialogs appear at login, and parcels
 * them in declaration order. Booleans are written as 1 or 0 and read back as true for any nonzero
 * int. The enums are non-null, so they are written by name without a null marker. The nullable
 * strings rely on writeString and readString to carry null.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * ログインガイド情報
 *
 * @property jsecureRegisterGuideSign J-Secure登録案内表示有無
 * @property switchGuideDisplayClass 複数カード紐付ログイン案内表示種別
 * @property oldCardMyjId 旧カードのID
 * @property addAuthGuideSign 追加認証利用案内表示有無
 * @property additionalAuthType 追加認証種類
 * @property lastLoginDatetime アプリ 前回ログイン日時
 * @property appEvaluationDialogDisplaySign アプリ評価ダイアログ表示有無
 */
data class LoginGuideData(
        val jsecureRegisterGuideSign: Boolean,
        val switchGuideDisplayClass: SwitchGuideType,
        val oldCardMyjId: String?,
        val addAuthGuideSign: Boolean,
        val additionalAuthType: AuthMethod2,
        val lastLoginDatetime: String?,
        val appEvaluationDialogDisplaySign: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (jsecureRegisterGuideSign) 1 else 0)
        out.writeString(switchGuideDisplayClass.name)
        out.writeString(oldCardMyjId)
        out.writeInt(if (addAuthGuideSign) 1 else 0)
        // Read back with enumValueOf after !!, so a missing or unknown name throws instead of
        // producing null.
        out.writeString(additionalAuthType.name)
        out.writeString(lastLoginDatetime)
        out.writeInt(if (appEvaluationDialogDisplaySign) 1 else 0)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginGuideData> {
            override fun createFromParcel(`in`: Parcel) =
                    LoginGuideData(
                        `in`.readInt() != 0,
                        enumValueOf(`in`.readString()!!),
                        `in`.readString(),
                        `in`.readInt() != 0,
                        enumValueOf(`in`.readString()!!),
                        `in`.readString(),
                        `in`.readInt() != 0
                    )

            override fun newArray(size: Int) = arrayOfNulls<LoginGuideData>(size)
        }
    }

}
