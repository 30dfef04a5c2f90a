/*
 * Holds one row of the card selection screen and carries it between screens as a Parcelable. Each
 * row has a hold card sequence number, card number, owner, card name, payment amount and a checked
 * flag. Only the checked flag can change after construction, and the selection screen clears and
 * sets it as the user taps rows. writeToParcel and the private Parcel constructor must use the
 * same field order, because CREATOR rebuilds each object by reading the fields back in the order
 * they were written.
 */
package jp.co.jaldevik.my.third.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【機能概要】：カード選択画面表示情報モデルクラス
 */

public class CardSelectDetail implements Parcelable {
    //選択フラグ
    private boolean checked = false;
    //HOLD カード情報連番
    private Long holdCardInfoSequence;
    //カード番号
    private String cardNumber;
    //カード名義人
    private String cardOwner;
    //カード名
    private String cardName;
    //支払金額
    private Long payAmount;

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

    public String getCardOwner() {
        return cardOwner;
    }

    public String getCardName() {
        return cardName;
    }

    public Long getPayAmount() {
        return payAmount;
    }

    /**
     * カード選択詳細
     */
    public CardSelectDetail(Long holdCardInfoSequence, String cardNumber, String cardOwner, String cardName, Long payAmount) {
        // checked is not a constructor parameter, so every new instance starts unselected.
        this.holdCardInfoSequence = holdCardInfoSequence;
        this.cardNumber = cardNumber;
        this.cardOwner = cardOwner;
        this.cardName = cardName;
        this.payAmount = payAmount;
    }

    @Override
    public String toString() {
        return "CardSelectDetail{" +
                "isChecked='" + checked + '\'' +
                "holdCardInfoSequence='" + holdCardInfoSequence + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardOwner='" + cardOwner + '\'' +
                ", cardName='" + cardName + '\'' +
                ", payAmount='" + payAmount + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a byte, 1 for true and 0 for false; the Parcel constructor
        // treats any nonzero byte as true.
        dest.writeByte((byte) (checked ? 1 : 0));
        // writeLong unboxes the Long, so holdCardInfoSequence, and payAmount below, must be
        // non-null whenever the object is parceled.
        dest.writeLong(holdCardInfoSequence);
        dest.writeString(cardNumber);
        dest.writeString(cardOwner);
        dest.writeString(cardName);
        dest.writeLong(payAmount);
    }

    public static final Creator<CardSelectDetail> CREATOR = new Creator<CardSelectDetail>() {
        @Override
        public CardSelectDetail createFromParcel(Parcel in) {
            return new CardSelectDetail(in);
        }

        @Override
        public CardSelectDetail[] newArray(int size) {
            return new CardSelectDetail[size];
        }
    };

    private CardSelectDetail(Parcel in) {
        checked = in.readByte() != 0;
        // Reads back in the order writeToParcel wrote: a byte, a long, three strings, then a long;
        // reordering either side shifts every later field.
        holdCardInfoSequence = in.readLong();
        cardNumber = in.readString();
        cardOwner = in.readString();
        cardName = in.readString();
        payAmount = in.readLong();
    }

}
