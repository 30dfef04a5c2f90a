/*
 * Wraps one AuthStep so it can be carried in a Parcel. writeToParcel writes the step with
 * writeValue, and the CREATOR reads it back with readValue and a cast, so the two sides must stay
 * symmetric. Equality, hashing and the string form all come from that single field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class AccountLinkRelease2(val accountLinkClass: AuthStep) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This is the only write, and createFromParcel reads exactly one value back, so any added
        // field must be written and read in the same order.
        out.writeValue(accountLinkClass)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountLinkRelease2) return false
        // AuthStep subtypes are singleton objects with no equals of their own, so this comparison
        // is by identity.
        if (accountLinkClass != other.accountLinkClass) return false
        return true
    }

    override fun hashCode(): Int {
        return accountLinkClass.hashCode()
    }

    override fun toString(): String {
        return "AccountLinkRelease(accountLinkClass=$accountLinkClass)"
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AccountLinkRelease2> = AccountLinkReleaseCreator()

        private class AccountLinkReleaseCreator : Parcelable.Creator<AccountLinkRelease2> {
            override fun createFromParcel(parcel: Parcel): AccountLinkRelease2 {
                // The class loader is passed so that readValue can resolve app types. The cast
                // throws if the value read is null or is not an AuthStep.
                return AccountLinkRelease2(parcel.readValue(AccountLinkRelease2::class.java.classLoader) as AuthStep)
            }

            override fun newArray(size: Int): Array<AccountLinkRelease2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
