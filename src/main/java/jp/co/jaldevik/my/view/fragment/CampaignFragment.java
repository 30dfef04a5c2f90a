/*
 * Shows campaigns as a paged pickup-banner header above a sectioned list, built from a
 * campaign-list response that is stored on the application object. Loading runs onCreateView →
 * checkServerStatus → refreshCampaigns → loadCampaignsWithBadge → populateCampaigns →
 * showCampaigns, and each stage stops early on error codes with a dialog. Three flags carry state
 * between callbacks: dataLoaded stops refreshCampaigns once an attempt has finished,
 * refreshPending marks a load cut short by pause, and clickLocked blocks repeat taps while a link
 * opens. Load outcomes are posted as INIT CampaignEvents, and an incoming RELOAD event loads
 * again. A timer started in onResume and stopped in onStop moves the banner forward.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.api.response.ApiSession;
import jp.co.jaldevik.my.api.response.BadgeResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.event.BadgeClearedEvent;
import jp.co.jaldevik.my.event.CampaignEvent;
import jp.co.jaldevik.my.model.Campaign;
import jp.co.jaldevik.my.view.adapter.CampaignAdapter;
import jp.co.jaldevik.my.view.activity.campaign.CampaignRootActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.custom.PinnedSectionListView;
import jp.co.jaldevik.my.view.custom.imageindicator.ImageIndicatorView;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * mListener, used by every long-press path here, is inherited from the base class; each path
 * passes CampaignCategory with index 0 to open the category page.
 */
