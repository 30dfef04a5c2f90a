/*
 * Registers an activity callback with a remote service. accept wraps the stored activity and mode
 * in an ActivityCallback, writes the session id, the tag and that binder into a parcel from the
 * service proxy, and sends it with transaction code 24. The fields are set once by either
 * constructor and read only in accept.
 */
package app.chip;

import android.app.Activity;
import android.os.Parcel;

import service.ActivityCallback;
import service.ParcelSupport;
import service.ServiceClient;
import service.ServiceProxy;

public final class CallbackRegistration implements ClientCall {

    public int sessionId;
    public String tag;
    public Object activity;
    public int mode;


    public CallbackRegistration(int id, String name, Activity activity, int mode) {

        this.sessionId = id;

        this.tag = name;

        this.activity = activity;

        this.mode = mode;

    }

    /**
     * Fills the same four fields as the first constructor, with the name and id parameters in
     * swapped order.
     */
    public CallbackRegistration(String name, int id, JapaneseEra activity, int mode) {

        this.tag = name;

        this.sessionId = id;

        this.activity = activity;

        this.mode = mode;

    }

    @Override
    public void accept(Object client, Object result) {

        int id = this.sessionId;
        String name = this.tag;
        // The stored object is cast back to Activity here, so whatever a constructor stored must
        // be an Activity when accept runs.
        Activity activity = (Activity) this.activity;
        int mode = this.mode;

        // client must be a ServiceClient whose service is a ServiceProxy, or these casts throw
        // ClassCastException.
        ServiceProxy channel = (ServiceProxy) ((ServiceClient) client).getService();

        ActivityCallback callback = new ActivityCallback(activity, mode);

        Parcel parcel = channel.obtainParcel();

        // The receiving side reads the parcel in order: id, then name, then the binder. Reordering
        // these writes would misalign what it reads.
        parcel.writeInt(id);
        parcel.writeString(name);

        int token = ParcelSupport.flag;

        parcel.writeStrongBinder(callback);
        channel.transact(24, parcel);

    }
}
