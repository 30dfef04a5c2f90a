/*
 * Shows the user's entry campaigns as a sectioned list built from the campaign data cached in the
 * application's ApiSession. A CampaignEvent of type INIT drives reloadList, which either clears
 * the list or groups the session's entry items under acceptance, lottery and entry headers. It
 * also keeps the cancelable entries for the cancel screen. onResume calls loadCampaigns when the
 * host's entry page is selected, and that call asks the host CampaignRootActivity to refresh only
 * while no list has been built yet. Tapping a row opens its link, either directly or, for internal
 * links, in a web view after a campaign list call succeeds, and clickLocked blocks further taps
 * and long presses meanwhile.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiSession;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.event.CampaignEvent;
import jp.co.jaldevik.my.model.EntryCampaign;
import jp.co.jaldevik.my.view.adapter.EntryCampaignAdapter;
import jp.co.jaldevik.my.view.activity.campaign.CampaignRootActivity;
import jp.co.jaldevik.my.view.activity.campaign.CancelCampaignActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Long presses on the root view, on list rows and on the empty area all report the same thing to
 * the inherited listener: a campaign category long click for page 1.
 */
public class EntryCampaignFragment extends BaseMainCategoryFragment implements View.OnLongClickListener {
    private Unbinder unbinder;
    private MyApplication myApplication;
    private ListView entryCampaignList;
    private EntryCampaignAdapter adapter;
    private LinearLayout loadingLayout;
    /**
     * Holds only the cancelable ENTRY campaigns, not the displayed rows, and is passed to the
     * cancel screen; it stays null until the first reloadList, which is what loadCampaigns checks.
     */
    private ArrayList<EntryCampaign> entryCampaigns;
    @BindView(R.id.entry_campaign_empty_area)
    LinearLayout entryCampaignEmptyArea;
    private LoadingDialog loadingDialog;
    /**
     * Set when a row is tapped and cleared when link handling ends, in onResume, or in
     * dismissLoading; while set, further taps and list long presses are ignored.
     */
    private boolean clickLocked;

    public static EntryCampaignFragment newInstance() {
        return new EntryCampaignFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry_campaign, container, false);
        unbinder = ButterKnife.bind(this, view);
        myApplication = (MyApplication) getActivity().getApplication();

        entryCampaignList = (ListView) view.findViewById(R.id.entry_campaign_list);

        LinearLayout emptyArea = (LinearLayout) view.findViewById(R.id.entry_campaign_empty_area);
        // The list shows this view by itself whenever the adapter is empty; it is the same view
        // that ButterKnife binds to entryCampaignEmptyArea.
        entryCampaignList.setEmptyView(emptyArea);

