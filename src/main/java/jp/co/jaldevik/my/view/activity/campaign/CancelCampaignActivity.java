/*
 * Shows a list of entered campaigns passed in through the launch intent and lets the user cancel
 * them one at a time. Tapping an item asks for confirmation, then checks the campaign status with
 * the server, and only if that check reports no error sends the cancel request; a successful
 * cancel removes the item. cancelInProgress blocks further taps from the first tap until every
 * path of this chain ends. campaignCancelled decides whether leaving by the back key or the close
 * area reports RESULT_OK or RESULT_CANCELED. The list survives recreation through the saved
 * instance state.
 */
package jp.co.jaldevik.my.view.activity.campaign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiSession;
import jp.co.jaldevik.my.api.response.CampaignCancelStatusResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.model.EntryCampaign;
import jp.co.jaldevik.my.view.adapter.CancelCampaignAdapter;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * キャンペーンエントリー済みキャンペーン画面
 */
public class CancelCampaignActivity extends BaseActivity {

  @BindView(R.id.cancel_campaign_list)
  ListView cancelCampaignlistView;

  /**
   * Shared by the adapter and the cancel flow: cancelCampaign checks that an entry is still in
   * this list before sending a request, and removes the entry once the cancel succeeds.
   */
  private List<EntryCampaign> campaignList;
  private CancelCampaignAdapter listAdapter;
  private Context context = this;
  private LoadingDialog loadingIndicator;
  /**
   * Set on a tap and cleared on "no", on every error or failure path, and after a successful
   * cancel, so no second item can be tapped while one is being handled.
   */
  private boolean cancelInProgress;
  /**
   * Becomes true after the first successful cancel and is never reset, so once any campaign is
   * cancelled the screen reports RESULT_OK.
   */
  private boolean campaignCancelled = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cancel_campaign);
    ButterKnife.bind(this);
    loadingIndicator = new LoadingDialog(this);

    if (getIntent() != null) {
      // Cast to ArrayList to match createIntent, which stores the list under this key.
      campaignList = (ArrayList<EntryCampaign>) getIntent().getExtras().getSerializable("cancelCampaignList");
    } else {
      campaignList = new ArrayList<>();
    }

    listAdapter = new CancelCampaignAdapter(this, 0, campaignList);
    RelativeLayout emptyView = (RelativeLayout) findViewById(R.id.empty_view);
    // The empty view takes the place of the list when it has no entries, including after the last
    // one is cancelled.
    cancelCampaignlistView.setEmptyView(emptyView);
    cancelCampaignlistView.setAdapter(listAdapter);
    cancelCampaignlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Ignores taps while a confirmation dialog or a request is still pending.
        if (cancelInProgress)
          return;

        cancelInProgress = true;
        final EntryCampaign entryCampaign = (EntryCampaign) adapterView.getAdapter().getItem(position);

        new AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.cancel_campaign_title))
            .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                fetchCampaignStatus(entryCampaign);
              }
            })
            .setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Declining only releases the guard; no request is sent.
                cancelInProgress = false;
              }
            })
            .setCancelable(false)
            .show();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // The screen view is logged and tracked except when the process state is
    // RETURNED_TO_FOREGROUND.
    if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
      ApiClient.logScreen(getApplicationContext(), AppConstants.ScreenId.CANCEL_CAMPAIGN);
      AnalyticsTracker.track(AppConstants.ScreenId.CANCEL_CAMPAIGN.getName());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    InquiryNavigator.release(loadingIndicator);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Logger.log(this.getClass().getSimpleName() + " onSaveInstanceState");

    // Every assignment to campaignList is an ArrayList instance or an ArrayList cast, so this cast
    // matches the stored list.
    ArrayList<EntryCampaign> saveInstanceCampaignList = (ArrayList<EntryCampaign>) campaignList;

    outState.putSerializable("saveKeyEntryCampaign", saveInstanceCampaignList);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    Logger.log(this.getClass().getSimpleName() + " onRestoreInstanceState");
    ArrayList<EntryCampaign> saveInstnceCampaignList = (ArrayList<EntryCampaign>) savedInstanceState.getSerializable("saveKeyEntryCampaign");

    // When no saved list exists, the list and adapter built in onCreate are kept.
    if (saveInstnceCampaignList != null) {
      campaignList = saveInstnceCampaignList;
      // A new adapter is built because the restored list is a different object from the one the
      // current adapter was given.
      listAdapter = new CancelCampaignAdapter(this, 0, campaignList);
      cancelCampaignlistView.setAdapter(listAdapter);
      listAdapter.notifyDataSetChanged();
    }
  }

  /**
   * BackRey が押された場合
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the back key is handled here; every other key goes to the default handling.
    if (keyCode != KeyEvent.KEYCODE_BACK)
      return super.onKeyDown(keyCode, event);

    // Same result rule as the close area: RESULT_OK once any cancel has succeeded, otherwise
    // RESULT_CANCELED.
    if (campaignCancelled) {
      setResult(Activity.RESULT_OK);
    } else {
      setResult(Activity.RESULT_CANCELED);
    }
    finish();
    // After finish, the activity is also removed from ActivityStack.
    ActivityStack.getInstance().remove(this);
    return false;
  }

  public static Intent createIntent(Context context, ArrayList<EntryCampaign> list) {
    Intent intent = new Intent();
    intent.setClass(context, CancelCampaignActivity.class);
    // Stored under "cancelCampaignList", the key onCreate reads.
    intent.putExtra("cancelCampaignList", list);
    return intent;
  }

  /**
   * close buttonをクリックの場合
   */
  @OnClick(R.id.cancel_campaign_close_area)
  void onClickCloseArea() {
    // Reports RESULT_OK after any successful cancel, and RESULT_CANCELED otherwise, then finishes
    // and leaves ActivityStack, like the back key.
    if (campaignCancelled) {
      setResult(Activity.RESULT_OK);
    } else {
      setResult(Activity.RESULT_CANCELED);
    }
    finish();
    ActivityStack.getInstance().remove(this);
  }

  // ========================================================
  // Private Methods
  // ========================================================

  /**
   * キャンセル前に状態を確認
   */
  private void fetchCampaignStatus(final EntryCampaign entry) {

    // ネットワーク接続チェック
    if (!StringUtils.isNetworkAvailable(context)) {
      // Without a connection no request is made, and the guard is cleared so the user can tap
      // again.
      loadingIndicator.hide();
      DialogHelper.showNetworkErrorDialog(context);
      cancelInProgress = false;
      return;
    }

    // The loading dialog stays up across both requests; the step that ends the chain hides it.
    loadingIndicator.show();

    ApiClient.getCampaignStatus(getApplicationContext(), new ApiCallback<ApiSession>(new ApiCallback2<ApiSession>() {

      @Override
      public void onResponse(Call<ApiSession> call, Response<ApiSession> response) {
        final ApiSession session = response.body();
        // Two error checks apply. The session's own hasError picks a dialog by error code, while
        // an error object whose hasError is true shows its message. Only when neither applies does
        // the cancel request go out.
        if (session.hasError()) {
          loadingIndicator.hide();
          cancelInProgress = false;
          switch (session.error.getErrorCode()) {
            // Each listed code gets its own dialog; for example, API_CLOSE shows the maintenance
            // dialog with the cancel-campaign service-stop text. Codes not listed fall to the
            // unknown-error dialog.
            case APP_VERSION_ERROR:
              DialogHelper.showAppVersionErrorDialog(context);
              break;
            case NONE_LOGIN_SESSION:
              DialogHelper.showLoginErrorDialog(context, session.error.getErrorCode(), false);
              break;
            case LOGIN_SYSTEM_INITIALIZATION:
              DialogHelper.showLoginErrorDialog(context, session.error.getErrorCode(), true);
              break;
            case API_CLOSE:
              DialogHelper.showServiceStopDialog(context, getString(R.string.error_maintenance), getString(R.string.service_stop_cancel_campaign));
              break;
            default:
              DialogHelper.showUnknownErrorDialog(context);
              break;
          }
        } else if (session.error != null && session.error.hasError()) {
          loadingIndicator.hide();
          DialogHelper.showErrorDialog(context, session.error.message);
          cancelInProgress = false;
        } else {
          // OK
          cancelCampaign(entry);
        }
      }

      @Override
      public void onFailure(Call<ApiSession> call, Throwable t) {
        // A transport failure ends the chain with the network error dialog.
        loadingIndicator.hide();
        DialogHelper.showNetworkErrorDialog(context);
        cancelInProgress = false;
      }
    }));
  }

  /**
   * キャンペーンのキャンセル
   */
  private void cancelCampaign(final EntryCampaign entry) {
    // ネットワーク接続チェック
    if (!StringUtils.isNetworkAvailable(context)) {
      // The connection is checked again before the second request, with the same cleanup as in the
      // status check.
      loadingIndicator.hide();
      DialogHelper.showNetworkErrorDialog(context);
      cancelInProgress = false;
      return;
    }
    // If the entry is no longer in the list, the method returns quietly without sending a cancel
    // request, after hiding the dialog and clearing the guard.
    if (!campaignList.contains(entry)) {
      loadingIndicator.hide();
      cancelInProgress = false;
      return;
    }

    ApiClient.cancelCampaign(getApplicationContext(), entry, new ApiCallback<CampaignCancelStatusResponse>(new ApiCallback2<CampaignCancelStatusResponse>() {

      @Override
      public void onResponse(Call<CampaignCancelStatusResponse> call, Response<CampaignCancelStatusResponse> response) {
        CampaignCancelStatusResponse campaignCancelStatusResponse = response.body();
        // Session errors use the same check as in fetchCampaignStatus. These cases use dialog
        // texts written for cancelling.
        if (campaignCancelStatusResponse.hasError()) {
          // セッションエラーの場合
          loadingIndicator.hide();
          cancelInProgress = false;
          // The default case shows a service-stop dialog with text for cancelling, whereas the
          // status check falls back to the unknown-error dialog.
          switch (campaignCancelStatusResponse.error.getErrorCode()) {
            case APP_VERSION_ERROR:
              DialogHelper.showMessageDialog(context, getString(R.string.exsist_latest_version_title), getString(R.string.exsist_latest_version_description_campaign_cancel));
              break;
            case NONE_LOGIN_SESSION:
              DialogHelper.showOptionDialog(context, false, getString(R.string.has_error), getString(R.string.error_relogin_campaign_cancel), getString(R.string.ok));
              break;
            case LOGIN_SYSTEM_INITIALIZATION:
              DialogHelper.showOptionDialog(context, true, getString(R.string.error_change_login_method), getString(R.string.error_relogin_input_id_pass_campaign_cancel), getString(R.string.ok));
              break;
            case API_CLOSE:
              DialogHelper.showServiceStopDialog(context, getString(R.string.error_maintenance), getString(R.string.service_stop_cancel_campaign));
              break;
            default:
              DialogHelper.showServiceStopDialog(context, getString(R.string.has_error), getString(R.string.error_service_stop_cancel_campaign));
              break;
          }
        } else if (campaignCancelStatusResponse.error != null && campaignCancelStatusResponse.error.hasError()) {
          loadingIndicator.hide();
          DialogHelper.showErrorDialog(context, campaignCancelStatusResponse.error.message);
          cancelInProgress = false;
        } else {
          // リストアイテムの削除
          campaignList.remove(entry);
          // Refreshes the list view after the removal; the empty view appears if this was the last
          // entry.
          listAdapter.notifyDataSetChanged();
          // From now on, leaving the screen reports RESULT_OK.
          campaignCancelled = true;
          loadingIndicator.hide();
          cancelInProgress = false;
        }
      }

      @Override
      public void onFailure(Call<CampaignCancelStatusResponse> call, Throwable t) {
        loadingIndicator.hide();
        // The network error dialog appears only when a throwable is present; the loading dialog
        // and the guard are reset in either case.
        if (t != null) {
          DialogHelper.showNetworkErrorDialog(context);
        }
        cancelInProgress = false;
      }
    }));
  }
}
