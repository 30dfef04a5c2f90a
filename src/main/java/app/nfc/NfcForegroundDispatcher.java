/*
 * Sets up NFC foreground dispatch for an activity. It builds a PendingIntent that reopens the same
 * activity class as single-top, an NDEF filter for text/plain and an IsoDep tech list, then
 * enables dispatch on the default adapter. The built objects stay in public fields for the caller.
 * The outcome is reported as an int status code rather than an exception.
 */
package app.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Build;

/**
 * NFCフォアグラウンド用の制御を担当
 */
public final class NfcForegroundDispatcher {
    /**
     * Used as the MIME type of the NDEF filter, not as an intent extra.
     */
    private static final String EXTRA_TEXT_PLAIN = "text/plain";

    public PendingIntent pendingIntent;

    public IntentFilter[] filters;
    public String[][] techLists;

    public NfcAdapter adapter;


    /**
     * フォアグランドで使用するための制御を有効化する。
     *
     * @param activity フォアグランドで処理を行う Activity
     * @return 有効化正否。 0 = 正常, 11001 = NFCアダプタなし, 11002 = NFC機能無効状態, 99999 = フィルタ設定失敗
     */
    public int enableForeground(Activity activity) {
        int result;
        // From API 31 (S) a PendingIntent must state its mutability; FLAG_MUTABLE lets the system
        // add the discovered tag data to the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    0);
        }

        IntentFilter ndefIntentFilter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);

        try {
            ndefIntentFilter.addDataType(EXTRA_TEXT_PLAIN);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // On this path pendingIntent has already been replaced, while filters, techLists and
            // adapter keep their earlier values.
            return 99999;
        }
        filters = new IntentFilter[]{ndefIntentFilter};

        techLists = new String[][]{new String[]{IsoDep.class.getName()}};

        // Null when the device has no NFC hardware, which gives 11001.
        adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null) {
            if (!adapter.isEnabled()) {
                // Adapter present but switched off: the fields are set, but dispatch is not
                // enabled.
                result = 11002;
            } else {
                adapter.enableForegroundDispatch(activity, pendingIntent, filters, techLists);
                result = 0;
            }
        } else {
            result = 11001;
        }
        return result;
    }
}
