/*
 * Parcels a card name together with a list of LinkageInfo entries. The protected parcel
 * constructor reads the string and then the list, matching the write order in writeToParcel. The
 * list is rebuilt through LinkageInfo.CREATOR, so every element must be a parcelable LinkageInfo.
 */
package com.pelsaria.mfc.mfi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardAdditionalInfo implements Parcelable {
    public static final Creator<CardAdditionalInfo> CREATOR = new Creator<CardAdditionalInfo>() {

        @Override // android.os.Parcelable.Creator
        public CardAdditionalInfo createFromParcel(Parcel in) {
            return new CardAdditionalInfo(in);
        }

        @Override // android.os.Parcelable.Creator
        public CardAdditionalInfo[] newArray(int size) {
            return new CardAdditionalInfo[size];
        }
    };
    protected String cardName;
    protected ArrayList<LinkageInfo> linkageInfoList;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    protected CardAdditionalInfo(Parcel in) {
        this.cardName = in.readString();
        // If writeTypedList was given a null list, createTypedArrayList returns null here, so
        // linkageInfoList can be null after unparcelling.
        this.linkageInfoList = in.createTypedArrayList(LinkageInfo.CREATOR);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardName);
        dest.writeTypedList(this.linkageInfoList);
    }
}
