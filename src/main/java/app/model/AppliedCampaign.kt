/*
 * Carries one applied campaign's status, name, course, campaign and lottery-result dates, image
 * and link URLs, and cancel flag between Android components as a Parcelable. writeToParcel writes
 * the fourteen fields in constructor order, and CREATOR.createFromParcel reads them back in that
 * same order, so the two lists must always change together. equals and hashCode both work over all
 * fourteen fields, so two objects rebuilt from the same parcel compare equal and hash alike.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class AppliedCampaign(
    val campaignSituationClass: ChoiceOption,
    val campaignName: String,
    val applyCourseName: String?,
    val campaignTermStartDate: String,
    val campaignTermEndDate: String,
    val lotteryResultGuideTermStartDate: String,
    val lotteryResultGuideTermEndDate: String,
    val thumbnailImageUrl: String,
    val campaignDetailLinkUrl: String?,
    val externalBrowserDisplaySign: ParcelableObject,
    val applyCancelEnableSign: Boolean,
    val eventCode: String?,
    val campaignCourseNo: String?,
    val winningComment: String?
) : Parcelable {
    /**
     * Returning 0 reports that the written data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The order of writes here is the parcel format: each write pairs with the read at the same
     * position in createFromParcel, and adding, dropping or reordering one shifts every later read
     * onto the wrong field. writeString also records null, so nullable strings come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(campaignSituationClass, flags)
        writeString(campaignName)
        writeString(applyCourseName)
        writeString(campaignTermStartDate)
        writeString(campaignTermEndDate)
        writeString(lotteryResultGuideTermStartDate)
        writeString(lotteryResultGuideTermEndDate)
        writeString(thumbnailImageUrl)
        writeString(campaignDetailLinkUrl)
        writeParcelable(externalBrowserDisplaySign, flags)
        // The boolean travels as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        writeInt(if (applyCancelEnableSign) 1 else 0)
        writeString(eventCode)
        writeString(campaignCourseNo)
        writeString(winningComment)
    }

    /**
     * The companion is named CREATOR so that it is exposed as the static CREATOR field that
     * Android looks up when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<AppliedCampaign> {
        override fun createFromParcel(parcel: Parcel): AppliedCampaign {
            return with(parcel) {
                // Arguments follow the write order exactly. Each !! matches a non-null constructor
                // parameter, so a null read at one of those positions throws NullPointerException
                // instead of producing an object. Both nested parcelables are read with this
                // class's class loader so that their classes can be resolved.
                AppliedCampaign(
                    readParcelable<ChoiceOption>(AppliedCampaign::class.java.classLoader)!!,
                    readString()!!,
                    readString(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString(),
                    readParcelable<ParcelableObject>(AppliedCampaign::class.java.classLoader)!!,
                    readInt() != 0,
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        /**
         * Gives the framework an array of the requested size with every slot null, used when it
         * unparcels arrays of this type.
         */
        override fun newArray(size: Int) = arrayOfNulls<AppliedCampaign>(size)
    }

    /**
     * Equality is structural over every field. Two nullable fields match when both are null, and
     * the identity check short-circuits comparison with itself.
     */
    override fun equals(other: Any?): Boolean = this === other || other is AppliedCampaign
            && campaignSituationClass == other.campaignSituationClass
            && campaignName == other.campaignName
            && applyCourseName == other.applyCourseName
            && campaignTermStartDate == other.campaignTermStartDate
            && campaignTermEndDate == other.campaignTermEndDate
            && lotteryResultGuideTermStartDate == other.lotteryResultGuideTermStartDate
            && lotteryResultGuideTermEndDate == other.lotteryResultGuideTermEndDate
            && thumbnailImageUrl == other.thumbnailImageUrl
            && campaignDetailLinkUrl == other.campaignDetailLinkUrl
            && externalBrowserDisplaySign == other.externalBrowserDisplaySign
            && applyCancelEnableSign == other.applyCancelEnableSign
            && eventCode == other.eventCode
            && campaignCourseNo == other.campaignCourseNo
            && winningComment == other.winningComment

    /**
     * Folds the same fields equals uses, in constructor order, by multiplying by 31 and adding, so
     * equal objects get equal hashes. A null field adds 0 and the boolean adds 1 or 0; with only
     * two fields a and b the result would be 31 * a.hashCode() + b.hashCode().
     */
    override fun hashCode(): Int {
        var result = campaignSituationClass.hashCode()
        result = 31 * result + campaignName.hashCode()
        result = 31 * result + (applyCourseName?.hashCode() ?: 0)
        result = 31 * result + campaignTermStartDate.hashCode()
        result = 31 * result + campaignTermEndDate.hashCode()
        result = 31 * result + lotteryResultGuideTermStartDate.hashCode()
        result = 31 * result + lotteryResultGuideTermEndDate.hashCode()
        result = 31 * result + thumbnailImageUrl.hashCode()
        result = 31 * result + (campaignDetailLinkUrl?.hashCode() ?: 0)
        result = 31 * result + externalBrowserDisplaySign.hashCode()
        result = 31 * result + (if (applyCancelEnableSign) 1 else 0)
        result = 31 * result + (eventCode?.hashCode() ?: 0)
        result = 31 * result + (campaignCourseNo?.hashCode() ?: 0)
        result = 31 * result + (winningComment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppliedCampaign(" +
                "campaignSituationClass=$campaignSituationClass," +
                " campaignName=$campaignName," +
                " applyCourseName=$applyCourseName," +
                " campaignTermStartDate=$campaignTermStartDate," +
                " campaignTermEndDate=$campaignTermEndDate," +
                " lotteryResultGuideTermStartDate=$lotteryResultGuideTermStartDate," +
                " lotteryResultGuideTermEndDate=$lotteryResultGuideTermEndDate," +
                " thumbnailImageUrl=$thumbnailImageUrl," +
                " campaignDetailLinkUrl=$campaignDetailLinkUrl," +
                " externalBrowserDisplaySign=$externalBrowserDisplaySign," +
                " applyCancelEnableSign=$applyCancelEnableSign," +
                " eventCode=$eventCode," +
                " campaignCourseNo=$campaignCourseNo," +
                " winningComment=$winningComment)"
    }
}