public class CampaignFragment extends BaseMainCategoryFragment
	implements View.OnLongClickListener, CampaignAdapter.CampaignAdapterListener {

  public static CampaignFragment newInstance() {
    return new CampaignFragment();
  }

  /**
   * Shown when the response has no categories, and hidden when the user declines a retry after a
   * network failure.
   */
  @BindView(R.id.campaign_empty_txt) TextView emptyTxt;

  private MyApplication app;

  /**
   * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
   * RefreshTask's posts run there and not on the Timer's own thread.
   */
  private Handler handler = new Handler();
  /**
   * Created in onResume and cancelled in onStop, in onDestroy and before each replacement, so at
   * most one banner timer exists at a time.
   */
  private Timer refreshTimer;
  private ImageIndicatorView imageIndicator;
  private CampaignAdapter adapter;
  private LinearLayout loadingLayout;

  private Unbinder unbinder;
  private LoadingDialog loadingDialog;

  /**
   * Used both for screen logging and for the server status check.
   */
  private AppConstants.ScreenId screenType = AppConstants.ScreenId.CAMPAIGN_TOP;

  /**
   * Set false by sendInitEvent and set true again when any CampaignEvent arrives; while it is
   * false, returning to the foreground posts the INIT event again.
   */
  private boolean eventReady = true;
  /**
   * Holds the last flag passed to sendInitEvent: true after a successful or empty load, false
   * after errors, messages or failures.
   */
  private boolean reloadFlag = true;
  /**
   * Category chosen in selectCategory, kept across reloads so populateCampaigns can apply the
   * filter again; null means the full list.
   */
  private String selectedCategory;

  /**
   * Set true when any load attempt ends (success, error, message or network failure);
   * refreshCampaigns returns at once while it is true, until reloadCampaigns, request code 1001 or
   * the retry button resets it.
   */
  private boolean dataLoaded;
  /**
   * Set in onPause when the fragment leaves the top page before loading finishes, so onResume
   * starts the load again.
   */
  private boolean refreshPending;
  /**
   * Set by each tap handler before a link opens; cleared on resume, on an empty URL, after an
   * external browser opens, when openWebPage's request returns, or by dismissLoadingDialog.
   */
  private boolean clickLocked;

  /**
   * Maps category name to its position among categories whose items are non-null; buildCampaigns
   * reads it for ordering and populateCampaigns checks it to see whether the selection still
   * exists.
   */
  private HashMap<String, Integer> categoryIndexMap;

  /**
   * Catches a long press on the list area and forwards it as a category long click unless a link
   * is already opening.
   */
  GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
    @Override public void onLongPress(MotionEvent e) {
      if (clickLocked)
        return;

      if (mListener != null)
        mListener.onCategoryLongClick(CategoryTypes.CategoryType.CampaignCategory, 0);
    }
  };

  @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_campaign, container, false);
    unbinder = ButterKnife.bind(this, view);
    app = (MyApplication) getActivity().getApplication();

    // Drops any stored session before loading; later list building reads the session back through
    // app.getApiSession().
    app.setApiSession(null);
    // Without account info, the bare layout is returned with no listeners, adapter or load;
    // adapter stays null, so later refreshCampaigns calls return early.
    if (app.getAccountInfo() == null)
      return view;

    PinnedSectionListView listView = (PinnedSectionListView) view.findViewById(R.id.campaign_list);
    LinearLayout emptyLayout = (LinearLayout) view.findViewById(R.id.campaign_disable_area);
    // The list shows this layout when its adapter has no rows, which is the case when
    // showCampaigns receives an empty list.
    listView.setEmptyView(emptyLayout);

    View header =
        getActivity().getLayoutInflater().inflate(R.layout.list_item_header_campaign, null);
    imageIndicator = (ImageIndicatorView) header.findViewById(R.id.indicate_view);
    imageIndicator.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {
      @Override public void onItemClick(View view, int pos, Campaign responseData) {

        if (!isForeground())
          return;

        if (clickLocked)
          return;

        // Locks before opening so that taps made during openWebPage's request open nothing more.
        clickLocked = true;

        if (StringUtils.isNotEmpty(responseData.getLinkUrl())) {
          // The true argument marks the label as a banner tap; list rows pass false.
          openLink(responseData.getLinkUrl(), responseData.isExternalLink());
          AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.CAMPAIGN_CLICK,
              StringUtils.buildCampaignLabel(true, responseData.getSerialNumber(),
                  responseData.getEventCode()));
        } else
          clickLocked = false;
      }
    });

    imageIndicator.setOnItemLongClickListener(new ImageIndicatorView.OnItemLongClickListener() {
      @Override public void onItemLongClick(View v) {
        if (!isForeground())
          return;

        if (clickLocked)
          return;

        clickLocked = true;

        if (mListener != null)
          mListener.onCategoryLongClick(CategoryTypes.CategoryType.CampaignCategory, 0);
      }
    });

    // The header is position 0 of the list, so list positions run one ahead of the adapter's own
    // indexes.
    listView.addHeaderView(header);
    listView.setHeaderDividersEnabled(false);

    adapter = new CampaignAdapter(getActivity(), 0, new ArrayList<Campaign>(), this);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (!isForeground())
          return;

        if (clickLocked)
          return;

        clickLocked = true;

        // parent.getAdapter() is the list's header-aware adapter, so this position, which counts
        // the banner header, still maps to the right adapter row.
        Campaign data = (Campaign) (parent.getAdapter()).getItem(position);
        if (StringUtils.isNotEmpty(data.getLinkUrl())) {
          openLink(data.getLinkUrl(), data.isExternalLink());
          AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.CAMPAIGN_CLICK,
              StringUtils.buildCampaignLabel(false, data.getSerialNumber(), data.getEventCode()));
        } else
          clickLocked = false;
      }
    });

    // A long press on the root view opens the category page; returning true consumes the event.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        if (mListener != null)
          mListener.onCategoryLongClick(CategoryTypes.CategoryType.CampaignCategory, 0);
        return true;
      }
    });

    // The detector only reacts to long presses; onTouch returns its result, so events it does not
    // consume still reach the list for scrolling and clicks.
    final GestureDetector gd = new GestureDetector(getActivity(), gestureListener);
    listView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return gd.onTouchEvent(event);
      }
    });

    loadingLayout = (LinearLayout) view.findViewById(R.id.parts_loading_layout);

    // Starts the load chain; the list fills only after the status check and campaign-list requests
    // return.
    checkServerStatus();

    return view;
  }

  @Override public void onResume() {
    super.onResume();

    // Releases any lock left by a tap, for example when returning from the web view or the
    // browser.
    clickLocked = false;

    MyApplication app = MyApplication.from(this.getContext());

    // An ordinary resume sends the screen log again if data was loaded or pending; a return from
    // the background instead re-posts an INIT event that no CampaignEvent has yet answered.
    if (app.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
      if ((dataLoaded || refreshPending))
        if (isOnCampaignTop())
          fetchCampaigns();
    } else {
      if (!eventReady)
        EventBus.getDefault().post(
            new CampaignEvent(CampaignEvent.CampaignEventType.INIT, reloadFlag));
    }

    // Restarts a load interrupted by onPause; refreshCampaigns still returns early if dataLoaded
    // has been set since.
    if (refreshPending) {
      if (isOnCampaignTop())
        refreshCampaigns(false);
    }

    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }
    // Advances the pickup banner every three seconds
    RefreshTask refreshTask = new RefreshTask();
    // Daemon timer, so it does not keep the process alive; the first tick comes 3000 ms after
    // resume, then one every 3000 ms.
    refreshTimer = new Timer(true);
    refreshTimer.schedule(refreshTask, 3000L, 3000L);
  }

  @Override public void onPause() {
    super.onPause();
    // Only while loading is unfinished on the top page: marks the load for restart and pauses the
    // session manager.
    if (!dataLoaded)
      if (isOnCampaignTop()) {
        refreshPending = true;
        SessionManager.getInstance().pause();
      }
  }

  @Override public void onStop() {
    super.onStop();
    // Stops the banner while the fragment is not visible; onResume creates a fresh timer.
    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1001 is the request code openWebPage uses for the web view; on return both flags are cleared
    // so refreshCampaigns runs a full reload.
    if (requestCode == 1001) {
      dataLoaded = false;
      refreshPending = false;
      refreshCampaigns(false);
    }
  }

  @Override public boolean onLongClick(View v) {
    // Only the empty-text view is handled here; returning false for other views lets them handle
    // the long press themselves.
    switch (v.getId()) {
      case R.id.campaign_empty_txt:

        if (mListener != null)
          mListener.onCategoryLongClick(CategoryTypes.CategoryType.CampaignCategory, 0);

        return true;
      default:
        return false;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Closes a loading dialog still open from openWebPage.
    InquiryNavigator.dismiss(loadingDialog);

    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }
  }

  /**
   * Rebuilds the full sorted list from the stored session on each call, then filters it: the
   * required-registration label keeps campaigns with sign "1", position 0 keeps all, and any other
   * position keeps exact category-name matches.
   */
  @Override public void selectCategory(int pos, String category) {
    trackCategory(category);

    selectedCategory = category;
    // Serial numbers come from this full sorted list, so a filtered row keeps its position in the
    // full list in its click label.
    List<Campaign> campaigns = getSortedCampaigns();

    if (getString(R.string.required_registration).equals(selectedCategory)) {
      campaigns = filterRequiredRegistration(campaigns);
    } else if (pos != 0) {
      campaigns = filterByCategory(campaigns, selectedCategory);
    }

    showCampaigns(campaigns);
  }

  private void trackCategory(String category) {
    AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.CAMPAIGN_CATEGORY, category);
  }

  @Override public void openCategoryPage() {
    if (mListener != null)
      mListener.onCategoryLongClick(CategoryTypes.CategoryType.CampaignCategory, 0);
  }

  public void fetchCampaigns() {
    ApiClient.sendScreenLog(getActivity().getApplicationContext(), screenType);
    AnalyticsTracker.sendScreen(screenType.getValue());
  }

  /**
   * Runs on the main thread; any CampaignEvent marks the last INIT as answered, and only RELOAD
   * also loads again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(CampaignEvent event) {
    eventReady = true;
    if (event.getType() == CampaignEvent.CampaignEventType.RELOAD)
      refreshCampaigns(false);
  }

  /**
   * Same reset as the web-view return: clears both flags so refreshCampaigns is not skipped.
   */
  public void reloadCampaigns() {
    dataLoaded = false;
    refreshPending = false;
    refreshCampaigns(false);
  }

  /**
   * Version and login error codes end with a dialog; any other error code, a success or a network
   * failure all go on to refreshCampaigns.
   */
  private void checkServerStatus() {
    AnalyticsTracker.sendScreen(screenType.getValue());
    ApiClient.checkScreenStatus(getActivity().getApplicationContext(), screenType,
        new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
          @Override public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            ApiResponse data = response.body();
            if (isDetached() || getActivity() == null)
              return;

            if (data.hasError()) {
              switch (data.error.getCode()) {
                case APP_VERSION_ERROR:
                  DialogHelper.showAppVersionError(getActivity());
                  return;
                case NONE_LOGIN_SESSION:
                  DialogHelper.showLoginError(getActivity(), data.error.getCode(), false);
                  return;
                case LOGIN_SYSTEM_INITIALIZATION:
                  DialogHelper.showLoginError(getActivity(), data.error.getCode(), true);
                  return;
                default:
                  break;
              }
            }
            refreshCampaigns(false);
          }

          @Override public void onFailure(Call<ApiResponse> call, Throwable t) {
            if (isDetached() || getActivity() == null)
              return;

            refreshCampaigns(false);
          }
        }));
  }

  /**
   * isFetch adds only screen logging; the data request is skipped when a load has already finished
   * or the view was never set up.
   */
  public void refreshCampaigns(boolean isFetch) {

    if (isFetch)
      fetchCampaigns();

    if (dataLoaded || adapter == null)
      return;

    setLoadingVisible(true);
    // Empties the list and shows the spinner before the request, so stale rows are not shown while
    // it runs.
    adapter.clear();
    adapter.notifyDataSetChanged();

    ApiClient.fetchCampaignList(getActivity().getApplicationContext(),
        new ApiCallback<ApiSession>(new ApiCallback2<ApiSession>() {
          @Override
          public void onResponse(Call<ApiSession> call, Response<ApiSession> response) {
            ApiSession data = response.body();
            if (isDetached() || getActivity() == null)
              return;

            setLoadingVisible(false);

            if (data.hasError()) {
              // Any error counts as a finished attempt, so later refresh calls do nothing until a
              // reset; version and login errors return without posting INIT, while API_CLOSE and
              // other codes post INIT with false.
              dataLoaded = true;
              switch (data.error.getCode()) {
                case APP_VERSION_ERROR:
                  DialogHelper.showAppVersionError(getActivity());
                  return;
                case NONE_LOGIN_SESSION:
                  DialogHelper.showLoginError(getActivity(), data.error.getCode(), false);
                  return;
                case LOGIN_SYSTEM_INITIALIZATION:
                  DialogHelper.showLoginError(getActivity(), data.error.getCode(), true);
                  return;
                case API_CLOSE:
                  DialogHelper.showApiClosed(getActivity());
                  sendInitEvent(false);
                  return;
                default:
                  DialogHelper.showSystemError(getActivity());
                  sendInitEvent(false);
                  return;
              }
            }

            // A server message is treated as a final result: it is shown, no list is built, and
            // INIT is posted with false.
            if (data.result.hasMessage()) {
              dataLoaded = true;
              DialogHelper.showMessage(getActivity(), data.result.message);
              sendInitEvent(false);
              return;
            }

            // Stored here because populateCampaigns, getSortedCampaigns and buildCategoryNames all
            // read the session back from the application.
            app.setApiSession(data);

            // With categories, loadCampaignsWithBadge sets dataLoaded and fills the list; with
            // none, the empty text shows and INIT is still posted with true.
            if (data.result.categories != null && !data.result.categories.isEmpty())
              loadCampaignsWithBadge();
            else {
              dataLoaded = true;

              emptyTxt.setVisibility(View.VISIBLE);
              sendInitEvent(true);
            }
          }

          @Override public void onFailure(Call<ApiSession> call, Throwable t) {
            if (isDetached() || getActivity() == null)
              return;
            // Marked finished so nothing else reloads on its own; the retry button clears both
            // flags and loads again, while cancel hides the empty text and posts INIT with false.
            dataLoaded = true;
            setLoadingVisible(false);

            DialogHelper.showRetryDialog(getActivity(), new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dataLoaded = false;
                refreshPending = false;
                refreshCampaigns(false);
              }
            }, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                emptyTxt.setVisibility(View.GONE);
                sendInitEvent(false);
              }
            });
          }
        }));
  }

  /**
   * Casts the host, so this fragment relies on running inside CampaignRootActivity.
   */
  private boolean isOnCampaignTop() {
    return ((CampaignRootActivity) getActivity()).currentPage
        == CampaignRootActivity.CampaignPage.CAMPAIGN_TOP;
  }

  private void setLoadingVisible(boolean b) {
    if (loadingLayout != null)
      loadingLayout.setVisibility(b ? View.VISIBLE : View.GONE);
  }

  private void openLink(String linkUrl, boolean externalLink) {
    // An external link opens the browser and unlocks at once; an internal link stays locked until
    // openWebPage's request returns.
    if (externalLink) {
      InquiryNavigator.openExternalBrowser(getActivity(), linkUrl);
      clickLocked = false;
    } else
      openWebPage(linkUrl);
  }

  /**
   * Requests the campaign list again only to check the session and server state before opening the
   * page; the response is not stored, and only its error code and message are used.
   */
  public void openWebPage(final String url) {
    loadingDialog = new LoadingDialog(getActivity());
    loadingDialog.show();
    ApiClient.fetchCampaignList(getActivity().getApplicationContext(),
        new ApiCallback<ApiSession>(new ApiCallback2<ApiSession>() {
          @Override
          public void onResponse(Call<ApiSession> call, Response<ApiSession> response) {
            ApiSession data = response.body();
            if (isDetached() || getActivity() == null)
              return;

            // Dismisses and unlocks before reading the result, so every outcome of the request
            // leaves taps enabled.
            loadingDialog.dismiss();
            clickLocked = false;
            if (data.hasError()) {
              switch (data.error.getCode()) {
                case APP_VERSION_ERROR:
                  DialogHelper.showAppVersionError(getActivity());
                  return;
                case NONE_LOGIN_SESSION:
                  DialogHelper.showLoginError(getActivity(), data.error.getCode(), false);
                  return;
                case LOGIN_SYSTEM_INITIALIZATION:
                  DialogHelper.showLoginError(getActivity(), data.error.getCode(), true);
                  return;
                case API_CLOSE:
                  DialogHelper.showApiClosed(getActivity());
                  return;
                default:
                  DialogHelper.showSystemError(getActivity());
                  return;
              }
            }

            if (data.result.hasMessage()) {
              DialogHelper.showMessage(getActivity(), data.result.message);
              return;
            }

            Intent i = CustomWebViewActivity.createIntent(getActivity().getApplicationContext(),
                false, url);
            // Request code 1001 makes onActivityResult reload the list when the web view returns.
            startActivityForResult(i, 1001);

            ActivityStack.getInstance().add(getActivity());
          }

          @Override public void onFailure(Call<ApiSession> call, Throwable t) {
            if (isDetached() || getActivity() == null)
              return;
            loadingDialog.dismiss();
            clickLocked = false;
            DialogHelper.showConnectionError(getActivity());
          }
        }));
  }

  /**
   * Called from outside to close the dialog and release the tap lock together.
   */
  public void dismissLoadingDialog() {
    InquiryNavigator.dismiss(loadingDialog);
    clickLocked = false;
  }

  private void populateCampaigns() {

    // Must run before buildCampaigns, which reads this map for each campaign's category order
    // number.
    categoryIndexMap = buildCategoryIndexMap(app.getApiSession().result.categories);
    List<Campaign> campaigns = buildCampaigns(app.getApiSession().result.categories);
    // Null only when the response has no category list.
    if (campaigns == null)
      return;

    List<Campaign> campaignPickups = new ArrayList<>();
    for (Campaign campaign : campaigns) {
      if (campaign.isPickup())
        campaignPickups.add(campaign);
    }

    imageIndicator.clearItems();

    // Swiping is held when there are zero or one pickups.
    imageIndicator.getViewPager().setSwipeHold(campaignPickups.size() <= 1);

    if (campaignPickups.size() > 0) {
      imageIndicator.setVisibility(View.VISIBLE);

      // Banner height is computed from the pickups and written into the layout params before the
      // layout is applied.
      int h = imageIndicator.setupLayoutByCampaigns(campaignPickups);
      ViewGroup.LayoutParams params = imageIndicator.getLayoutParams();
      params.height = h;
      imageIndicator.setLayoutParams(params);

      imageIndicator.applyLayout();
      imageIndicator.updateIndicators();
    } else {
      imageIndicator.setVisibility(View.GONE);
    }

    adapter.setCategories(buildCategoryNames(app.getApiSession().result.categories));

    // Applies the saved selection again. Example: if "A" was selected and the new response has no
    // category "A", the selection is cleared and the full sorted list is shown; a
    // required-registration selection with no qualifying campaign falls back the same way.
    List<Campaign> list = getSortedCampaigns();
    // getString throws IllegalStateException once the fragment is detached; the catch then leaves
    // the list as it was.
    try {
      if (getString(R.string.required_registration).equals(selectedCategory)) {
        list = filterRequiredRegistration(campaigns);
        if (list.size() == 0) {
          clearSelectedCategory();
          list = getSortedCampaigns();
        }
      } else if (categoryIndexMap.containsKey(selectedCategory)) {
        list = filterByCategory(list, selectedCategory);
      } else {
        clearSelectedCategory();
      }
      showCampaigns(list);
    } catch (IllegalStateException ignored) {
    }
  }

  /**
   * Resets the adapter's highlight to position 0, the unfiltered view.
   */
  private void clearSelectedCategory() {
    selectedCategory = null;
    adapter.setSelectedPosition(0);
    adapter.setSelectedCategory((String) null);
  }

  private void showCampaigns(List<Campaign> list) {
    adapter.clear();

    // The SECTION row is inserted at index 0 only when there are campaigns; an empty list leaves
    // the adapter empty so the empty view can show.
    if (list.size() > 0) {
      for (Campaign campaign : list)
        adapter.add(campaign);

      // Section header row at the top of the list
      Campaign headers = new Campaign();
      headers.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
      adapter.insert(headers, 0);
    }

    adapter.notifyDataSetChanged();
  }

  /**
   * Flattens categories into campaigns in response order, skipping categories with null items.
   * Example: A with two items, B with null items and C with one item give A, A, C with order
   * numbers 0, 0, 1.
   */
  private List<Campaign> buildCampaigns(List<ApiSession.CampaignListData.CampaignCategory> c) {
    List<Campaign> campaigns = new ArrayList<>();
    if (c == null)
      return null;

    for (ApiSession.CampaignListData.CampaignCategory category : c) {
      if (category.items == null)
        continue;

      Integer orderNo = 0;
      // Order number falls back to 0 when the name is not in the map.
      if (categoryIndexMap.containsKey(category.name))
        orderNo = categoryIndexMap.get(category.name);

      for (ApiSession.CampaignListData.CampaignCategory.CampaignItem item : category.items)
        campaigns.add(toCampaign(item, category.name, orderNo));
    }

    return campaigns;
  }

  /**
   * Keeps input order; campaigns with a null category name never match.
   */
  private List<Campaign> filterByCategory(List<Campaign> campaigns, String category) {
    List<Campaign> list = new ArrayList<>();

    for (Campaign campaign : campaigns) {
      if (campaign.getCategoryName() == null || !campaign.getCategoryName().equals(category))
        continue;

      list.add(campaign);
    }

    return list;
  }

  private List<Campaign> filterRequiredRegistration(List<Campaign> campaigns) {
    List<Campaign> list = new ArrayList<>();

    for (Campaign campaign : campaigns) {
      // Only the exact string "1" qualifies; the result is sorted with the same comparator as the
      // full list.
      if ("1".equals(campaign.getCampaignOuboSign()))
        list.add(campaign);
    }

    Collections.sort(list, campaignComparator);

    return list;
  }

  /**
   * Names follow response order, skipping categories with null items; the required-registration
   * label is added last, and only when at least one campaign qualifies.
   */
  private List<String> buildCategoryNames(List<ApiSession.CampaignListData.CampaignCategory> c) {
    List<String> categories = new ArrayList<>();
    if (c == null)
      return null;

    for (ApiSession.CampaignListData.CampaignCategory category : c) {
      if (category.items == null)
        continue;

      categories.add(category.name);
    }

    if (filterRequiredRegistration(getSortedCampaigns()).size() > 0) {
      categories.add(getContext().getString(R.string.required_registration));
    }

    return categories;
  }

  private HashMap<String, Integer> buildCategoryIndexMap(
      List<ApiSession.CampaignListData.CampaignCategory> categories) {
    HashMap<String, Integer> category = new HashMap<>();
    if (categories == null)
      return null;

    // Counts only categories that have items, so indexes stay consecutive. Example: A, B with null
    // items and C give A→0 and C→1.
    int i = 0;
    for (ApiSession.CampaignListData.CampaignCategory c : categories) {
      if (c.items == null)
        continue;

      category.put(c.name, i);
      i++;
    }

    return category;
  }

  private void loadCampaignsWithBadge() {

    setLoadingVisible(true);

    // When the flag is set, the campaign badge is cleared on the server before the list is filled;
    // either branch ends with dataLoaded set, the list filled and an INIT event.
    if (app.isFlagged()) {
      AnalyticsTracker.sendEventWithScreen(AnalyticsTracker.AnalyticsEvent.BADGE_TAP,
          AnalyticsTracker.BadgeCategory.CAMPAIGN.getValue(), screenType.getValue());

      ApiClient.clearBadge(getActivity().getApplicationContext(), AppConstants.BadgeKind.CP_BADGE,
          new ApiCallback<BadgeResponse>(new ApiCallback2<BadgeResponse>() {
            @Override
            public void onResponse(Call<BadgeResponse> call, Response<BadgeResponse> response) {
              BadgeResponse data = response.body();
              if (isDetached() || getActivity() == null)
                return;

              dataLoaded = true;
              setLoadingVisible(false);

              // Only a response with no error hides the navigation badge image in the host layout
              // and announces the clear.
              if (data.error == null) {
                app.setFlagged(false);
                getActivity().findViewById(R.id.mainnavigation_bar_campaign_badge_img)
                    .setVisibility(View.GONE);

                EventBus.getDefault().post(new BadgeClearedEvent());
              }

              populateCampaigns();
              sendInitEvent(true);
            }

            @Override
            public void onFailure(Call<BadgeResponse> call, Throwable t) {
              if (isDetached() || getActivity() == null)
                return;
              dataLoaded = true;
              setLoadingVisible(false);

              // A failed badge request still shows the campaigns but posts INIT with false.
              populateCampaigns();
              sendInitEvent(false);
            }
          }));
    } else {
      dataLoaded = true;
      setLoadingVisible(false);

      populateCampaigns();
      sendInitEvent(true);
    }
  }

  private Campaign toCampaign(ApiSession.CampaignListData.CampaignCategory.CampaignItem item,
      String categoryName, Integer categoryOrderNo) {
    Campaign campaign = new Campaign();
    campaign.setCategoryName(categoryName);
    campaign.setCategoryOrderNo(categoryOrderNo);
    campaign.setCampaignName(item.campaignName);
    campaign.setMainPrize(item.mainPrize);
    campaign.setCampaignStartPeriod(item.startPeriod);
    campaign.setCampaignEndPeriod(item.endPeriod);
    campaign.setThumbnailUrl(item.thumbnailUrl);
    campaign.setIsShowNewIcon(item.showNewIcon);
    campaign.setLinkUrl(item.linkUrl);
    // Copied only when present, so the Campaign otherwise keeps its default for this field.
    if (item.externalLink != null)
      campaign.setIsExternalLink(item.externalLink);
    campaign.setIsPickup(item.pickup);
    campaign.setPickupImageUrl(item.pickupImageUrl);
    campaign.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
    campaign.setCopyright(item.copyright);
    campaign.setEventCode(item.eventCode);
    campaign.setCampaignOuboSign(item.ouboSign);
    return campaign;
  }

  /**
   * eventReady stays false until a CampaignEvent comes back through onEventMainThread; the stored
   * flag is reused when onResume posts again.
   */
  private void sendInitEvent(boolean flag) {
    eventReady = false;
    reloadFlag = flag;
    EventBus.getDefault().post(new CampaignEvent(CampaignEvent.CampaignEventType.INIT, reloadFlag));
  }

  /**
   * Raw comparator shared by getSortedCampaigns and filterRequiredRegistration.
   */
  private Comparator campaignComparator = new Comparator() {
    @Override public int compare(Object object1, Object object2) {
      return compareCampaigns((Campaign) object1, (Campaign) object2);
    }

    // Newest start period first, campaigns without one last, then by category order
    public int compareCampaigns(Campaign firstCampaign, Campaign secondCampaign) {
      if (firstCampaign != null && secondCampaign != null) {
        final String fromDate = firstCampaign.getCampaignStartPeriod();
        final String toDate = secondCampaign.getCampaignStartPeriod();
        if (!StringUtils.isEmpty(fromDate) && !StringUtils.isEmpty(toDate)) {
          // Start periods are compared as strings in reverse, so "b" sorts before "a"; a campaign
          // that has a start period sorts before one that lacks it.
          int c = toDate.compareTo(fromDate);
          if (c != 0) {
            return c;
          }
        } else if (!StringUtils.isEmpty(toDate)) {
          return 1;
        } else if (!StringUtils.isEmpty(fromDate)) {
          return -1;
        }

        Integer fromOrderNo = firstCampaign.getCategoryOrderNo();
        Integer toOrderNo = secondCampaign.getCategoryOrderNo();
        // Reversed too: a campaign from category 1 sorts before one from category 0; this is
        // reached when start periods are equal or both are missing.
        return toOrderNo.compareTo(fromOrderNo);
      } else {
        return 0;
      }
    }
  };

  private List<Campaign> getSortedCampaigns() {

    // Builds fresh Campaign objects from the stored session on each call; categoryIndexMap must
    // already be built by populateCampaigns.
    List<Campaign> campaigns = buildCampaigns(app.getApiSession().result.categories);

    if (campaigns.size() == 0)
      return campaigns;

    Collections.sort(campaigns, campaignComparator);

    // Numbers campaigns 1 to n in sorted order, for example 1, 2 and 3 for three campaigns; these
    // serials go into the click analytics labels.
    int idx = 0;
    for (Campaign campaign : campaigns) {
      idx++;
      campaign.setSerialNumber(idx);
    }

    return campaigns;
  }

  // Moves the pickup banner to its next page on the main thread
  private class RefreshTask extends TimerTask {
    @Override public void run() {
      // The task runs on the Timer's own thread, so the banner scroll is posted to the handler's
      // looper.
      handler.post(new Runnable() {
        public void run() {
          // The view may be gone (unbound) by the time a tick posted before onStop runs.
          if (imageIndicator != null) {
            imageIndicator.scrollToNext();
          }
        }
      });
    }
  }
}