        // Starts empty; reloadList is the only place that fills it.
        adapter = new EntryCampaignAdapter(getActivity(), 0, new ArrayList<EntryCampaign>());
        adapter.setListener(new EntryCampaignAdapter.CampaignAdapterListener() {
            @Override
            public void onCancel() {
                // Hands the cancelable entries from the last reload to the cancel screen; request
                // code 1000 is matched in onActivityResult, which refreshes only on RESULT_OK.
                Intent intent = CancelCampaignActivity
                        .createIntent(getActivity().getApplicationContext(), entryCampaigns);
                // キャンセル画面
                startActivityForResult(intent, 1000);
                ActivityStack.getInstance().push(getActivity());
            }

            @Override
            public boolean onLongClick() {
                // Returns false when no listener is set, so the long click is left unconsumed.
                if (mListener != null) {
                    mListener.onCategoryLongClick(CategoryTypes.CategoryType.CampaignCategory, 1);
                    return true;
                }
                return false;
            }
        });
        entryCampaignList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are dropped while the fragment is not in the foreground, and also while an
                // earlier tap is still being handled.
                if(!isForeground()) {
                    return;
                }
                if (clickLocked) {
                    return;
                }
                // The lock is taken before the row is inspected; rows without a link URL, such as
                // headers, release it at once, so tapping them does nothing.
                clickLocked = true;
                EntryCampaign entryCampaign = (EntryCampaign) parent.getAdapter().getItem(position);
                if (StringUtils.isNotEmpty(entryCampaign.getLinkUrl())) {
                    openLink(entryCampaign.getLinkUrl(), entryCampaign.isExternalLink());
                } else {
                    clickLocked = false;
                }
            }
        });
        entryCampaignList.setAdapter(adapter);
        // Long presses on the fragment's root view are always consumed, even when no listener is
        // set.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onCategoryLongClick(CategoryTypes.CategoryType.CampaignCategory, 1);
                }
                return true;
            }
        });
        // Long presses on list rows are caught through this detector; the touch listener returns
        // the detector's result, so the list keeps its own tap handling whenever the detector does
        // not consume the event.
        GestureDetector gestureDetector = new GestureDetector(getActivity(), longPressListener);
        entryCampaignList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return gestureDetector.onTouchEvent(ev);
            }
        });

        // May be null if the layout lacks the id, which is why setLoadingVisible checks it.
        loadingLayout = (LinearLayout) view.findViewById(R.id.parts_loading_layout);

        return view;
    }
    /**
     * With isReload false the list is emptied, the empty area is hidden and entryCampaigns becomes
     * an empty list; with true the rows are rebuilt from the session. Example: items with statuses
     * ENTRY (cancelable), LOTTERY and ACCEPTANCE give the rows acceptance header, acceptance item,
     * lottery header, lottery item, entry header with the cancel button, entry item, and
     * entryCampaigns holds only that entry item.
     */
    private void reloadList(boolean isReload) {
        if (!isReload) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            setLoadingVisible(false);
            entryCampaignEmptyArea.setVisibility(View.GONE);
            entryCampaigns = new ArrayList<>();
            return;
        }

        List<ApiSession.CampaignListData.EntryCampaignItem> source =
                myApplication.getApiSession() != null ? myApplication.getApiSession().result.entryItems : null;
        if (source == null || source.isEmpty()) {
            setLoadingVisible(false);
            adapter.clear();
            adapter.notifyDataSetChanged();
            entryCampaignEmptyArea.setVisibility(View.VISIBLE);
            entryCampaigns = new ArrayList<>();
            return;
        }

        // The loading layout is shown and hidden again within this same synchronous pass.
        setLoadingVisible(true);

        List<EntryCampaign> campaigns = buildSectionedList(myApplication.getApiSession().result.entryItems);
        this.entryCampaigns = filterCancelable(campaigns);

        setLoadingVisible(false);
        adapter.clear();
        // campaigns is null only when the session items are null, and that case has already
        // returned above.
        if (campaigns != null) {
            for (EntryCampaign ec : campaigns) {
                adapter.add(ec);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InquiryNavigator.dismiss(loadingDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        clickLocked = false;
        // Nothing is reloaded when the process state is RETURNED_TO_FOREGROUND, or when the host
        // shows a page other than the entry campaigns.
        if (MyApplication.from(getContext()).getProcessState()!= MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            if (isCampaignTabSelected()) {
                loadCampaigns();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls entryCampaignEmptyArea, so reloadList must not run between onDestroyView
        // and the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens opened from here trigger a host refresh: the cancel screen (1000) only on
        // RESULT_OK, the web view (1001) on any result.
        if (requestCode == 1000) {
            if (resultCode == getActivity().RESULT_OK) {
                refreshCampaignRoot();
            }
        } else if (requestCode == 1001) {
            refreshCampaignRoot();
        }
    }
    @Override
    public boolean onLongClick(View v) {
        // Only the empty area is handled; any other view id is left unconsumed.
        if (v.getId() != R.id.entry_campaign_empty_area) {
            return false;
        }
        if (mListener != null) {
            mListener.onCategoryLongClick(CategoryTypes.CategoryType.CampaignCategory, 1);
        }
        return true;
    }
    /**
     * Reports the screen view on every call, but asks the host for fresh data only while
     * entryCampaigns is null; after any reloadList, even one that finds nothing, it is non-null
     * and only the report is sent.
     */
    public void loadCampaigns() {
        // 画面表示を通知
        AppConstants.ScreenId screenId = AppConstants.ScreenId.ENTRY_CAMPAIGN;
        ApiClient.fetchScreen(getActivity().getApplicationContext(), screenId);
        AnalyticsTracker.trackScreen(screenId.getValue());

        if (entryCampaigns == null) {
            refreshCampaignRoot();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CampaignEvent event) {
        // isForceReload selects between rebuilding from the session and clearing the list; events
        // of type RELOAD are received but change nothing.
        if (event.getType() == CampaignEvent.CampaignEventType.INIT) {
            reloadList(event.isForceReload());
        } else if (event.getType() == CampaignEvent.CampaignEventType.RELOAD) {

        }
    }
    private void refreshCampaignRoot() {
        // The cast assumes the fragment is hosted by CampaignRootActivity; the host's onReturned
        // is expected to lead to a new INIT event, which hides the loading layout again in
        // reloadList.
        setLoadingVisible(true);
        ((CampaignRootActivity) getActivity()).onReturned();
    }

    private boolean isCampaignTabSelected() {
        // Uses the same CampaignRootActivity cast as refreshCampaignRoot.
        return ((CampaignRootActivity) getActivity())
                .currentPage == CampaignRootActivity.CampaignPage.ENTRY_CAMPAIGN;
    }
    private void setLoadingVisible(boolean visible) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void openLink(String linkUrl, boolean isExternalLink) {
        // External links open right away and release the lock here; internal links keep it until
        // openWebPage's callback runs.
        if (isExternalLink) {
            InquiryNavigator.open(getActivity(), linkUrl);
            clickLocked = false;
        } else {
            openWebPage(linkUrl);
        }
    }

    /**
     * The campaign list call is used as a session check: its result only decides whether an error
     * dialog or the web view (request code 1001) is shown.
     */
    public void openWebPage(final String linkUrl) {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        ApiClient.fetchCampaignList(getActivity().getApplicationContext(), new ApiCallback<>(new ApiCallback2<ApiSession>() {
            @Override
            public void onResponse(retrofit2.Call<ApiSession> call, Response<ApiSession> response) {
                ApiSession apiSession = response.body();
                // When the fragment is detached or has no activity, neither the dialog nor the
                // lock is touched here; onDestroy dismisses the dialog and onResume resets the
                // lock.
                if(isDetached() || getActivity() == null) {
                    return; /* 画面が表示されていない場合は何もしない */
                }
                loadingDialog.dismiss();
                clickLocked = false;
                // Errors are checked in two layers: session-level error codes map to specific
                // dialogs, and a result-level error shows the server's message.
                if (apiSession.hasError()) {
                    switch (apiSession.error.getCode()) {
                        case APP_VERSION_ERROR:
                            DialogHelper.showAppVersionError((Context) getActivity());
                            break;
                        case NONE_LOGIN_SESSION:
                            // Both session error cases show the same dialog, differing only in the
                            // boolean passed.
                            DialogHelper.showSessionError(getActivity(), apiSession.error.getCode(), false);
                            break;
                        case LOGIN_SYSTEM_INITIALIZATION:
                            DialogHelper.showSessionError(getActivity(), apiSession.error.getCode(), true);
                            break;
                        case API_CLOSE:
                            DialogHelper.showApiClosed(getActivity());
                            break;
                        default:
                            DialogHelper.showUnknownError(getActivity());
                            break;
                    }
                } else if (apiSession.result.isError()) {
                    DialogHelper.showErrorMessage(getActivity(), apiSession.result.message);
                } else {
                    Intent intent = CustomWebViewActivity.createIntent(getActivity().getApplicationContext(), false, linkUrl);
                    // Web表示画面
                    startActivityForResult(intent, 1001);
                    ActivityStack.getInstance().push(getActivity());
                }
            }
            @Override
            public void onFailure(retrofit2.Call<ApiSession> call, Throwable t) {
                if(isDetached() || getActivity() == null) {
                    return; /* 画面が表示されていない場合は何もしない */
                }
                loadingDialog.dismiss();
                clickLocked = false;
                DialogHelper.showCommunicationError(getActivity());
            }
        }));
    }

    /**
     * Lets other code close the loading dialog and unlock row taps.
     */
    public void dismissLoading() {
        InquiryNavigator.dismiss(loadingDialog);

        clickLocked = false;
    }

    /**
     * Created as a field initializer, so it already exists when onCreateView builds the
     * GestureDetector.
     */
    GestureDetector.OnGestureListener longPressListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            if (clickLocked) {
                return;
            }
            if (mListener != null) {
                mListener.onCategoryLongClick(CategoryTypes.CategoryType.CampaignCategory, 1);
            }
        }
    };

    /**
     * Builds the rows in a fixed order: acceptance and ended-lottery items under one header, then
     * lottery items, then entry items. The entry header is always added, with the cancel button
     * when any ENTRY item is cancelable, and a NO_ITEM row replaces the entries when there are
     * none. Items whose status matches none of the four codes are dropped. Example: an empty item
     * list gives just the entry header without the cancel button and the NO_ITEM row.
     */
    private List<EntryCampaign> buildSectionedList(List<ApiSession.CampaignListData.EntryCampaignItem> items) {
        List<EntryCampaign> result = new ArrayList<>();

        List<EntryCampaign> acceptanceCampaigns = new ArrayList<>();
        List<EntryCampaign> lotteryCampaigns = new ArrayList<>();
        // This local list of ENTRY items hides the field of the same name; the field is set only
        // in reloadList.
        List<EntryCampaign> entryCampaigns = new ArrayList<>();

        if (items == null) {
            return null;
        }

        boolean possibleCancel = false;

        for (ApiSession.CampaignListData.EntryCampaignItem i : items) {
            EntryCampaign entryCampaign = toEntryCampaign(i);
            // Grouping compares the raw status string from the API, not the status set by
            // toEntryCampaign.
            if (EntryCampaign.CampaignStatus.ENTRY.getStringCode().equals(i.status)) {
                entryCampaigns.add(entryCampaign);
                if (entryCampaign.isPossibleCancel()) {
                    possibleCancel = true;
                }
            } else if (EntryCampaign.CampaignStatus.LOTTERY.getStringCode().equals(i.status)) {
                lotteryCampaigns.add(entryCampaign);
            } else if (EntryCampaign.CampaignStatus.ACCEPTANCE.getStringCode().equals(i.status)) {
                acceptanceCampaigns.add(entryCampaign);
            } else if (EntryCampaign.CampaignStatus.END_LOTTERY.getStringCode().equals(i.status)) {
                acceptanceCampaigns.add(entryCampaign);
            }
        }

        if (acceptanceCampaigns.size() > 0) {
            EntryCampaign section = new EntryCampaign();
            section.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
            section.setSectionText(getString(R.string.acceptance_result));
            section.setIsDisplayCancelButton(false);
            result.add(section);
            for (EntryCampaign i : acceptanceCampaigns) {
                result.add(i);
            }
        }

        if (lotteryCampaigns.size() > 0) {
            EntryCampaign section = new EntryCampaign();
            section.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
            section.setSectionText(getString(R.string.lottery));
            section.setIsDisplayCancelButton(false);
            result.add(section);

            for (EntryCampaign i : lotteryCampaigns) {
                result.add(i);
            }
        }

        // The cancel button sits only on the entry header; the other headers always have it turned
        // off.
        boolean showCancel = possibleCancel;

        EntryCampaign section = new EntryCampaign();
        section.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
        section.setSectionText(getString(R.string.entry));
        section.setIsDisplayCancelButton(showCancel);
        result.add(section);

        if (entryCampaigns.size() > 0) {
            for (EntryCampaign i : entryCampaigns) {
                result.add(i);
            }
        } else {
            section = new EntryCampaign();
            section.setItemViewType(CategoryTypes.ListItemViewType.NO_ITEM);
            result.add(section);
        }

        return result;
    }

    /**
     * Keeps the rows whose converted status is ENTRY and which are cancelable; headers and NO_ITEM
     * rows have no status set there, and a null status never equals the ENTRY code, so they are
     * skipped.
     */
    private ArrayList<EntryCampaign> filterCancelable(List<EntryCampaign> full) {
        ArrayList<EntryCampaign> cancels = new ArrayList<>();
        if (full == null) {
            return cancels;
        }
        for (EntryCampaign i : full) {
            String status = i.getCampaignStatus() != null
                    ? i.getCampaignStatus().getStringCode()
                    : null;
            if (EntryCampaign.CampaignStatus.ENTRY.getStringCode().equals(status)) {
                if (i.isPossibleCancel()) {
                    cancels.add(i);
                }
            }
        }
        return cancels;
    }
    /**
     * An unknown status string leaves the campaign status unset, and a null externalLink leaves
     * the external flag at its default; every other field is copied as it is.
     */
    private EntryCampaign toEntryCampaign(ApiSession.CampaignListData.EntryCampaignItem i) {
        EntryCampaign entryCampaign = new EntryCampaign();

        if (EntryCampaign.CampaignStatus.ENTRY.getStringCode().equals(i.status)) {
            entryCampaign.setCampaignStatus(EntryCampaign.CampaignStatus.ENTRY);
        } else if (EntryCampaign.CampaignStatus.LOTTERY.getStringCode().equals(i.status)) {
            entryCampaign.setCampaignStatus(EntryCampaign.CampaignStatus.LOTTERY);
        } else if (EntryCampaign.CampaignStatus.ACCEPTANCE.getStringCode().equals(i.status)) {
            entryCampaign.setCampaignStatus(EntryCampaign.CampaignStatus.ACCEPTANCE);
        } else if (EntryCampaign.CampaignStatus.END_LOTTERY.getStringCode().equals(i.status)) {
            entryCampaign.setCampaignStatus(EntryCampaign.CampaignStatus.END_LOTTERY);
        }

        entryCampaign.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
        entryCampaign.setCampaignName(i.name);
        entryCampaign.setCourseName(i.courseName);
        entryCampaign.setCampaignStartPeriod(i.startPeriod);
        entryCampaign.setCampaignEndPeriod(i.endPeriod);
        entryCampaign.setResultGuideStartPeriod(i.resultStartPeriod);
        entryCampaign.setResultGuideEndPeriod(i.resultEndPeriod);
        entryCampaign.setThumbnailUrl(i.thumbnailUrl);
        entryCampaign.setLinkUrl(i.linkUrl);
        if (i.externalLink != null) {
            entryCampaign.setIsExternalLink(i.externalLink);
        }
        entryCampaign.setIsPossibleCancel(i.possibleCancel);
        entryCampaign.setEventCode(i.eventCode);
        entryCampaign.setCampaignCourseNo(i.courseNo);
        entryCampaign.setWinComment(i.winComment);

        return entryCampaign;
    }

}
