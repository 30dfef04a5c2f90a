package cardinfo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

import jp.co.jaldevik.my.ui.cardinfo.top.CardInfoActivity;

import functions.l_2;

import app.googlepay.result.GooglePayResultEvent;

import app.googlepay.startsetting.Event;

import app.navigation.ActivityTransitionsKt;

import app.cardinfo.otp2.OtpEvent;

import app.ui2.NetworkErrorActivity;

/**
 * One handler for several dialogs. type picks the action, and which button was pressed is ignored.
 */
public final class CardInfoDialogClickListener implements DialogInterface.OnClickListener {

  public final int type;
  public final l_2 dispatcher;
  public final NetworkErrorActivity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // 0–3 close the OTP dialog. 4 sends a Google Pay result. Any other value, negatives included,
    // sends a start-setting event.
    switch (type) {
      case 0:
      case 1:
      case 2:
      case 3: {
        kq.l_2.e(dispatcher, "$dispatch");
        // Sent before the null check below, so it goes out even when activity is null.
        dispatcher.B(new OtpEvent.DialogClosed(true));
        if (activity != null) {
          ActivityTransitionsKt.startWithTransition(activity, new Intent(activity, CardInfoActivity.class));
        }
        return;
      }
      case 4: {
        // Unlike 0–3, this branch and the default dereference activity, so it must be non-null
        // there.
        Activity current = this.activity;
        kq.l_2.e(dispatcher, "$dispatch");
        Context applicationContext = current.getApplicationContext();
        kq.l_2.d(applicationContext, "this.applicationContext");
        PackageManager packageManager = applicationContext.getPackageManager();
        kq.l_2.d(packageManager, "context.packageManager");
        // On Android 11 and later only packages visible to this app are listed, so the wallet app
        // can read as absent.
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        kq.l_2.d(installedApplications, "pm.getInstalledApplicati\u2026ageManager.GET_META_DATA)");
        // Whether the Google Wallet app is installed.
        boolean walletInstalled = false;
        // Stops at the first match. An empty list reports false.
        for (ApplicationInfo info : installedApplications) {
          if (kq.l_2.a(info.packageName, "com.google.android.apps.walletnfcrel")) {
            walletInstalled = true;
            break;
          }
        }
        dispatcher.B(new GooglePayResultEvent.WalletChecked(walletInstalled));
        return;
      }
      default: {
        Activity current = this.activity;
        kq.l_2.e(dispatcher, "$dispatch");
        kq.l_2.e(current, "$this_apply");
        Context applicationContext = current.getApplicationContext();
        kq.l_2.d(applicationContext, "this.applicationContext");
        PackageManager packageManager = applicationContext.getPackageManager();
        kq.l_2.d(packageManager, "context.packageManager");
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        kq.l_2.d(installedApplications, "pm.getInstalledApplicati\u2026ageManager.GET_META_DATA)");
        // Whether the Google Wallet app is installed.
        boolean walletInstalled = false;
        for (ApplicationInfo info : installedApplications) {
          if (kq.l_2.a(info.packageName, "com.google.android.apps.walletnfcrel")) {
            walletInstalled = true;
            break;
          }
        }
        // Same check as type 4, but dispatches the start-setting event type instead.
        dispatcher.B(new Event.WalletChecked(walletInstalled));
        return;
      }
    }
  }

  public CardInfoDialogClickListener(l_2 dispatcher, NetworkErrorActivity activity, int type) {
    this.type = type;
    this.dispatcher = dispatcher;
    this.activity = activity;
  }
}
