/*
 * Picks the fragment for the service's current stage and shows it inside
 * R.id.smart_code_root_layout. On each resume it reads the service status and the lock setting
 * from AppPreferences. It swaps the fragment only on the first resume or when either value has
 * changed since the last swap. An optional token from the launch intent is handed to the
 * authenticated fragment. The activity also lets other code turn the window's secure flag on or
 * off, and it opens the long-press menu for category items.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.AppPreferences;
import jp.co.jaldevik.my.pay.type.LockSetting;
import jp.co.jaldevik.my.pay.type.ServiceState;
import jp.co.jaldevik.my.smartCode.view.fragment.SmartCodeAuthed24LockedFragment;
import jp.co.jaldevik.my.smartCode.view.fragment.SmartCodeAuthedFragment;
import jp.co.jaldevik.my.smartCode.view.fragment.SmartCodePreAuthFragment;
import jp.co.jaldevik.my.view.activity.BaseRootActivity;
import jp.co.jaldevik.my.view.activity.LongPressMenuActivity;
import jp.co.jaldevik.my.view.fragment.BaseMainCategoryFragment;

public class SmartCodeRootActivity extends BaseRootActivity
  implements BaseMainCategoryFragment.CategoryClickListener
{
  /**
   * Both caches stay null until the first onResume, and they are then always written together.
   * That is why checking only lastServiceStatus for null is enough before lastLockSetting is
   * dereferenced.
   */
  private String lastServiceStatus;
  private String lastLockSetting;
  /**
   * This is only set in onCreate when the intent carries a "token" extra. It stays null otherwise.
   */
  private String authToken;

  public static Intent createIntent(Context context)
  {
    Intent intent = new Intent();
    intent.setClass(context, SmartCodeRootActivity.class);
    return intent;
  }

  /**
   * A null fragment, which comes from the default branch of selectFragment, leaves the current
   * fragment in place rather than clearing the container.
   */
  private void showFragment(Fragment fragment) {
    if (fragment != null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.smart_code_root_layout, fragment);
      transaction.commit();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_smart_code_root);
    ButterKnife.bind(this);
    updateNaviIcons();

    if (getIntent().getStringExtra("token") != null)
      this.authToken = getIntent().getStringExtra("token");
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();

    String serviceStatus = AppPreferences.getServiceStatus(getApplicationContext());
    String lockSetting = AppPreferences.getLockSetting(getApplicationContext());

    // Example: the status stays SERVICE_AVAILABLE but the lock setting changes from NOT_LOCK to
    // another value. The third test is then true, so the locked fragment replaces the authed one.
    // If both values are unchanged, nothing is committed on resume.
    if ((this.lastServiceStatus == null) || (!this.lastServiceStatus.equals(serviceStatus)) || (!this.lastLockSetting.equals(lockSetting))) {
      showFragment(selectFragment(ServiceState.fromValue(serviceStatus), lockSetting));
      this.lastServiceStatus = serviceStatus;
      this.lastLockSetting = lockSetting;
    }
  }

  public static Intent createIntentWithToken(Context context, String token)
  {
    Intent intent = new Intent();
    intent.putExtra("token", token);
    intent.setClass(context, SmartCodeRootActivity.class);
    return intent;
  }

  private Fragment selectFragment(ServiceState serviceState, String lockSetting) {
    Fragment fragment;
    switch (serviceState) {
    // OTP_NOT_AUTHENTICATED and RELEASE share the pre-auth screen. So a release saved by the
    // settings screen brings this activity back to pre-auth on its next resume.
    case OTP_NOT_AUTHENTICATED:
    case RELEASE:
      fragment = SmartCodePreAuthFragment.newInstance();
      break;
    case SERVICE_AVAILABLE:
      // Only the exact NOT_LOCK value gives the authed fragment. Any other lock value gives the
      // 24-hour locked fragment.
      if (lockSetting.equals(LockSetting.NOT_LOCK.getValue())) {
        // Both branches pass the current authToken, which is null when no token came in.
        if (this.authToken != null)
          fragment = SmartCodeAuthedFragment.newInstance(this.authToken);
        else
          fragment = SmartCodeAuthedFragment.newInstance(null);
      }
      else
        fragment = SmartCodeAuthed24LockedFragment.newInstance();
      break;
    // Other states return null, so showFragment does nothing. The caches are still updated, so the
    // same state will not be retried until it changes.
    default:
      fragment = null;
    }
    return fragment;
  }

  public void setScreenSecure(Boolean secure) {
    // 8192 is WindowManager.LayoutParams.FLAG_SECURE
    if (secure.booleanValue()) {
      // While set, the window content is treated as secure, which blocks screenshots and display
      // on non-secure screens. A null Boolean throws when it is unboxed.
      getWindow().setFlags(8192, 8192);
    } else {
      getWindow().clearFlags(8192);
    }
  }

  @Override
  public void onCategoryLongClick(CategoryTypes.CategoryType menuItem, int position) {
    startActivity(LongPressMenuActivity.createIntent(getApplicationContext(), menuItem, position));
  }
}
