/*
 * Callback contract with one method per payload shape: a Status alone, or with a DataHolder, a
 * String or a Bundle, plus a completion signal that carries no arguments.
 */
package wallet.callback;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import model.DataHolder;

public interface StatusCallback extends IInterface {
    void onDataResult(Status status, DataHolder dataHolder);

    void onStatusResult(Status status);

    void onStringResult(Status status, String str);

    void onBundleResult(Status status, Bundle bundle);

    void onDone();
}
