/*
 * Packs many small, unrelated actions into one Runnable. A constructor records an integer kind and
 * two untyped references, owner and argument, and run() switches on kind, casts the two references
 * back to the types that constructor accepted, and performs that action. Kinds 0 to 15 update
 * chip, document and face verification screens or hand card data to a dispatcher. Kinds 16 to 18
 * and 20 act on IPC and API callback objects, and 21 to 29 on measurement components. The instance
 * keeps no other state, so pairing a kind with the wrong objects shows up as a ClassCastException
 * inside run().
 */
package app.chip;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipGuideFragment;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipHeaderView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ExtraneousChipVerificationFragment;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ChipIdentificationActivity;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentFrameView;
import asia.liquidinc.ekyc.applicant.face.ui.FaceFrameView;
import asia.liquidinc.ekyc.applicant.face.ui.FaceHeaderView;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final
class DispatchRunnable implements Runnable
{
	// Selects which action run() performs.
	public final
	int kind;

	/**
	 * Meaning depends on kind. For kinds 16, 17, 18 and 27 the constructors put the main object in
	 * argument and the secondary one here, the reverse of the other constructors.
	 */
	public
	Object owner;

	/**
	 * Cast in run() to the type expected by the case for kind; a null here reaches the cast
	 * unchecked and only kinds 2, 8 and 25 handle null explicitly.
	 */
	public
	Object argument;

