/*
 * Packs one deferred action and up to three objects into a single Runnable that can be posted to a
 * thread or executor; run() casts the stored objects back according to taskId and performs that
 * action. The actions cover a chip-reading screen flow (advancing the verification step, switching
 * the card screen's child views and logging KPI events, launching a fragment), replaying lifecycle
 * calls onto a callback, reading the install referrer and logging its campaign, and analytics work
 * (saving default event parameters, routing events and user properties, fetching the app instance
 * id, finishing an upload job, logging an error event). The three object fields are shared by
 * every task, but which field holds which argument differs per constructor, so each case must read
 * the same slots its constructor filled. Beyond what the stored objects themselves hold, no state
 * carries from one run to the next.
 */
package app.chip;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.analytics2.RequestTask;
import app.flow.task.FlowTaskConfig;
import app.flow.task.FlowTasks;
import app.flow.task.ParamBuilder;
import app.flow.task.ParamMessage;
import app.flow.task.ParamsBuilder;
import app.flow.task.ParamsMessage;
import app.flow.task.ReferrerService;
import app.flow.task.ResultSink;

import asia.liquidinc.ekyc.applicant.document.chip.common.ui.ChipNextButtonView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ChipVerificationActivity;
import asia.liquidinc.ekyc.applicant.document.chip.he.ChipVerificationActivity.ResultRunnable;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberCardView;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberInputDataView;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ViewUpdateListener;

import measurement.AnalyticsFlags;
import measurement.AnalyticsHost;
import measurement.AnalyticsEvent;
import measurement.AppInfo;
import measurement.AppInstanceClient;
import measurement.AppJobService;
import measurement.ErrorLogger;
import measurement.EventDispatcher;
import measurement.EventParams;
import measurement.EventStorage;
import measurement.JobWrapper;
import measurement.ParamEncoder;
import measurement.ReferrerRequest;
import measurement.ServiceEvent;
import measurement.UserProperty;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import lifecycle.ActivityState;
import lifecycle.FragmentState;

import connection.ServiceConnector;

