/*
 * Handles a dialog button press, choosing its behaviour from the type passed to the constructor;
 * the which argument is ignored. Types 0 to 3 reset the OTP input through the dispatcher and then
 * open CardInfoActivity with a slide-in transition. Type 4 and any other value both check whether
 * the Google Wallet package is installed and report that flag. They differ only in the event sent:
 * GooglePayResultEvent.OpenAppButtonTappedEvent for 4, and Event.OpenAppButtonTapped for the rest.
 */
package cardinfo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

import jp.co.jaldevik.my.ui.cardinfo.top.CardInfoActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.googlepay.result.GooglePayResultEvent;

import app.googlepay.startsetting.Event;

import app.navigation.ActivityTransitionsKt;

import app.cardinfo.otp2.OtpEvent;

import app.ui2.NetworkErrorActivity;

public final class CardInfoDialogClickListener implements DialogInterface.OnClickListener {

  /**
   * Selects the branch in onClick: 0 to 3 share one branch, 4 has its own, and every other value
   * falls to default.
   */
  public final int type;
  /**
   * Receives each event object built in onClick; its return value is discarded.
   */
  public final Function1 dispatcher;
  public final NetworkErrorActivity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (type) {
      case 0:
      case 1:
      case 2:
      case 3: {
        Intrinsics.checkNotNullParameter(dispatcher, "$dispatch");
        dispatcher.invoke(new OtpEvent.ResetInputOTP(true));
        // Navigation is skipped when no activity was given, but the reset event has already been
        // dispatched.
        if (activity != null) {
          ActivityTransitionsKt.startActivitySlideInRight(activity, new Intent(activity, CardInfoActivity.class));
        }
        return;
      }
      case 4: {
        Activity current = this.activity;
        Intrinsics.checkNotNullParameter(dispatcher, "$dispatch");
        Context applicationContext = current.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
        PackageManager packageManager = applicationContext.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        // Scans the full installed-application list rather than querying one package, so the loop
        // below stops at the first matching package name.
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        Intrinsics.checkNotNullExpressionValue(installedApplications, "pm.getInstalledApplicati\u2026ageManager.GET_META_DATA)");
        // Whether the Google Wallet app is installed.
        boolean walletInstalled = false;
        for (ApplicationInfo info : installedApplications) {
          // Intrinsics.areEqual tolerates a null packageName, so an entry without a name simply
          // fails to match.
          if (Intrinsics.areEqual(info.packageName, "com.google.android.apps.walletnfcrel")) {
            walletInstalled = true;
            break;
          }
        }
        // If the wallet package appears anywhere in the list, this sends true; an empty list sends
        // false.
        dispatcher.invoke(new GooglePayResultEvent.OpenAppButtonTappedEvent(walletInstalled));
        return;
      }
      default: {
        Activity current = this.activity;
        Intrinsics.checkNotNullParameter(dispatcher, "$dispatch");
        Intrinsics.checkNotNullParameter(current, "$this_apply");
        Context applicationContext = current.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
        PackageManager packageManager = applicationContext.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        Intrinsics.checkNotNullExpressionValue(installedApplications, "pm.getInstalledApplicati\u2026ageManager.GET_META_DATA)");
        // Whether the Google Wallet app is installed.
        boolean walletInstalled = false;
        for (ApplicationInfo info : installedApplications) {
          if (Intrinsics.areEqual(info.packageName, "com.google.android.apps.walletnfcrel")) {
            walletInstalled = true;
            break;
          }
        }
        dispatcher.invoke(new Event.OpenAppButtonTapped(walletInstalled));
        return;
      }
    }
  }

  /**
   * Arguments come in a different order from the fields: dispatcher, then activity, then type.
   */
  public CardInfoDialogClickListener(Function1 dispatcher, NetworkErrorActivity activity, int type) {
    this.type = type;
    this.dispatcher = dispatcher;
    this.activity = activity;
  }
}
