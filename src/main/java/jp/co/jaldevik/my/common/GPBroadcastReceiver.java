/*
 * Broadcast receiver that hands the context and intent of every broadcast it receives, unchanged,
 * to Analytics.processReferrer, and does nothing else.
 */
package jp.co.jaldevik.my.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 受信したインテントをAdobe Mobile SDKへ渡す
 */

public class GPBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        com.adobe.mobile.Analytics.processReferrer(context, intent);
    }
}