	/**
	 * Leaves owner and argument null; because both are public, the caller must assign them before
	 * run() for any kind whose case dereferences them (kinds 4, 5, 7 and 19 have no typed
	 * constructor).
	 */
	public
	DispatchRunnable(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final
	void run()
	{
		// Any kind without its own case label, including the 29 set by the coordinator
		// constructor, falls to the default branch.
		switch(kind)
		{
			case 0: {
				// The argument is only checked for null; the chip action itself does not change
				// what happens.
				Objects.requireNonNull((ChipAction) argument);

				final ChipIdentificationActivity activity =
					(ChipIdentificationActivity) owner;

				final ResultCode res =
					ResultCode.CANCEL;

				// Fragments receive the CANCEL result first; only afterwards is the activity's own
				// result set and finished on the UI thread, so fragments react before the activity
				// closes.
				ChipIdentificationActivity.dispatchResultToFragments(activity, res);

				final ChipIdentificationActivity activity2 =
					(ChipIdentificationActivity) owner;

				activity2.runOnUiThread(new ChipIdentificationActivity.SetResultAndFinishRunnable(activity2, res));
				return;
			}
			case 1: {
				DocumentVerificationFragment documentVerificationFragment = (DocumentVerificationFragment) this.owner;
				documentVerificationFragment.headerView.setGuideType((CardGuideType) this.argument);
				return;
			}
			case 2: {
				ChipReadResult chipReadResult = (ChipReadResult) this.owner;
				ImageView imageView;
				// A null read result clears the bitmap and uses GONE, so the image takes no layout
				// space instead of showing a stale picture.
				if (chipReadResult != null) {
					imageView = (ImageView) this.argument;
					imageView.setImageBitmap((Bitmap) chipReadResult.bitmap);
					((ImageView) this.argument).setVisibility(View.VISIBLE);
				} else {
					imageView = (ImageView) this.argument;
					imageView.setImageBitmap(null);
					((ImageView) this.argument).setVisibility(View.GONE);
				}
				return;
			}
			case 3: {
				ChipScreen2 chipScreen = (ChipScreen2) this.argument;
				// Only the residence-card capture guideline shows the header; any other screen
				// uses INVISIBLE, which hides it but keeps its space so the layout does not shift.
				if (chipScreen != ChipScreen2.RESIDENCE_CARD_CAPTURE_GUIDELINE) {
					((ExtraneousChipVerificationFragment) this.owner).headerView.setVisibility(View.INVISIBLE);
				} else {
					((ExtraneousChipVerificationFragment) this.owner).headerView.setVisibility(View.VISIBLE);
					ChipHeaderView headerView = ((ExtraneousChipVerificationFragment) this.owner).headerView;
					ChipScreen2 screen = (ChipScreen2) this.argument;
					headerView.titleTextView.setText(screen.titleRes);
					headerView.dialogBackground.setVisibility(View.GONE);
					// The back button is re-enabled together with the title change, and the dialog
					// background is hidden at the same time.
					headerView.backButton.setEnabled(true);
				}
				return;
			}
			case 4: {
				((FaceFrameView) this.argument).applyFrameState((FaceAreaState) this.owner);
				return;
			}
			case 5: {
				FaceHeaderView headerView = (FaceHeaderView) this.argument;
				FaceVerificationStep step = (FaceVerificationStep) this.owner;
				// Each step carries three string resource ids; all three header rows are set on
				// every call, so no row keeps text from a previous step.
				int titleRes = step.titleRes;
				int subTitleResFirstRow = step.subtitleRes;
				int subTitleResSecondRow = step.extraRes;
				headerView.titleTextView.setText(titleRes);
				headerView.subTitleFirstTextView.setText(subTitleResFirstRow);
				headerView.subTitleSecondTextView.setText(subTitleResSecondRow);
				return;
			}
			case 6: {
				CardFlowController flow = ((ExtraneousChipVerificationFragment) this.owner).presenter;
				CardData2 cardData = (CardData2) this.argument;
				Dispatcher dispatcher0 = flow.dispatcher;
				// The card data is not handled here; it is wrapped with the flow controller into a
				// task and posted, and the cast fails if the dispatcher is not a
				// MainThreadDispatcher.
				x7.d2_2 task = new x7.d2_2(flow, cardData);
				((MainThreadDispatcher) dispatcher0).post(task);
				return;
			}
			case 7: {
				((TextView) this.argument).setText(((FaceNotice) this.owner).messageResId);
				((TextView) this.argument).setVisibility(((FaceNotice) this.owner).visibility);
				return;
			}
			case 8: {
				DocumentNotice documentNotice = (DocumentNotice) this.owner;
				// Unlike kind 2, a null notice leaves the text view untouched instead of hiding
				// it.
				if (documentNotice != null) {
					((TextView) this.argument).setText(documentNotice.messageResId);
					((TextView) this.argument).setVisibility(((DocumentNotice) this.owner).visibility);
				}
				return;
			}
			case 9: {
				ChipReadPresenter2 presenter = ((ChipIdentificationFragment) this.owner).presenter;
				k1.b_2 keyGroup = (k1.b_2) this.argument;
				Dispatcher dispatcher0 = presenter.flowSource;
				// Same posting pattern as kind 6, but with the chip read presenter and a key
				// group.
				x7.d2_2 task = new x7.d2_2(presenter, keyGroup);
				((MainThreadDispatcher) dispatcher0).post(task);
				return;
			}
			case 10: {
				ChipHeaderView headerView = ((ChipGuideFragment) this.owner).headerView;
				ChipScreen2 screen = (ChipScreen2) this.argument;
				headerView.titleTextView.setText(screen.titleRes);
				headerView.dialogBackground.setVisibility(View.GONE);
				headerView.backButton.setEnabled(true);
				return;
			}
			case 11: {
				// Both the frame image and the check-mark visibility come from the one state
				// value, so they change together.
				DocumentFrameView documentFrameView = ((VerifyFragment) this.owner).frameView;
				DriverLicenseImageState2 state = (DriverLicenseImageState2) this.argument;
				documentFrameView.frameImageView.setImageResource(state.imageResId);
				documentFrameView.checkMarkImageView.setVisibility(state.visibility);
				return;
			}
			case 12: {
				CardFlowController flow = ((ChipGuideFragment) this.owner).presenter;
				CardData2 cardData = (CardData2) this.argument;
				Dispatcher dispatcher0 = flow.dispatcher;
				x7.d2_2 task = new x7.d2_2(flow, cardData);
				((MainThreadDispatcher) dispatcher0).post(task);
				return;
			}
			case 13: {
				((VerifyFragment) this.owner).headerView.setGuideType((CardGuideType) this.argument);
				return;
			}
			case 14: {
				asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipHeaderView headerView = ((ChipIdentificationFragment) this.owner).headerView;
				MyNumberCardScreen myNumberCardScreen = (MyNumberCardScreen) this.argument;
				headerView.titleTextView.setText(myNumberCardScreen.titleRes);
				headerView.dialogBackground.setVisibility(View.GONE);
				headerView.backButton.setEnabled(true);
				return;
			}
			case 15: {
				((MarginHolder) this.owner).headerView.setGuideType((CardGuideType) this.argument);
				return;
			}
			case 16: {
				f7.l_2 client = (f7.l_2) this.argument;
				IBinder binder = (IBinder) this.owner;
				// All reads and writes of the client's fields here happen while holding the
				// client's lock.
				synchronized (client) {
					if (binder == null) {
						// A null binder goes straight to client.a with code 0 and a message; field
						// a is not set to 2 and no follow-up task is queued.
						client.a(0, "Null service connection");
					} else {
						try {
							// If building the wrapper throws RemoteException, the method returns
							// from inside the lock, so field a stays unchanged and nothing is
							// queued.
							client.c = new cd_2(binder);
						} catch (RemoteException remoteException) {
							client.a(0, remoteException.getMessage());
							return;
						}
						client.a = 2;
						((ScheduledExecutorService) client.f.f).execute(new f7.k_2(client, 1));
					}
				}
				return;
			}
			case 17: {
				f7.l_2 client = (f7.l_2) this.argument;
				int requestId = ((f7.n_2) this.owner).a;
				synchronized (client) {
					// The request is looked up again by id under the lock; if a response already
					// removed it, the get returns null and the timeout does nothing.
					f7.n_2 request = client.e.get(requestId);
					if (request != null) {
						Log.w("MessengerIpcClient", new StringBuilder(31).append("Timing out request: ").append(requestId).toString());
						client.e.remove(requestId);
						// Removal comes before failing the request, so a later response for the
						// same id will not find it; c() then runs on the client.
						request.c(new e8_2("Timed out waiting for response", null));
						client.c();
					}
				}
				return;
			}
			case 18: {
				com.google.android.gms.common.api.internal.c_2 holder = (com.google.android.gms.common.api.internal.c_2) this.argument;
				com.google.android.gms.common.api.internal.c_2.b_2 notifier0 = (com.google.android.gms.common.api.internal.c_2.b_2) this.owner;

				final Object listener = holder.b;
				if (listener == null) {
					// With no listener the notifier is only null-checked and nothing is delivered.
					Objects.requireNonNull(notifier0);
				} else {
					try {
						Objects.requireNonNull((h8.d_2) notifier0);
						((h8.a_2.a_3) listener).a();
					} catch(RuntimeException runtimeException) {
						// A listener failure is not swallowed: after the null check the same
						// RuntimeException is rethrown to whoever runs this task.
						Objects.requireNonNull(notifier0);
						throw runtimeException;
					}
				}
				return;
			}
			case 20: {
				i7.c0_2 delegate = (i7.c0_2) this.owner;
				f8.l_2 state = (f8.l_2) this.argument;

				// Static builder read; the value is not used.
				h7.a_2.a_3<? extends e8.d_2, e8.a_2> clientBuilder = i7.c0_2.h;

				final g7.b_2 connResult = state.e;
				// Both outer branches end by calling delegate.f.p(): the failure paths call it
				// directly, and the success path reaches the call after the if-else.
				if (connResult.h()) {
					final j7.d0_2 response = state.f;
					// A success state without a response throws NullPointerException with the
					// message "null reference".
					Objects.requireNonNull(response, "null reference");

					final g7.b_2 responseResult = response.f;
					// The outer connection succeeded but the inner response result did not, so
					// that inner result is reported through delegate.g.b and p() is called before
					// returning early.
					if (!responseResult.h()) {
						String responseResultString = String.valueOf(responseResult);
						Exception ex = new Exception();
						Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(responseResultString), ex);
						((i7.r_2) delegate.g).b(responseResult);
						((j7.b_2) delegate.f).p();
						return;
					}

					final i7.b0_2 callbacks = delegate.g;
					final j7.h_2 accountAccessor = response.e();
					final Set<Scope> scopes = delegate.d;
					final i7.r_2 connectionCallbacks = (i7.r_2) callbacks;
					Objects.requireNonNull(connectionCallbacks);
					// Accessor and scopes are stored on the callbacks even when flag e is false; j
					// runs only when e is true, using the stored pair.
					if (accountAccessor != null && scopes != null) {
						connectionCallbacks.c = accountAccessor;
						connectionCallbacks.d = scopes;
						if (connectionCallbacks.e) {
							connectionCallbacks.a.j(accountAccessor, scopes);
						}
					} else {
						Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
						// A missing accessor or scope set is reported as a failure built from code
						// 4.
						connectionCallbacks.b(new g7.b_2(4));
					}
				}
				else {
					((i7.r_2) delegate.g).b(connResult);
				}
				((j7.b_2) delegate.f).p();
				return;
			}
			case 21: {
				c8.k_2 retryTimer = (c8.k_2) this.owner;
				c8.u4_2 service = (c8.u4_2) this.argument;

				// f() runs on the service before either branch.
				service.f();

				// When iq.a_2.k() is true, this same runnable is handed to service.e().s() instead
				// of touching the timer.
				if (iq.a_2.k()) {
					((c8.u4_2) this.argument).e().s(this);
				} else {
					// c is read before it is cleared: for example, a value of 5000 gives running
					// true, c becomes 0 and a() is called; a value of 0 skips a().
					final boolean running =
						(retryTimer.c != 0L);
					((c8.k_2) this.owner).c = 0L;
					if (running) {
						((c8.k_2) this.owner).a();
					}
				}
				return;
			}
			case 22: {
				final com.google.android.gms.measurement.internal.d_2 app =
					(com.google.android.gms.measurement.internal.d_2) this.owner;

				final c8.z4_2 appConfig =
					(c8.z4_2) this.argument;

				// The first half builds components and marks the app initialized; the second half,
				// from app2 on, applies consent, first-open and app-id bookkeeping. Both halves
				// start with the same e().j() call.
				app.e().j();

				Objects.requireNonNull(app.g.a);
				final c8.l_2 event =
					new c8.l_2(app);
				// Each component gets o() or l() before it is assigned to its field on app, so the
				// fields are set only after that call returns.
				event.o();
				app.v = event;

				final com.google.android.gms.measurement.internal.a_2 appInfoComponent =
					new com.google.android.gms.measurement.internal.a_2(app, appConfig.f);
				appInfoComponent.l();
				app.w_3 = appInfoComponent;

				final c8.l3_2 lifecycleComponent =
					new c8.l3_2(app);
				lifecycleComponent.l();
				app.t = lifecycleComponent;

				final c8.c6_2 screenManager =
					new c8.c6_2(app);
				screenManager.l();
				app.u = screenManager;

				app.l.p();

				app.h.p();

				app.x =
					new com.google.android.gms.measurement.internal.e_2(app, 1);

				final com.google.android.gms.measurement.internal.a_2 appInfo =
					app.w_3;
				// The info component keeps its own flag b, so calling n() on it a second time
				// throws instead of counting twice.
				if (appInfo.b)
					throw new IllegalStateException("Can't initialize twice");

				appInfo.n();
				appInfo.a.G.incrementAndGet();
				appInfo.b = true;

				final c8.p3_2 info =
					app.c().l;
				app.g.p();
				info.d("App measurement initialized, version", 37000L);

				app.c().l.c("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");

				final String gmpAppId =
					appInfoComponent.o();
				if(TextUtils.isEmpty(app.b)) {
					if(app.t().J(gmpAppId))
						app.c().l.c("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
					else {
						final c8.p3_2 info2 =
							app.c().l;

						// String.valueOf turns a null id into "null", so the non-empty branch is
						// taken and "null" is appended; only an empty id gives the message without
						// an id.
						final String appIdText = String.valueOf(gmpAppId);
						final String setTagMsg =
								(appIdText.length() != 0)
								? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(appIdText)
								: new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ");

						info2.c(setTagMsg);
					}
				}

				app.c().m.c("Debug-level message logging enabled");

				// A mismatch is only logged; y is still set true below.
				if(app.F != app.G.get())
					app.c().f.e("Not all components initialized", app.F, app.G.get());

				app.y = true;

				final com.google.android.gms.measurement.internal.d_2 app2 =
					(com.google.android.gms.measurement.internal.d_2) this.owner;
				final x7.qb_2 remoteConfig = ((c8.z4_2) this.argument).g;

				app2.e().j();

				x7.y7_2.a();

				final c8.f_2 settings = app2.g;
				final c8.f3_2<Boolean> consentFlag = c8.g3_2.C0;

				// Consent is applied only when flag C0 is on. It starts from the stored consent
				// and is replaced only when a new value is chosen.
				if(settings.u(null, consentFlag)) {

					c8.g_2 appConsentValues =
						app2.q().u();

					final com.google.android.gms.measurement.internal.c_2 prefsComponent =
						app2.q();
					prefsComponent.j();
					final SharedPreferences preferences = prefsComponent.q();

					// source starts at 100 and changes only when a new consent comes from the
					// manifest (20) or from remote config (40). sourceInt is the stored source,
					// defaulting to 100 when the key is missing.
					int source = 100;
					final int sourceInt =
						preferences.getInt("consent_source", 100);

					final c8.f_2 settings2 = app2.g;
					final c8.f3_2<Boolean> defaultsFlag = c8.g3_2.D0;
					c8.g_2 newConsent;

					if (settings2.u(null, defaultsFlag)) {
						final c8.f_2 appSettings =
							app2.g;
						x7.y7_2.a();

						final Boolean adStorageConsent;
						if (!appSettings.u(null, defaultsFlag)) {
							adStorageConsent = null;
						} else {
							adStorageConsent = appSettings.w("google_analytics_default_allow_ad_storage");
						}
						final c8.f_2 appSettings2 =
							app2.g;
						x7.y7_2.a();

						final Boolean analyticsStorageConsent;
						if (!appSettings2.u(null, defaultsFlag)) {
							analyticsStorageConsent = null;
						} else {
							analyticsStorageConsent = appSettings2.w("google_analytics_default_allow_analytics_storage");
						}
						// The two manifest values are used only if at least one is set and t(20)
						// allows it. Example: ad storage true, analytics null and t(20) true give
						// a consent built from (true, null) with source 20.
						if(
							(adStorageConsent == null && analyticsStorageConsent == null)
							|| !app2.q().t(20)
						) {
							// With a non-empty app id and a stored source of 30 or 40, the c
							// consent is written with source 20 and nothing else is applied.
							if(!TextUtils.isEmpty(app2.d().p()) && (sourceInt == 30 || sourceInt == 40)) {
								app2.s().A(c8.g_2.c, 20, app2.H);
								newConsent = null;
							}
							else if(remoteConfig != null && remoteConfig.j != null && app2.q().t(40)) {
								newConsent = c8.g_2.a(remoteConfig.j);
								// A remote value equal to c is dropped and not written.
								if(!newConsent.equals(c8.g_2.c))
									source = 40;
								else
									newConsent = null;
							}
							else {
								newConsent = null;
							}
						}
						else {
							newConsent = new c8.g_2(adStorageConsent, analyticsStorageConsent);
							source = 20;
						}

						if(newConsent != null) {
							app2.s().A(newConsent, source, app2.H);
							appConsentValues = newConsent;
						}
					}
					else if(remoteConfig != null && remoteConfig.j != null && app2.q().t(40)) {

						newConsent = c8.g_2.a(remoteConfig.j);

						if(!newConsent.equals(c8.g_2.c)) {
							app2.s().A(newConsent, 40, app2.H);
							appConsentValues = newConsent;
						}
					}

					// B receives whichever consent ended up current: the stored one or the newly
					// written one.
					app2.s().B(appConsentValues);
				}

				// A zero first-open time means none was recorded, so the current wall-clock time
				// is written once.
				if(app2.q().e.a() == 0L) {
					final c8.z3_2 firstOpen = app2.q().e;
					Objects.requireNonNull((n7.c_2) app2.n);
					firstOpen.b(System.currentTimeMillis());
				}

				// The first-open value j is written only while it is still zero, so later runs
				// keep the first value.
				if(Long.valueOf(app2.q().j.a()).longValue() == 0L) {
					app2.c().n.d("Persisting first open", app2.H);
					app2.q().j.b(app2.H);
				}
				if(app2.g.u(null, c8.g3_2.z0)) {

					final c8.c7_2 store =
						app2.s().n;

					if(store.c() && store.b()) {
						store.a.q().z.b(null);
					}
				}

				// When l() is false, the code only checks permissions and receivers and logs
				// warnings; it skips all the app-id and upload setup below.
				if(!app2.l()) {
					if(app2.j()) {
						if(!app2.t().G("android.permission.INTERNET"))
							app2.c().f.c("App is missing INTERNET permission");

						if(!app2.t().G("android.permission.ACCESS_NETWORK_STATE"))
							app2.c().f.c("App is missing ACCESS_NETWORK_STATE permission");

						if(!p7.c_2.a(app2.a).c() && !app2.g.C()) {

							if(!c8.e4_2.a(app2.a))
								app2.c().f.c("AppMeasurementReceiver not registered/enabled");

							if(!com.google.android.gms.measurement.internal.f_2.F(app2.a))
								app2.c().f.c("AppMeasurementService not registered/enabled");
						}

						app2.c().f.c("Uploading is not possible. App measurement disabled");
					}
				}
				else {
					appIdCheck: {
						// If both the GMP id and field l are empty, the break skips the id
						// comparison and the writes of both ids to preferences.
						if(TextUtils.isEmpty(app2.d().p())) {
							final com.google.android.gms.measurement.internal.a_2 appInfo5 = app2.d();
							appInfo5.k();
							if(TextUtils.isEmpty(appInfo5.l))
								break appIdCheck;
						}

						final com.google.android.gms.measurement.internal.f_2 utils = app2.t();

						final String appGmpAppId2 = app2.d().p();

						final com.google.android.gms.measurement.internal.c_2 prefsComponent4 = app2.q();
						prefsComponent4.j();
						final String prefGmpAppId = prefsComponent4.q().getString("gmp_app_id", null);

						final com.google.android.gms.measurement.internal.a_2 appInfo6 = app2.d();
						appInfo6.k();
						final String appAdmobAppId = appInfo6.l;

						final com.google.android.gms.measurement.internal.c_2 prefsComponent5 = app2.q();
						prefsComponent5.j();

						// r compares the current and stored ids; if it returns true, preferences
						// are cleared, the value from s() is saved before the clear and written
						// back after it, and dependent state is reset.
						if(utils.r(appGmpAppId2, prefGmpAppId, appAdmobAppId, prefsComponent5.q().getString("admob_app_id", null))) {

							app2.c().l.c("Rechecking which service to use due to a GMP App Id change");

							final com.google.android.gms.measurement.internal.c_2 prefs = app2.q();
							prefs.j();
							final Boolean value = prefs.s();

							final SharedPreferences.Editor remove = prefs.q().edit();
							remove.clear();
							remove.apply();

							if(value != null)
								prefs.r(value);

							app2.v().n();

							app2.u.q();
							app2.u.n();

							app2.q().j.b(app2.H);
							app2.q().l.b(null);
						}

						final com.google.android.gms.measurement.internal.c_2 prefs5 = app2.q();
						final String gmpAppId22 = app2.d().p();
						prefs5.j();
						// The current ids are written after the comparison, so the next run
						// compares against this run's values.
						SharedPreferences.Editor pref = prefs5.q().edit();
						pref.putString("gmp_app_id", gmpAppId22);
						pref.apply();

						final com.google.android.gms.measurement.internal.c_2 prefs4 = app2.q();
						final com.google.android.gms.measurement.internal.a_2 appInfo7 = app2.d();
						appInfo7.k();
						String admobAppId = appInfo7.l;
						prefs4.j();
						SharedPreferences.Editor pref2 = prefs4.q().edit();
						pref2.putString("admob_app_id", admobAppId);
						pref2.apply();
					}

					x7.y7_2.a();
					// With C0 on and e() false on the stored consent, the stored field l is
					// cleared before it is copied into the property store below.
					if(app2.g.u(null, consentFlag) && !app2.q().u().e())
						app2.q().l.b(null);

					c8.k5_2 propertyStore = app2.s();
					String admobId = app2.q().l.a();
					propertyStore.g.set(admobId);

					x7.h8_2.a();
					if(app2.g.u(null, c8.g3_2.n0)) {

						final com.google.android.gms.measurement.internal.e_2 base2 = app2.t();

						// Only whether the class can be loaded matters; if it cannot and value y
						// is non-empty, y is cleared and a warning is logged.
						try {
							base2.a.a.getClassLoader()
								.loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
						} catch (ClassNotFoundException classNotFoundException) {
							if(!TextUtils.isEmpty(app2.q().y.a())) {
								app2.c().i.c("Remote config removed with active feature rollouts");
								app2.q().y.b(null);
							}
						}
					}

					if(TextUtils.isEmpty(app2.d().p())) {

						final com.google.android.gms.measurement.internal.a_2 appInfo8 =
							app2.d();
						appInfo8.k();

						// With both ids empty, the W flag is written and the method returns here,
						// so the identical write at the end is not repeated.
						if(TextUtils.isEmpty(appInfo8.l)) {
							app2.q().s.b(app2.g.u(null, c8.g3_2.W));
							return;
						}
					}

					final boolean isUploadAllowed = app2.j();

					final SharedPreferences cache = app2.q().c;

					// The deferred-collection flag is written only if preferences do not already
					// hold it and g.x() is false, so an existing value is kept.
					if((cache == null || !cache.contains("deferred_analytics_collection")) && !app2.g.x())
						app2.q().v(!isUploadAllowed);

					if(isUploadAllowed)
						app2.s().q();

					app2.r().d.a();

					app2.z().B(new AtomicReference<>());

					x7.m9_2.a();
					if(app2.g.u(null, c8.g3_2.x0)) {
						final c8.c6_2 screenManager4 = app2.z();

						Bundle bundle = app2.q().B.a();
						screenManager4.j();
						screenManager4.k();

						final c8.a7_2 openSession = screenManager4.x(false);

						// The bundle read from preferences and the session from x(false) are
						// handed to v inside a new o8_2 task.
						screenManager4.v(new o8_2(screenManager4, openSession, bundle));
					}
				}

				app2.q().s.b(app2.g.u(null, c8.g3_2.W));
				return;
			}
			case 23: {
				((c8.s4_2) this.owner).a.n();

				// Whether event.f.e() is null chooses between t and s; both look up metadata by
				// event.d, and when no metadata is found the event is not passed on.
				if(((c8.b_2) this.argument).f.e() == null) {
					final c8.t6_2 coordinator = ((c8.s4_2) this.owner).a;
					final c8.b_2 event = (c8.b_2) this.argument;
					Objects.requireNonNull(coordinator);
					final c8.a7_2 appMetadata = coordinator.G(event.d);
					if(appMetadata != null)
						coordinator.t(event, appMetadata);
				}
				else {
					final c8.t6_2 coordinator = ((c8.s4_2) this.owner).a;
					final c8.b_2 event = (c8.b_2) this.argument;
					Objects.requireNonNull(coordinator);
					final c8.a7_2 appMetadata = coordinator.G(event.d);
					if(appMetadata != null)
						coordinator.s(event, appMetadata);
				}

				return;
			}
			case 24: {
				((c8.k5_2) this.owner).w((Boolean) this.argument, true);
				return;
			}
			case 25: {
				Object screenOwner = this.owner;
				c8.c6_2 screenManager = (c8.c6_2) screenOwner;
				c8.j3_2 proxy = screenManager.d;
				if (proxy == null)
					screenManager.a.c().f.c("Failed to send current screen to service");
				else {
					try {
						c8.r5_2 screenInfo = (c8.r5_2) this.argument;
						// A null screen info still sends a report, with time 0 and null fields;
						// u() runs only after a send that did not throw.
						if (screenInfo == null)
							proxy.v(0L, null, null, ((c8.c6_2) screenOwner).a.a.getPackageName());
						else
							proxy.v(screenInfo.c, screenInfo.a, screenInfo.b, ((c8.c6_2) screenOwner).a.a.getPackageName());
						((c8.c6_2) this.owner).u();
					} catch (RemoteException remoteException) {
						((c8.c6_2) this.owner).a.c().f.d("Failed to send current screen to the service", remoteException);
					}
				}
				return;
			}
			case 26: {
				c8.c6_2.s(((c8.b6_2) this.owner).c, (ComponentName) this.argument);
				return;
			}
			case 27: {
				((c8.t6_2) this.argument).n();
				// For this kind the coordinator is in argument and the queued runnable in owner.
				c8.t6_2 coordinator = (c8.t6_2) this.argument;
				Runnable runnable = (Runnable) this.owner;
				coordinator.j.e().j();
				// The list n is created on first use; k() runs after each add.
				if (coordinator.n == null) {
					coordinator.n = new ArrayList<>();
				}
				coordinator.n.add(runnable);
				((c8.t6_2) this.argument).k();
				return;
			}
			case 28: {
				((AppMeasurementDynamiteService) this.owner).a.s().r((c8.q6_2) this.argument);
				return;
			}
			default: {
				final c8.t6_2 coordinator =
					(c8.t6_2) this.owner;
				final c8.g6_2 setup =
					(c8.g6_2) this.argument;

				// Setup runs in order: five workers are each built and l() is called before
				// assignment, w3_2 is assigned without l(), and then the counters o and p are
				// compared.
				coordinator.j.e().j();

				final c8.j_2 uploadWorker =
					new c8.j_2(coordinator);
				uploadWorker.l();
				coordinator.c = uploadWorker;

				coordinator.j.g.c = coordinator.a;

				final c8.d6_2 dispatchWorker =
					new c8.d6_2(coordinator);
				dispatchWorker.l();
				coordinator.i = dispatchWorker;

				final c8.g7_2 storeWorker =
					new c8.g7_2(coordinator);
				storeWorker.l();
				coordinator.f = storeWorker;

				final c8.p5_2 cacheWorker =
					new c8.p5_2(coordinator);
				cacheWorker.l();
				coordinator.h = cacheWorker;

				final c8.o6_2 processWorker =
					new c8.o6_2(coordinator);
				processWorker.l();
				coordinator.e = processWorker;

				coordinator.d = new c8.w3_2(coordinator);

				// As in kind 22, a mismatch between o and p is only logged before k is set true.
				if(coordinator.o != coordinator.p)
					coordinator.j.c().f.e("Not all upload components initialized", coordinator.o, coordinator.p);

				coordinator.k = true;

				final c8.t6_2 coordinator2 =
					(c8.t6_2) this.owner;

				coordinator2.j.e().j();

				coordinator2.L().S();

				// Same first-open rule as kind 22: the current time is written only while the
				// stored value is zero.
				if(coordinator2.j.q().e.a() == 0L) {
					final c8.z3_2 firstOpen = coordinator2.j.q().e;
					Objects.requireNonNull((n7.c_2) coordinator2.j.n);
					firstOpen.b(System.currentTimeMillis());
				}

				coordinator2.D();
				return;
			}
		}
	}

	/**
	 * Kind 21: the timer goes in owner and the service connector in argument.
	 */
	public
	DispatchRunnable(c8.k_2 retryTimer, c8.u4_2 serviceConnector)
	{
		this.kind = 21;
		this.owner = retryTimer;
		this.argument = serviceConnector;
	}

	public
	DispatchRunnable(c8.s4_2 uploadHolder, c8.b_2 queuedEvent)
	{
		this.kind = 23;

		this.owner = uploadHolder;
		this.argument = queuedEvent;
	}

	public
	DispatchRunnable(c8.k5_2 propertyStore, Boolean bool2)
	{
		this.kind = 24;
		this.owner = propertyStore;
		this.argument = bool2;
	}

	public
	DispatchRunnable(c8.b6_2 serviceConnectionHandler, ComponentName blockId)
	{
		this.kind = 26;
		this.owner = serviceConnectionHandler;
		this.argument = blockId;
	}

	public
	DispatchRunnable(c8.c6_2 manager, c8.r5_2 screenInfo)
	{
		this.kind = 25;

		this.owner = manager;
		this.argument = screenInfo;
	}

	/**
	 * Kind 29 has no case label, so run() handles it in the default branch.
	 */
	public
	DispatchRunnable(c8.t6_2 coordinator, c8.g6_2 prop)
	{
		this.kind = 29;
		this.owner = coordinator;
		this.argument = prop;
	}

	/**
	 * Reversed slots: the coordinator goes in argument and the runnable in owner, matching the
	 * casts in kind 27.
	 */
	public
	DispatchRunnable(c8.t6_2 coordinator, Runnable runnable)
	{
		this.kind = 27;
		this.argument = coordinator;
		this.owner = runnable;
	}

	/**
	 * Reversed slots: the holder goes in argument and the notifier in owner.
	 */
	public
	DispatchRunnable(com.google.android.gms.common.api.internal.c_2 listenerHolder,
			com.google.android.gms.common.api.internal.c_2.b_2 notifier)
	{
		this.kind = 18;
		this.argument = listenerHolder;
		this.owner = notifier;
	}

	public
	DispatchRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, c8.q6_2 eventListener)
	{
		this.kind = 28;
		this.owner = appMeasurementDynamiteService;
		this.argument = eventListener;
	}