import timing.SystemTimeSource;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable whose work is chosen by {@link #taskId}; each constructor sets its own id.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch of run(); values 0 to 14 each have their own case, and any other value,
     * such as the 15 set by the ErrorLogger constructor, falls to the default branch.
     */
    public final int taskId;

    /**
     * Untyped slots filled differently by each constructor; run() casts them back to the types its
     * case expects, so a constructor and its case must agree on which slot holds which object or
     * run() throws ClassCastException.
     */
    public final Object target;
    public  final Object primaryArg;
    public final Object secondaryArg ;

    /**
     * The step is fixed to READ_CHIP here, so case 0 always starts from that step and only decides
     * whether a capture step follows it.
     */
    public TaskRunnable(ChipVerificationActivity activity, ProcessState state) {
        this.taskId = 0;
        this.target = activity;
        this.primaryArg = ScanStep.READ_CHIP;
        this.secondaryArg = state;
    }

    /**
     * restartState supplies the text restored into the PIN field; run() reads it only when the
     * step's ordinal is 1, and otherwise only the presenter's flow state matters for the KPI
     * payload.
     */
    public TaskRunnable(ChipIdentificationFragment fragment, IdentifyScreenStep state, RestartState restartState) {
        this.taskId = 1;
        this.target = fragment;
        this.primaryArg = state;
        this.secondaryArg = restartState;
    }

    /**
     * Unlike most constructors, the transaction goes into target while the launcher and activity
     * take the two argument slots; case 2 reads them back in that layout.
     */
    public TaskRunnable(FragmentLauncher launcher, FragmentActivity fm, androidx.fragment.app.y_2 transaction) {
        this.taskId = 2;
        this.primaryArg = launcher;
        this.secondaryArg = fm;
        this.target = transaction;
    }

    /**
     * str is the key under which this callback's own state is nested inside the saved Bundle that
     * case 3 reads.
     */
    public TaskRunnable(FragmentState state, LifecycleCallback object, String str) {
        this.taskId = 3;
        this.target = state;
        this.primaryArg = object;
        this.secondaryArg = str;
    }

    /**
     * Same slot layout as the FragmentState variant; case 4 applies the same thresholds against an
     * ActivityState.
     */
    public TaskRunnable(ActivityState state, LifecycleCallback object, String str) {
        this.taskId = 4;
        this.target = state;
        this.primaryArg = object;
        this.secondaryArg = str;
    }

    /**
     * The ServiceConnection is kept so case 5 can unbind it once the referrer response has been
     * handled.
     */
    public TaskRunnable(ReferrerRequest request, ReferrerService service, ServiceConnection serviceConnection) {
        this.taskId = 5;
        this.target = request;
        this.primaryArg = service;
        this.secondaryArg = serviceConnection;
    }

    /**
     * The Bundle sits in target and the dispatcher in primaryArg, the reverse of the other
     * EventDispatcher constructors; case 6 reads them in this layout.
     */
    public TaskRunnable(EventDispatcher dispatcher , AppInfo appInfo, Bundle bundle) {
        this.taskId = 6;
        this.primaryArg = dispatcher;
        this.secondaryArg = appInfo;
        this.target = bundle;
    }

    /**
     * Used by case 7, which picks between two dispatch calls depending on whether the event's
     * property returns a non-null e().
     */
    public TaskRunnable(EventDispatcher dispatcher , ServiceEvent event, AppInfo appInfo) {
        this.taskId = 7;
        this.target = dispatcher;
        this.primaryArg = event;
        this.secondaryArg = appInfo;
    }

    /**
     * Case 8 may dispatch a renamed copy instead of this event; run() builds the copy rather than
     * changing the stored event.
     */
    public TaskRunnable(EventDispatcher dispatcher , AnalyticsEvent event, AppInfo appInfo) {
        this.taskId = 8;
        this.target = dispatcher;
        this.primaryArg = event;
        this.secondaryArg = appInfo;
    }

    /**
     * str is passed unchanged as the second argument of W in case 9.
     */
    public TaskRunnable(EventDispatcher dispatcher , AnalyticsEvent event, String str) {
        this.taskId = 9;
        this.target = dispatcher;
        this.primaryArg = event;
        this.secondaryArg = str;
    }

    public TaskRunnable(EventDispatcher dispatcher , UserProperty property, AppInfo appInfo) {
        this.taskId = 10;
        this.target = dispatcher;
        this.primaryArg = property;
        this.secondaryArg = appInfo;
    }

    /**
     * The AtomicReference is both the result holder and the monitor that case 11 locks and
     * notifies, so a caller can wait on it for the fetched id.
     */
    public TaskRunnable(AnalyticsHost host , AtomicReference atomicReference, AppInfo appInfo) {
        this.taskId = 11;
        this.target = host;
        this.primaryArg = atomicReference;
        this.secondaryArg = appInfo;
    }

    /**
     * Case 12 hands the fetched id, or null, to the sink from a finally block.
     */
    public TaskRunnable(AnalyticsHost host , AppInfo appInfo, ResultSink sink) {
        this.taskId = 12;
        this.target = host;
        this.primaryArg = appInfo;
        this.secondaryArg = sink;
    }

    /**
     * Case 13 forwards the Bundle as default event parameters through the host's client.
     */
    public TaskRunnable(AnalyticsHost host , AppInfo  appInfo, Bundle bundle) {
        this.taskId = 13;
        this.target = host;
        this.primaryArg = appInfo;
        this.secondaryArg = bundle;
    }

    /**
     * JobParameters sits in target; case 14 passes it back to jobFinished.
     */
    public TaskRunnable(JobWrapper job, com.google.android.gms.measurement.internal.b_2 logger, JobParameters jobParameters) {
        this.taskId = 14;
        this.primaryArg = job;
        this.secondaryArg = logger;
        this.target = jobParameters;
    }

    /**
     * str is the app id used both to build the error event and to dispatch it.
     */
    public TaskRunnable(ErrorLogger errorLogger , String str, Bundle bundle) {
        this.taskId = 15;
        this.target = errorLogger;
        this.primaryArg = str;
        this.secondaryArg = bundle;
    }

    @Override 
    public final void run() {
        int i = this.taskId;
        // Stays null unless case 0 chooses a following step; null there means reading is complete
        // and the result is reported.
        ScanStep nextStep = null;
        // Only case 1 fills this; it stays null for steps that have no KPI event.
        RequestTask kpiTask = null;
        switch (i) {
            case 0:
                ChipVerificationActivity target = (ChipVerificationActivity) this.target;
                ScanStep primary = (ScanStep) this.primaryArg;
                ProcessState state = (ProcessState) this.secondaryArg;

                // Residence cards go on to the capture step after the chip has been read
                if (primary.ordinal() == 0 && state.documentKind == DocumentType2.RESIDENCE_CARD) {
                    nextStep = ScanStep.CAPTURE;
                }
                // When no next step was chosen, for example for any document other than a
                // residence card, the OK result goes to the fragments and then, through a
                // ResultRunnable, to the activity on the UI thread; the return skips the step
                // display below.
                if (nextStep == null) {
                    ChipVerificationActivity.notifyFragmentsResult(target, ResultCode2.OK);
                    target.runOnUiThread(new ResultRunnable(target, ResultCode2.OK));
                    return;
                }
                // Only a residence card coming from the ordinal-0 step reaches here: fragments are
                // refreshed before the CAPTURE step is shown.
                ChipVerificationActivity.refreshFragments((ChipVerificationActivity) this.target);
                ChipVerificationActivity.showVerificationStep((ChipVerificationActivity) this.target, nextStep);
                return;
            case 1:
                ChipIdentificationFragment fragment = (ChipIdentificationFragment) this.target;
                // The step's buttonTarget decides which screen the posted DispatchRunnable acts
                // on.
                MyNumberCardScreen cardScreen = ((IdentifyScreenStep) this.primaryArg).buttonTarget;
                int defaultIndex = ChipIdentificationFragment.defaultIndex;
                Objects.requireNonNull(fragment);
                DispatchRunnable dispatchRunnable = new DispatchRunnable(fragment, cardScreen);
                Activity activity = fragment.getActivity();
                // getActivity() returns null once the fragment is detached; the runnable is then
                // dropped instead of posted, while the view updates below still run.
                if (activity != null) {
                    activity.runOnUiThread(dispatchRunnable);
                }
                ((ChipIdentificationFragment) this.target).cardView.setVisibility(0);
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so each of the three branches
                // below shows one child view and hides the other two.
                ChipMyNumberCardView cardView = ((ChipIdentificationFragment) this.target).cardView;
                IdentifyScreenStep step = (IdentifyScreenStep) this.primaryArg;
                RestartState restartState = (RestartState) this.secondaryArg;
                // The next button is enabled for every step before the per-step layout is applied.
                cardView.nextButton.setEnabled(true);
                int ordinal = step.ordinal();
                // Ordinal 0 shows the reading guideline and hides the soft keyboard, since no text
                // field is visible in that layout.
                if (ordinal == 0) {
                    cardView.readGuidelineView.setVisibility(0);
                    cardView.explanationFirstView.setVisibility(8);
                    cardView.inputDataView.setVisibility(8);
                    View view = cardView.readGuidelineView;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else if (ordinal == 1) {
                    cardView.inputDataView.setVisibility(0);
                    cardView.readGuidelineView.setVisibility(8);
                    cardView.explanationFirstView.setVisibility(8);
                    ChipMyNumberInputDataView inputDataView = cardView.inputDataView;
                    // Focus is requested before the saved text is restored and the keyboard shown
                    // (flag 1 is InputMethodManager.SHOW_IMPLICIT); validatePin runs last so the
                    // restored text is checked at once.
                    inputDataView.pinInputField.requestFocus();
                    inputDataView.pinInputField.setText(restartState.text);
                    ((InputMethodManager) inputDataView.getContext().getSystemService("input_method")).showSoftInput(inputDataView.pinInputField, 1);
                    cardView.inputDataView.validatePin();
                } else if (ordinal == 2) {
                    // Ordinal 2 shows the explanation view and hides the keyboard, as for ordinal
                    // 0.
                    cardView.explanationFirstView.setVisibility(0);
                    cardView.readGuidelineView.setVisibility(8);
                    cardView.inputDataView.setVisibility(8);
                    View explanationView = cardView.explanationFirstView;
                    ((InputMethodManager) explanationView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(explanationView.getWindowToken(), 0);
                }
                // The label comes from the step even when its ordinal matched none of the branches
                // above, so such steps still relabel the button while the child views keep their
                // previous visibility.
                int labelRes = step.labelRes;
                ChipNextButtonView nextButton = cardView.nextButton;
                nextButton.buttonTextView.setText(labelRes);
                // Everything below runs only when the step differs from the one the card already
                // shows, so running again with the same step neither scrolls back to the top nor
                // logs a second KPI event.
                if (cardView.state != step) {
                    cardView.state = step;
                    cardView.scrollView.scrollTo(0, 0);
                    // The presenter is reached through the listener's fragment; requireNonNull
                    // fails fast before any event is built.
                    ChipIdentificationFragment listenerFragment = ((ViewUpdateListener) cardView.viewUpdatedListener).fragment;
                    ChipReadPresenter2 presenter = listenerFragment.presenter;
                    Objects.requireNonNull(presenter);
                    // Log a KPI event for the newly shown step
                    int stepOrdinal = step.ordinal();
                    // Ordinals map to KPI codes: 0 to 4, 1 to 5, 2 to 6, 4 to 7; ordinal 3, or any
                    // above 4, leaves kpiTask null, so nothing is logged. Only code 4 carries a
                    // payload value, "ON" or "OFF", taken from the flow's restart state.
                    if (stepOrdinal != 0) {
                        if (stepOrdinal != 1) {
                            if (stepOrdinal != 2) {
                                if (stepOrdinal == 4) {
                                    KeyValuePair payload = ChipUtils2.createKpiErrorPayload(7, null);
                                    kpiTask = new RequestTask("eventId", ChipUtils2.getWaCode(7), payload);
                                }
                            } else {
                                KeyValuePair payload = ChipUtils2.createKpiErrorPayload(6, null);
                                kpiTask = new RequestTask("eventId", ChipUtils2.getWaCode(6), payload);
                            }
                        } else {
                            KeyValuePair payload = ChipUtils2.createKpiErrorPayload(5, null);
                            kpiTask = new RequestTask("eventId", ChipUtils2.getWaCode(5), payload);
                        }
                    } else {
                        KeyValuePair payload = ChipUtils2.createKpiErrorPayload(4, ((RestartState) ((ChipFlowController) presenter.stateHolder.controller).flow.restartState).isEnabled ? "ON" : "OFF");
                        kpiTask = new RequestTask("eventId", ChipUtils2.getWaCode(4), payload);
                    }
                    // logKpi receives the task only when one of the codes matched; both branches
                    // then return.
                    if (kpiTask != null) {
                        ((EventLogger) presenter.model).logKpi(kpiTask);
                        return;
                    }
                    return;
                }
                return;
            // secondaryArg was stored as a FragmentActivity, a subclass of Activity, so the cast
            // to Activity holds.
            case 2:
                ((FragmentLauncher) this.primaryArg).launch((Activity) this.secondaryArg, (androidx.fragment.app.y_2) this.target);
                return;
            case 3:
                Bundle bundle = null;
                // state acts as a level: each comparison below is a threshold, and every threshold
                // reached triggers one more call in fixed order. For example, state 3 gives
                // d(bundle), g(), e() but not h(); state 0 calls nothing.
                if (((FragmentState) this.target).state > 0) {
                    LifecycleCallback callback = (LifecycleCallback) this.primaryArg;
                    Bundle savedState = ((FragmentState) this.target).savedState;
                    // With no saved Bundle, d still runs but receives null; otherwise it gets the
                    // child Bundle stored under str, which may itself be null.
                    if (savedState != null) {
                        bundle = savedState.getBundle((String) this.secondaryArg);
                    }
                    callback.d(bundle);
                }
                if (((FragmentState) this.target).state >= 2) {
                    ((LifecycleCallback) this.primaryArg).g();
                }
                if (((FragmentState) this.target).state >= 3) {
                    ((LifecycleCallback) this.primaryArg).e();
                }
                if (((FragmentState) this.target).state >= 4) {
                    ((LifecycleCallback) this.primaryArg).h();
                }
                if (((FragmentState) this.target).state >= 5) {
                    Objects.requireNonNull((LifecycleCallback) this.primaryArg);
                    return;
                }
                return;
            case 4:
                Bundle activityBundle = null;
                // Same thresholds and call order as case 3, read from the ActivityState instead.
                if (((ActivityState) this.target).state > 0) {
                    LifecycleCallback activityCallback = (LifecycleCallback) this.primaryArg;
                    Bundle activitySavedState = ((ActivityState) this.target).savedState;
                    if (activitySavedState != null) {
                        activityBundle = activitySavedState.getBundle((String) this.secondaryArg);
                    }
                    activityCallback.d(activityBundle);
                }
                if (((ActivityState) this.target).state >= 2) {
                    ((LifecycleCallback) this.primaryArg).g();
                }
                if (((ActivityState) this.target).state >= 3) {
                    ((LifecycleCallback) this.primaryArg).e();
                }
                if (((ActivityState) this.target).state >= 4) {
                    ((LifecycleCallback) this.primaryArg).h();
                }
                if (((ActivityState) this.target).state >= 5) {
                    Objects.requireNonNull((LifecycleCallback) this.primaryArg);
                    return;
                }
                return;
            case 5:
                com.google.android.gms.measurement.internal.e_2 referrerHost = ((ReferrerRequest) this.target).service;
                String packageName = ((ReferrerRequest) this.target).packageName;
                ReferrerService referrerService = (ReferrerService) this.primaryArg;
                ServiceConnection serviceConnection = (ServiceConnection) this.secondaryArg;
                referrerHost.a.e().j();
                // The request Bundle carries only package_name; getInstallReferrer replaces it
                // with the service's response.
                Bundle response = new Bundle();
                response.putString("package_name", packageName);
                try {
                    response = referrerService.getInstallReferrer(response);
                    // A null response or any exception from the call leaves response null, which
                    // skips all handling and goes straight to the unbind below.
                    if (response == null) {
                        referrerHost.a.c().f.c("Install Referrer Service returned a null response");
                        response = null;
                    }
                } catch (Exception e) {
                    referrerHost.a.c().f.d("Exception occurred while retrieving the Install Referrer", e.getMessage());
                    response = null;
                }
                referrerHost.a.e().j();
                if (response != null) {
                    // Timestamps arrive in seconds and are multiplied by 1000 into milliseconds; a
                    // missing key defaults to 0. For example, 42 s becomes 42000 ms, while an
                    // absent key stays 0 and is treated as missing.
                    long installTimestamp = response.getLong("install_begin_timestamp_seconds", 0) * 1000;
                    if (installTimestamp == 0) {
                        referrerHost.a.c().i.c("Service response is missing Install Referrer install timestamp");
                    } else {
                        String referrer = response.getString("install_referrer");
                        if (referrer == null || referrer.isEmpty()) {
                            referrerHost.a.c().f.c("No referrer defined in Install Referrer response");
                        } else {
                            referrerHost.a.c().n.d("InstallReferrer API result", referrer);
                            // Prefixing "?" lets Uri.parse treat the referrer as a query string;
                            // the Bundle that h0 returns is used as the campaign parameters, and
                            // null means there are none.
                            Bundle campaign = referrerHost.a.t().h0(Uri.parse(referrer.length() != 0 ? "?".concat(referrer) : new String("?")));
                            if (campaign == null) {
                                referrerHost.a.c().f.c("No campaign params defined in Install Referrer result");
                            } else {
                                // Campaigns whose medium is set and is neither "(not set)" nor
                                // "organic" (compared case-insensitively) must carry a click
                                // timestamp; without one the campaign is dropped, the connection
                                // is unbound here, and the method returns early.
                                if (campaign.getString("medium") != null && !"(not set)".equalsIgnoreCase(campaign.getString("medium")) && !"organic".equalsIgnoreCase(campaign.getString("medium"))) {
                                    long clickTimestamp = response.getLong("referrer_click_timestamp_seconds", 0) * 1000;
                                    if (clickTimestamp == 0) {
                                        referrerHost.a.c().f.c("Install Referrer is missing click timestamp for ad campaign");
                                        ServiceConnector.getInstance().unbind(referrerHost.a.a, serviceConnection);
                                        return;
                                    }
                                    campaign.putLong("click_timestamp", clickTimestamp);
                                }
                                // The stored install timestamp prevents logging the same campaign
                                // twice: an equal value skips logging, and otherwise, when
                                // allowed, the new timestamp is stored before the event is logged.
                                if (installTimestamp == referrerHost.a.q().k.a()) {
                                    referrerHost.a.c().n.c("Install Referrer campaign has already been logged");
                                } else {
                                    FlowTaskConfig.instance.m().m();
                                    // Logging happens when the referrer API flag is off or j()
                                    // returns true; otherwise nothing is stored, so a later run
                                    // with the same timestamp is not treated as a duplicate.
                                    if (!referrerHost.a.g.u(null, AnalyticsFlags.REFERRER_API_FLAG) || referrerHost.a.j()) {
                                        referrerHost.a.q().k.b(installTimestamp);
                                        referrerHost.a.c().n.d("Logging Install Referrer campaign from sdk with ", "referrer API");
                                        // Case 8 renames any "_cmp" event whose "_cis" is
                                        // "referrer API" to "_cmpx", so this marker decides how
                                        // such an event is treated there.
                                        campaign.putString("_cis", "referrer API");
                                        referrerHost.a.s().C("auto", "_cmp", campaign);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached after the null-response, missing-timestamp, missing-referrer,
                // missing-campaign, duplicate and logged outcomes; together with the early return
                // above, the connection is unbound on each of these paths.
                ServiceConnector.getInstance().unbind(referrerHost.a.a, serviceConnection);
                return;
            case 6:
                EventDispatcher dispatcher = (EventDispatcher) this.primaryArg;
                AppInfo appInfo = (AppInfo) this.secondaryArg;
                Bundle defaultParams = (Bundle) this.target;
                EventStorage storage = dispatcher.analytics.L();
                String appId = appInfo.appId;
                storage.checkThread();
                storage.checkInitialized();
                com.google.android.gms.measurement.internal.d_2 host = storage.host;
                com.google.android.gms.common.internal.a_2.e(appId);
                com.google.android.gms.common.internal.a_2.e("dep");
                TextUtils.isEmpty("");
                EventParams eventParams;
                // A null or empty Bundle yields EventParams over a fresh empty Bundle, so the
                // stored blob then holds no parameters.
                if (defaultParams != null && !defaultParams.isEmpty()) {
                    // Drop parameters with a null name or a value that can't be stored
                    Bundle filtered = new Bundle(defaultParams);
                    // Filtering works on a copy, leaving the caller's Bundle as it was; keys are
                    // removed through the iterator so the key set can shrink during the loop.
                    Iterator<String> keys = filtered.keySet().iterator();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (key == null) {
                            host.c().f.c("Param name can't be null");
                            keys.remove();
                            continue;
                        }
                        // The result of u decides each key: null drops the key and logs its name,
                        // and any other result is passed with the key to B.
                        Object value = host.t().u(key, filtered.get(key));
                        if (value == null) {
                            host.c().i.d("Param value can't be null", host.u().r(key));
                            keys.remove();
                            continue;
                        }
                        host.t().B(filtered, key, value);
                    }
                    eventParams = new EventParams(filtered);
                } else {
                    eventParams = new EventParams(new Bundle());
                }
                ParamEncoder encoder = storage.owner.Q();
                // The copy-on-write step runs only if the builder is already marked built, and it
                // clears that flag before any field is set.
                ParamsBuilder paramsBuilder = ParamsMessage.newBuilder();
                if (paramsBuilder.isBuilt) {
                    paramsBuilder.copyOnWrite();
                    paramsBuilder.isBuilt = false;
                }
                // The long field is fixed to 0, and each remaining parameter becomes one named
                // ParamMessage, appended in key-set order.
                ParamsMessage.setLongValue(paramsBuilder.instance, 0L);
                Iterator<String> it = eventParams.values.keySet().iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    ParamBuilder paramBuilder = ParamMessage.newBuilder();
                    paramBuilder.setName(next);
                    Object obj = eventParams.values.get(next);
                    Objects.requireNonNull(obj, "null reference");
                    encoder.setParamValue(paramBuilder, obj);
                    paramsBuilder.addParam(paramBuilder);
                }
                // The encoded message from b() is what gets stored; its length is logged first.
                byte[] data = paramsBuilder.build().b();
                storage.host.c().n.e("Saving default event parameters, appId, data size", storage.host.u().q(appId), Integer.valueOf(data.length));
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // clashes on a unique constraint is replaced; a -1 return and an
                    // SQLiteException are both logged, and neither reaches the caller.
                    if (storage.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                        storage.host.c().f.d("Failed to insert default event parameters (got -1). appId", com.google.android.gms.measurement.internal.b_2.v(appId));
                        return;
                    }
                    return;
                } catch (SQLiteException e) {
                    storage.host.c().f.e("Error storing default event parameters. appId", com.google.android.gms.measurement.internal.b_2.v(appId), e);
                    return;
                }
            // n() runs before either dispatch call, as in cases 8 to 10; events whose property
            // returns a non-null e() go to s, and the rest go to t.
            case 7:
                ((EventDispatcher) this.target).analytics.n();
                if (((ServiceEvent) this.primaryArg).property.e() != null) {
                    ((EventDispatcher) this.target).analytics.s((ServiceEvent) this.primaryArg, (AppInfo) this.secondaryArg);
                    return;
                } else {
                    ((EventDispatcher) this.target).analytics.t((ServiceEvent) this.primaryArg, (AppInfo) this.secondaryArg);
                    return;
                }
            case 8:
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                AnalyticsEvent event = (AnalyticsEvent) this.primaryArg;
                AppInfo eventAppInfo = (AppInfo) this.secondaryArg;
                // Only the event object is replaced below; n() and g are then called in the same
                // order as in the other dispatch cases.
                Objects.requireNonNull(eventDispatcher);
                // Campaign events already logged from the referrer are renamed so they are not counted twice
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    // A "_cmp" event with no params or empty params keeps its name; one whose
                    // "_cis" is "referrer broadcast" or "referrer API" becomes "_cmpx" with the
                    // same params, timestamp and origin.
                    if (params != null && params.values.size() != 0) {
                        String source = event.params.values.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            eventDispatcher.analytics.c().l.d("Event has been filtered ", event.toString());
                            event = new AnalyticsEvent("_cmpx", event.params, event.timestamp, event.origin);
                        }
                    }
                }
                ((EventDispatcher) this.target).analytics.n();
                ((EventDispatcher) this.target).analytics.g(event, (AppInfo) this.secondaryArg);
                return;
            case 9:
                ((EventDispatcher) this.target).analytics.n();
                ((EventDispatcher) this.target).analytics.W((AnalyticsEvent) this.primaryArg, (String) this.secondaryArg);
                return;
            // A UserProperty with a non-null value goes to p, and one with a null value goes to q,
            // after n() has run.
            case 10:
                ((EventDispatcher) this.target).analytics.n();
                if (((UserProperty) this.primaryArg).getValue() != null) {
                    ((EventDispatcher) this.target).analytics.p((UserProperty) this.primaryArg, (AppInfo) this.secondaryArg);
                    return;
                } else {
                    ((EventDispatcher) this.target).analytics.q((UserProperty) this.primaryArg, (AppInfo) this.secondaryArg);
                    return;
                }
            case 11:
                // Object.notify requires holding the reference's monitor, which is why all the
                // work runs inside the synchronized block; without it each notify would throw
                // IllegalMonitorStateException.
                AtomicReference atomicReference = (AtomicReference) this.primaryArg;
                // Every path notifies the thread waiting on the reference
                synchronized (atomicReference) {
                    try {
                        try {
                            FlowTasks.ensureInitialized();
                            // With the storage consent flag on and consent not granted, the cached
                            // id in s().g and the stored id through l.b are cleared, and the
                            // reference is set to null before the waiter is woken.
                            if (((AnalyticsHost) this.target).host.g.u(null, AnalyticsFlags.STORAGE_CONSENT_FLAG) && !((AnalyticsHost) this.target).host.q().u().e()) {
                                ((AnalyticsHost) this.target).host.c().k.c("Analytics storage consent denied; will not get app instance id");
                                ((AnalyticsHost) this.target).host.s().g.set(null);
                                ((AnalyticsHost) this.target).host.q().l.b(null);
                                ((AtomicReference) this.primaryArg).set(null);
                                ((AtomicReference) this.primaryArg).notify();
                                return;
                            }
                            AnalyticsHost referenceHost = ((AnalyticsHost) this.target);
                            AppInstanceClient referenceClient = referenceHost.client;
                            // A missing client leaves the reference unchanged, so the woken waiter
                            // sees whatever value it held before.
                            if (referenceClient == null) {
                                ((AnalyticsHost) this.target).host.c().f.c("Failed to get app instance id");
                                ((AtomicReference) this.primaryArg).notify();
                                return;
                            }
                            Objects.requireNonNull((AppInfo) this.secondaryArg, "null reference");
                            ((AtomicReference) this.primaryArg).set(referenceClient.fetchAppInstanceId((AppInfo) this.secondaryArg));
                            String fetchedId = (String) ((AtomicReference) this.primaryArg).get();
                            if (fetchedId != null) {
                                ((AnalyticsHost) this.target).host.s().g.set(fetchedId);
                                ((AnalyticsHost) this.target).host.q().l.b(fetchedId);
                            }
                            ((AnalyticsHost) this.target).finishFetch();
                            ((AtomicReference) this.primaryArg).notify();
                        } catch (RemoteException e) {
                            ((AnalyticsHost) this.target).host.c().f.d("Failed to get app instance id", e);
                            ((AtomicReference) this.primaryArg).notify();
                        }
                    } catch (Throwable th) {
                        ((AtomicReference) this.primaryArg).notify();
                        // Any other throwable still wakes the waiter before it propagates out of
                        // run().
                        throw th;
                    }
                    return;
                }
            case 12:
                String instanceId = null;
                try {
                    try {
                        FlowTasks.ensureInitialized();
                        // Same checks as case 11 but without a lock; the early returns and the
                        // RemoteException path still pass through the finally block, so the sink
                        // receives null on denied consent, a missing client or a remote failure.
                        if (((AnalyticsHost) this.target).host.g.u(null, AnalyticsFlags.STORAGE_CONSENT_FLAG) && !((AnalyticsHost) this.target).host.q().u().e()) {
                            ((AnalyticsHost) this.target).host.c().k.c("Analytics storage consent denied; will not get app instance id");
                            ((AnalyticsHost) this.target).host.s().g.set(null);
                            ((AnalyticsHost) this.target).host.q().l.b(null);
                            return;
                        }
                        AnalyticsHost instanceHost = ((AnalyticsHost) this.target);
                        AppInstanceClient instanceClient = instanceHost.client;
                        if (instanceClient == null) {
                            ((AnalyticsHost) this.target).host.c().f.c("Failed to get app instance id");
                            return;
                        }
                        Objects.requireNonNull((AppInfo) this.primaryArg, "null reference");
                        instanceId = instanceClient.fetchAppInstanceId((AppInfo) this.primaryArg);
                        if (instanceId != null) {
                            ((AnalyticsHost) this.target).host.s().g.set(instanceId);
                            ((AnalyticsHost) this.target).host.q().l.b(instanceId);
                        }
                        ((AnalyticsHost) this.target).finishFetch();
                    } catch (RemoteException e) {
                        ((AnalyticsHost) this.target).host.c().f.d("Failed to get app instance id", e);
                    }
                    return;
                } finally {
                    // The result sink always receives the id, or null when none was fetched
                    ((AnalyticsHost) this.target).host.t().R((ResultSink) this.secondaryArg, instanceId);
                }
            case 13:
                AnalyticsHost paramsHost = ((AnalyticsHost) this.target);
                AppInstanceClient paramsClient = paramsHost.client;
                // Without a client the parameters are not sent and only a log line is written; a
                // RemoteException from sendDefaultParams is likewise logged and goes no further.
                if (paramsClient == null) {
                    ((AnalyticsHost) this.target).host.c().f.c("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Objects.requireNonNull((AppInfo) this.primaryArg, "null reference");
                    paramsClient.sendDefaultParams((Bundle) this.secondaryArg, (AppInfo) this.primaryArg);
                    return;
                } catch (RemoteException e) {
                    ((AnalyticsHost) this.target).host.c().f.d("Failed to send default event parameters to service", e);
                    return;
                }
            case 14:
                JobWrapper job = (JobWrapper) this.primaryArg;
                com.google.android.gms.measurement.internal.b_2 jobLogger = (com.google.android.gms.measurement.internal.b_2) this.secondaryArg;
                JobParameters jobParameters = (JobParameters) this.target;
                // jobFinished with false tells JobScheduler that the job does not need to be
                // rescheduled; the log line is written first.
                Objects.requireNonNull(job);
                jobLogger.n.c("AppMeasurementJobService processed last upload request.");
                ((AppJobService) ((Context) job.context)).jobFinished(jobParameters, false);
                return;
            // Reached by task 15 and by any id the cases above don't match.
            default:
                com.google.android.gms.measurement.internal.f_2 eventUtils = ((ErrorLogger) this.target).analytics.j.t();
                String errorAppId = (String) this.primaryArg;
                Bundle errorParams = (Bundle) this.secondaryArg;
                Objects.requireNonNull(((SystemTimeSource) ((ErrorLogger) this.target).analytics.j.n));
                // Builds an "_err" event with origin "auto" and the current time in milliseconds,
                // then dispatches it with the same app id through W.
                AnalyticsEvent errorEvent = eventUtils.L(errorAppId, "_err", errorParams, "auto", System.currentTimeMillis(), false, false, false);
                ((ErrorLogger) this.target).analytics.W(errorEvent, (String) this.primaryArg);
                return;
        }

    }
}
