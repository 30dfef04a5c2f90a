/*
 * Wires the settings screen's seven clickable areas to the handler methods that
 * AppSettingsActivity marks with @OnClick. The constructor looks up each required view in source,
 * keeps it in a field and sets a debouncing listener that calls the matching method on target.
 * unbind reverses this: it clears target, removes every listener and drops each view reference,
 * then lets the base binding clear its own.
 */
package jp.co.jaldevik.my.view.activity.about_app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class AppSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept only so unbind can detect a second call; the click listeners capture the constructor's
   * target parameter.
   */
  private AppSettingsActivity target;

  private View headerCloseLayout;
  private View loginSettingArea;
  private View howToUseAppArea;
  private View helpArea;
  private View serviceStopInfoArea;
  private View myjcbUserProvisionArea;
  private View privacyPolicyArea;

  public AppSettingsActivity_ViewBinding(final AppSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the ID is not in the layout, and the description string names
    // the bound method in that failure's message.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    headerCloseLayout = view;
    // DebouncingOnClickListener ignores a repeated click that arrives in quick succession, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_setting_area, "method 'onClickLoginSettings'");
    loginSettingArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoginSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.how_to_use_app_area, "method 'onClickHowToUseApp'");
    howToUseAppArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHowToUseApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_area, "method 'onClickHelpArea'");
    helpArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelpArea();
      }
    });
    // The service-stop info area is bound to the handler named plainly onClick.
    view = Utils.findRequiredView(source, R.id.service_stop_info_area, "method 'onClick'");
    serviceStopInfoArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.myjcb_user_provision_area, "method 'onClickMyJcbUserProvision'");
    myjcbUserProvisionArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMyJcbUserProvision();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_area, "method 'onClickPrivacyPolicy'");
    privacyPolicyArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrivacyPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first one.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is cleared, so the views no longer call into the
    // activity after unbind.
    headerCloseLayout.setOnClickListener(null);
    headerCloseLayout = null;
    loginSettingArea.setOnClickListener(null);
    loginSettingArea = null;
    howToUseAppArea.setOnClickListener(null);
    howToUseAppArea = null;
    helpArea.setOnClickListener(null);
    helpArea = null;
    serviceStopInfoArea.setOnClickListener(null);
    serviceStopInfoArea = null;
    myjcbUserProvisionArea.setOnClickListener(null);
    myjcbUserProvisionArea = null;
    privacyPolicyArea.setOnClickListener(null);
    privacyPolicyArea = null;

    // The base class unbinds last, after this class has released its own views.
    super.unbind();
  }
}
