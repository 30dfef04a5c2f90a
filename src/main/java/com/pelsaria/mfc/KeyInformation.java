/*
 * Carries three integer dimensions (width, height and depth) across an Android Parcel.
 * writeToParcel writes them in that order, and the private parcel constructor reads them back in
 * the same order through readFromParcel. The only constructor is private, so callers get instances
 * from CREATOR.
 */
package com.pelsaria.mfc;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyInformation implements Parcelable {
    public static final Creator<KeyInformation> CREATOR = new Creator<KeyInformation>() {

        @Override // android.os.Parcelable.Creator
        public KeyInformation createFromParcel(Parcel in) {
            return new KeyInformation(in);
        }

        @Override // android.os.Parcelable.Creator
        public KeyInformation[] newArray(int size) {
            return new KeyInformation[size];
        }
    };
    private int depth;
    private int height;
    private int width;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order that writeToParcel writes. Reordering either side would silently
     * swap the dimensions.
     */
    private void readFromParcel(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.depth = in.readInt();
    }

    private KeyInformation(Parcel in) {
        readFromParcel(in);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.width);
        out.writeInt(this.height);
        out.writeInt(this.depth);
    }
}