	public
	DispatchRunnable(com.google.android.gms.measurement.internal.d_2 appMeasurementImpl, c8.z4_2 appConfig)
	{
		this.kind = 22;
		this.owner = appMeasurementImpl;
		this.argument = appConfig;
	}

	/**
	 * Reversed slots: the client goes in argument and the binder, which may be null, in owner.
	 */
	public
	DispatchRunnable(f7.l_2 ipcClient, IBinder iBinder)
	{
		this.kind = 16;
		this.argument = ipcClient;
		this.owner = iBinder;
	}

	/**
	 * Reversed slots: the client goes in argument and the request in owner; only the request's id
	 * a is read in run().
	 */
	public
	DispatchRunnable(f7.l_2 ipcClient, f7.n_2 ipcRequest)
	{
		this.kind = 17;
		this.argument = ipcClient;
		this.owner = ipcRequest;
	}

	public
	DispatchRunnable(i7.c0_2 delegate, f8.l_2 state)
	{
		this.kind = 20;
		this.owner = delegate;
		this.argument = state;
	}

	public
	DispatchRunnable(ChipGuideFragment chipGuideFragment, ChipScreen2 chipScreen)
	{
		this.kind = 10;
		this.owner = chipGuideFragment;
		this.argument = chipScreen;
	}

