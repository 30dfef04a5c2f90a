/*
 * Screen that asks the user to register by telephone and can dial the call centre number from a
 * string resource. Whether the previous screen was modal is passed in as an intent extra. That
 * flag controls whether the back area is shown and which animation is played when leaving. The
 * close area and the back area finish with different result codes, so the caller can tell them
 * apart.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.common.PhoneDialer;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.activity.BaseActivity;

public class SmartCodeTellRegisterActivity extends BaseActivity {
  /**
   * This is false when the intent has no extras.
   */
  private boolean isPreviousModal;
  @BindView(R.id.header_title_txt)
  TextView mHeaderTitleTxt;

  public static Intent createIntentWithModal(Context context, boolean previousModal)
  {
    Intent intent = new Intent(context, SmartCodeTellRegisterActivity.class);
    intent.putExtra("isPreviousModal", previousModal);
    return intent;
  }

  @OnClick({R.id.header_close_layout})
  void onClickCloseArea() {
    // Close reports -1, which is RESULT_OK, so a caller that treats RESULT_OK as "close too" will
    // close as well.
    setResult(-1);
    finish();
    ActivityStack.getInstance().animateClose(this);
  }

  @Optional
  @OnClick({R.id.header_screen_back_area})
  void onClickScreenBackArea()
  {
    // The back area reports 1 instead. That lets the caller tell a step back apart from a full
    // close.
    setResult(1);
    if (this.isPreviousModal) {
      finish();
      ActivityStack.getInstance().animateBack(this);
    } else {
      finish();
      ActivityStack.getInstance().animateClose(this);
    }
  }

  @OnClick({R.id.smart_code_tel_contact_cell_layout})
  void onClickTellPhoneCell() {
    PhoneDialer.call(this, getString(R.string.smart_code_call_center_desk_phone_number));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_smart_code_tell_register);
    ButterKnife.bind(this);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      this.isPreviousModal = extras.getBoolean("isPreviousModal");
      // 0 is VISIBLE and 4 is INVISIBLE, so the back area keeps its space in the layout when
      // hidden. Without extras, its layout default is kept.
      findViewById(R.id.header_screen_back_area).setVisibility(this.isPreviousModal ? 0 : 4);
    }
    this.mHeaderTitleTxt.setText(R.string.smart_code_tell_register_title);
  }

  public SmartCodeTellRegisterActivity() {
    MyApplication application = (MyApplication)MyApplication.getAppContext();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key finishes without calling setResult. The animation still follows
    // isPreviousModal, as the back area does.
    if (keyCode == 4) {
      finish();
      if (this.isPreviousModal)
        ActivityStack.getInstance().animateBack(this);
      else
        ActivityStack.getInstance().animateClose(this);
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onResume() {
    super.onResume();
    ScreenName screenName = ScreenName.MYJCB_PAY_TELL_REGISTER;
    // The screen is logged on every resume through the base class helper, with its flag set to
    // false.
    super.logScreen(getApplicationContext(), screenName, false);
  }
}
