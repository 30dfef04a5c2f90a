/*
 * Parcels a result whose value is a String, on top of the fields of FelicaResultInfoType. On
 * write, the superclass fields go first and the string last. On read, the private constructor
 * passes null to the superclass and then fills everything from the parcel through readFromParcel,
 * which keeps the same order. Each step logs an entry marked "000" and an exit marked "999".
 */
package com.pelsaria.mfc.mfi;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelsaria.mfc.FelicaResultInfoType;
import com.pelsaria.mfc.util.FelicaLogger;

public class FelicaResultInfoString extends FelicaResultInfoType<String> implements Parcelable {
    public static final Creator<FelicaResultInfoString> CREATOR = new Creator<FelicaResultInfoString>() {

        @Override // android.os.Parcelable.Creator
        public FelicaResultInfoString createFromParcel(Parcel in) {
            // Both log calls run before the object is built, so they show only the parcel and not
            // the result.
            FelicaLogger.log(4, "%s : in = %s", "000", in);
            FelicaLogger.log(4, "%s", "999");
            return new FelicaResultInfoString(in);
        }

        @Override // android.os.Parcelable.Creator
        public FelicaResultInfoString[] newArray(int size) {
            FelicaLogger.log(4, "%s : size = %d", "000", Integer.valueOf(size));
            FelicaLogger.log(4, "%s", "999");
            return new FelicaResultInfoString[size];
        }
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    protected void readFromParcel(Parcel in) {
        FelicaLogger.log(6, "%s : in = %s", "000", in);
        // Must run before value is read, because writeToParcel puts the superclass data ahead of
        // the string.
        super.readFromParcel(in);
        this.value = in.readString();
        FelicaLogger.log(6, "999");
    }

    private FelicaResultInfoString(Parcel in) {
        // value is then set from the parcel by readFromParcel, so the argument given to the
        // superclass does not survive unparcelling.
        super(null);
        FelicaLogger.log(6, "%s : in = %s", "000", in);
        readFromParcel(in);
        FelicaLogger.log(6, "999");
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        FelicaLogger.log(4, "%s : out = %s, flag = %d", "000", out, Integer.valueOf(flags));
        // Superclass fields first, string last; readFromParcel depends on this order.
        super.writeToParcel(out, flags);
        out.writeString(this.value);
        FelicaLogger.log(4, "999");
    }
}
