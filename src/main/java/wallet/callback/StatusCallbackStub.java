/*
 * Decodes incoming binder transactions for StatusCallback. dispatchTransaction switches on the
 * transaction code. For every code but 10 it reads that code's arguments from the parcel in a
 * fixed order and has ParcelUtils.checkFullyRead confirm the payload was consumed. Codes 3, 9, 10,
 * 19 and 20 then reach onBundleResult, onStatusResult, onDone, onStringResult and onDataResult.
 * Every other listed code decodes its payload and then throws UnsupportedOperationException, and
 * an unlisted code returns false.
 */
package wallet.callback;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.firstparty.RetrieveInAppPaymentCredentialResponse;

import binder.BinderStub;
import card.CardRequest;
import link.LinkInfo;
import model.DataHolder;
import model.ItemData;
import model.TypedItem;
import payment.Code15Response;
import payment.Code27Response;
import payment.Code28Response;
import payment.Code30Response;
import payment.Code31Response;
import payment.Code35Response;
import payment.Code39Response;
import payment.Code41Response;
import payment.Code46Response;
import payment.Code51Response;
import payment.Code8Response;
import payment.FlowUtilsKt;
import payment.MarginHolder;

/**
 * Implements only the decoding side of StatusCallback; the five result methods stay abstract for
 * subclasses to supply.
 */
public abstract class StatusCallbackStub extends BinderStub implements StatusCallback {
    // Only the codes that map to a StatusCallback method are handled; the other known codes are rejected.
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            // Every payload starts with a Status, and rejected codes still read their whole
            // layout, so checkFullyRead runs on the complete payload before the exception is
            // thrown.
            case 2:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 3:
                // Parcels are read in sequence, so the Status must come off before the Bundle;
                // swapping the reads would decode each from the other's bytes.
                Status status = (Status) ParcelUtils.createTyped(parcel, Status.CREATOR);
                Bundle bundle = (Bundle) ParcelUtils.createTyped(parcel, Bundle.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                onBundleResult(status, bundle);
                // Handled codes break out of the switch and reach the final return true; rejected
                // codes never get there.
                break;
            case 4:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                // Code 4's second value is built with the CREATOR held by FlowUtilsKt and then
                // dropped.
                ParcelUtils.createTyped(parcel, FlowUtilsKt.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 5:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 6:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 8:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                // Codes 8, 15, 27, 28, 30, 31, 35, 39, 41, 46 and 51 each pair the Status with the
                // response type of the same number.
                ParcelUtils.createTyped(parcel, Code8Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 9:
                Status status2 = (Status) ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                // Code 9 is the one delivered code with a Status-only payload; codes 2, 5, 6, 12,
                // 14, 22, 25, 29, 38, 40, 44 and 45 read the same shape but throw.
                onStatusResult(status2);
                break;
            case 10:
                // Code 10 reads nothing and skips checkFullyRead, so any bytes in its parcel stay
                // unread and are ignored here.
                onDone();
                break;
            case 11:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                // An int follows the Status for codes 11, 13, 21 and 49; it is read only to
                // advance through the payload.
                parcel.readInt();
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 12:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 13:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                parcel.readInt();
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 14:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 15:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, Code15Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 17:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                // Code 17 uses the platform library's RetrieveInAppPaymentCredentialResponse as
                // its second value.
                ParcelUtils.createTyped(parcel, RetrieveInAppPaymentCredentialResponse.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 18:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                // Codes 18, 23, 24 and 43 share code 19's layout of Status then String, yet only
                // 19 is delivered.
                parcel.readString();
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 19:
                Status status3 = (Status) ParcelUtils.createTyped(parcel, Status.CREATOR);
                // Parcel.readString can return null, and that null is passed on to onStringResult
                // unchanged.
                String string = parcel.readString();
                ParcelUtils.checkFullyRead(parcel);
                onStringResult(status3, string);
                break;
            case 20:
                Status status4 = (Status) ParcelUtils.createTyped(parcel, Status.CREATOR);
                // Code 20 is the only code whose second value is a DataHolder; both values go to
                // onDataResult once checkFullyRead has returned.
                DataHolder dataHolder = (DataHolder) ParcelUtils.createTyped(parcel, DataHolder.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                onDataResult(status4, dataHolder);
                break;
            case 21:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                parcel.readInt();
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 22:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 23:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                parcel.readString();
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 24:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                parcel.readString();
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 25:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 27:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, Code27Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 28:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, Code28Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 29:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 30:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, Code30Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 31:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, Code31Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 35:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, Code35Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 38:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 39:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, Code39Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 40:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 41:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, Code41Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 42:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                // Codes 42, 47, 48 and 53 pair the Status with a CardRequest, LinkInfo,
                // MarginHolder or ItemData respectively.
                ParcelUtils.createTyped(parcel, CardRequest.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 43:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                parcel.readString();
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 44:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 45:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 46:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, Code46Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 47:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, LinkInfo.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 48:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, MarginHolder.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 49:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                parcel.readInt();
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 50:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                // Code 50 reads its second value as a typed array through the Parcel API itself
                // rather than through ParcelUtils.createTyped.
                TypedItem[] typedItemArr = (TypedItem[]) parcel.createTypedArray(TypedItem.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 51:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                ParcelUtils.createTyped(parcel, Code51Response.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 52:
                Status status5 = (Status) ParcelUtils.createTyped(parcel, Status.CREATOR);
                // Code 52 carries a byte array after the Status.
                parcel.createByteArray();
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            case 53:
                ParcelUtils.createTyped(parcel, Status.CREATOR);
                // As in every rejected case, the value is built through its CREATOR and discarded
                // when the exception is thrown.
                ParcelUtils.createTyped(parcel, ItemData.CREATOR);
                ParcelUtils.checkFullyRead(parcel);
                throw new UnsupportedOperationException();
            // Codes absent from this switch, such as 1, 7, 16, 26, 32 to 34, 36, 37, anything
            // above 53, 0 and negative codes, return false without reading the parcel.
            default:
                return false;
        }
        // Only codes 3, 9, 10, 19 and 20 get here; the others have thrown or returned false.
        return true;
    }
}