	public
	DispatchRunnable(ChipGuideFragment chipGuideFragment, CardData2 cardData)
	{
		this.kind = 12;
		this.owner = chipGuideFragment;
		this.argument = cardData;
	}

	public
	DispatchRunnable(ExtraneousChipVerificationFragment extraneousChipVerificationFragment, ChipScreen2 chipScreen)
	{
		this.kind = 3;
		this.owner = extraneousChipVerificationFragment;
		this.argument = chipScreen;
	}

	public
	DispatchRunnable(ExtraneousChipVerificationFragment extraneousChipVerificationFragment, CardData2 cardData)
	{
		this.kind = 6;
		this.owner = extraneousChipVerificationFragment;
		this.argument = cardData;
	}

	/**
	 * The action is fixed to READ_CHIP; run() only checks it for null before reporting CANCEL.
	 */
	public
	DispatchRunnable(ChipIdentificationActivity activity)
	{
		this.kind = 0;
		final ChipAction action = ChipAction.READ_CHIP;
		this.owner = activity;
		this.argument = action;
	}

	public
	DispatchRunnable(ChipIdentificationFragment chipIdentificationFragment, k1.b_2 keyGroup)
	{
		this.kind = 9;
		this.owner = chipIdentificationFragment;
		this.argument = keyGroup;
	}

	public
	DispatchRunnable(ChipIdentificationFragment chipIdentificationFragment, MyNumberCardScreen myNumberCardScreen)
	{
		this.kind = 14;
		this.owner = chipIdentificationFragment;
		this.argument = myNumberCardScreen;
	}

	public
	DispatchRunnable(MarginHolder marginHolder, CardGuideType cardGuideType)
	{
		this.kind = 15;
		this.owner = marginHolder;
		this.argument = cardGuideType;
	}

	public
	DispatchRunnable(DocumentVerificationFragment documentVerificationFragment, CardGuideType cardGuideType)
	{
		this.kind = 1;
		this.owner = documentVerificationFragment;
		this.argument = cardGuideType;
	}

	public
	DispatchRunnable(VerifyFragment verifyFragment, DriverLicenseImageState2 driverLicenseImageState)
	{
		this.kind = 11;
		this.owner = verifyFragment;
		this.argument = driverLicenseImageState;
	}

	public
	DispatchRunnable(VerifyFragment verifyFragment, CardGuideType cardGuideType)
	{
		this.kind = 13;
		this.owner = verifyFragment;
		this.argument = cardGuideType;
	}
}
