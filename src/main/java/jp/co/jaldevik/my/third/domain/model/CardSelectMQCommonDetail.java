/*
 * Reduced form of a card selection row that carries only a checked flag, a hold card sequence
 * number and a card number, and is passed between screens as a Parcelable. The checked flag starts
 * false and is the only field that can change after construction. The parcel layout is a byte, a
 * long and a string, and the private Parcel constructor reads them back in that same order.
 */
package jp.co.jaldevik.my.third.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【機能概要】：カード選択画面表示情報モデルクラス
 */

public class CardSelectMQCommonDetail implements Parcelable {
    //選択フラグ
    private boolean checked = false;
    //HOLD カード情報連番
    private Long holdCardInfoSequence;
    //カード番号
    private String cardNumber;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Long getHoldCardInfoSequence() {
        return holdCardInfoSequence;
    }

    public String getCardNumber() {
        return cardNumber;
    }


    /**
     * カード選択詳細
     */
    public CardSelectMQCommonDetail(Long holdCardInfoSequence, String cardNumber) {
        this.holdCardInfoSequence = holdCardInfoSequence;
        this.cardNumber = cardNumber;
    }

    @Override
    public String toString() {
        return "CardSelectMQCommonDetail{" +
                "isChecked='" + checked + '\'' +
                "holdCardInfoSequence='" + holdCardInfoSequence + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (checked ? 1 : 0));
        // writeLong unboxes the Long, so holdCardInfoSequence must be non-null when the object is
        // written.
        dest.writeLong(holdCardInfoSequence);
        dest.writeString(cardNumber);
    }

    public static final Creator<CardSelectMQCommonDetail> CREATOR = new Creator<CardSelectMQCommonDetail>() {
        @Override
        public CardSelectMQCommonDetail createFromParcel(Parcel in) {
            return new CardSelectMQCommonDetail(in);
        }

        @Override
        public CardSelectMQCommonDetail[] newArray(int size) {
            return new CardSelectMQCommonDetail[size];
        }
    };

    private CardSelectMQCommonDetail(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        checked = in.readByte() != 0;
        holdCardInfoSequence = in.readLong();
        cardNumber = in.readString();
    }

}
