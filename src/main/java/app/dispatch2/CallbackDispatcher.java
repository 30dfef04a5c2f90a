/*
 * Adapts many unrelated callback interfaces onto one class: each constructor stores a target
 * object together with a numeric kind, and every interface method casts target back to the type it
 * expects. Methods that serve several cases switch on kind, while single-purpose methods such as
 * onActivityResult, then and both ready overloads ignore it and assume the matching constructor
 * was used. Calling a method on a dispatcher built for a different target fails at the cast with
 * ClassCastException. Checked exceptions raised inside then and apply leave through sneakyThrow
 * without being wrapped.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;

import asia.liquidinc.ekyc.applicant.termsofuse.TermsOfUseActivity;

import com.adobe.marketing.mobile.AdobeCallback;
import com.google.firebase.messaging.FirebaseMessaging;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.events.Event;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;

import e0.EnumOrdinalMapper;
import e0.State;

import fb.RegistrationRpc;
import fb.ServiceBinder;
import fb.ServiceConnection;
import fb.TopicSubscriber;

import ht.UsageHomeStateProcessor;

import j4.EkycCallback;
import j4.TermsOfUseSettings;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jp.co.jaldevik.my.ui.ekyc.select.EkycDocumentSelectionActivity;

import k2.CarouselItem;

import face.StatusCode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import m8.CompleteListener;
import m8.SuccessListener;
import m8.Task;
import m8.TaskContinuation;

import n6.EncodingType;

import app.util.CctTransportBackend;

import app.chip.ChipLogMarker;
import app.chip.EventLogger;
import app.chip.VerificationPresenter;

import p6.EventPayload;
import p6.JsonParser;
import p6.NextRequest;

import app.ekyc.select2.EkycEvent;

import q6.FaceFrameContainer;

import ra.EncodeException;
import ra.Encoder;

import ta.JsonEncoder;

import v6.Logger;

import x6.FrameInitializer;
import x6.FrameProcessor;

import app.flow.task.MultiTask;

import y6.OTPInputStateProcessorHandle;
import y6.TokenLoader;
import y6.TokenProvider;
import y6.TokenStore;

import z6.Session;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects which
 * behaviour applies to the wrapped {@code target}.
 */
public final class CallbackDispatcher implements ActivityResultCallback, Session.Listener, OTPInputStateProcessorHandle.Observer, OTPInputStateProcessorHandle.Callback, SuccessListener, TaskContinuation, CompleteListener, MarketingCloudSdk.WhenReadyListener, SFMCSdkReadyListener, NotificationManager.NotificationChannelIdProvider, AdobeCallback, EkycCallback, UsageHomeStateProcessor.Callback {
    /**
     * Set only by the constructors; onResult, compute, onComplete and apply switch on it, and in
     * each of them the default branch covers the one remaining target type that method serves.
     */
    public final int kind;
    /**
     * The wrapped object, whose runtime type has to match the cast in whichever callback method is
     * invoked, so a dispatcher is only usable through the interface its constructor pairs with.
     */
    public final Object target;

    public CallbackDispatcher(Activity activity) {
        this.kind = 18;
        this.target = activity;
    }

    public CallbackDispatcher(SQLiteDatabase sQLiteDatabase) {
        this.kind = 8;
        this.target = sQLiteDatabase;
    }

    public CallbackDispatcher(WebView webView) {
        this.kind = 17;
        this.target = webView;
    }

    public CallbackDispatcher(app.marketing.NotificationParam notificationParam) {
        this.kind = 16;
        this.target = notificationParam;
    }

    public CallbackDispatcher(FirebaseMessaging firebaseMessaging) {
        this.kind = 10;
        this.target = firebaseMessaging;
    }

    public CallbackDispatcher(Event event) {
        this.kind = 14;
        this.target = event;
    }

    /**
     * Kind 0 target is read by onActivityResult, which invokes whatever Function1 the State holds
     * when the result arrives.
     */
    public CallbackDispatcher(State state) {
        this.kind = 0;
        this.target = state;
    }

    public CallbackDispatcher(ServiceConnection.Request request) {
        this.kind = 12;
        this.target = request;
    }

    public CallbackDispatcher(RegistrationRpc registrationRpc) {
        this.kind = 11;
        this.target = registrationRpc;
    }

    public CallbackDispatcher(UsageHomeStateProcessor usageHomeStateProcessor) {
        this.kind = 20;
        this.target = usageHomeStateProcessor;
    }

    public CallbackDispatcher(Map map) {
        this.kind = 9;
        this.target = map;
    }

    public CallbackDispatcher(ScheduledFuture scheduledFuture) {
        this.kind = 13;
        this.target = scheduledFuture;
    }

    public CallbackDispatcher(EkycDocumentSelectionActivity ekycDocumentSelectionActivity) {
        this.kind = 19;
        this.target = ekycDocumentSelectionActivity;
    }

    public CallbackDispatcher(CctTransportBackend cctTransportBackend) {
        this.kind = 2;
        this.target = cctTransportBackend;
    }

    public CallbackDispatcher(FrameProcessor frameProcessor) {
        this.kind = 4;
        this.target = frameProcessor;
    }

    public CallbackDispatcher(FrameInitializer frameInitializer) {
        this.kind = 6;
        this.target = frameInitializer;
    }

    public CallbackDispatcher(TokenLoader tokenLoader) {
        this.kind = 5;
        this.target = tokenLoader;
    }

    public CallbackDispatcher(TokenProvider tokenProvider) {
        this.kind = 3;
        this.target = tokenProvider;
    }

    public CallbackDispatcher(TokenStore tokenStore) {
        this.kind = 7;
        this.target = tokenStore;
    }

    /**
     * The array reference itself is stored and later passed to the SFMCSdk ready callback; no copy
     * is taken here.
     */
    public CallbackDispatcher(com.salesforce.marketingcloud.sfmcsdk.components.events.Event[] events) {
        this.kind = 15;
        this.target = events;
    }

    /**
     * Posting through a Handler on the main Looper moves the WebView work onto the UI thread,
     * whatever thread delivered the string.
     */
    @Override
    public final void b(Object obj) {
        WebView webView = (WebView) this.target;
        String str = (String) obj;
        // A null target fails here with a NullPointerException before anything is posted.
        Intrinsics.checkNotNullParameter(webView, "$webView");
        new Handler(Looper.getMainLooper()).post(new CarouselItem(webView, str));
    }

    @Override
    public final void onResult(StatusCode statusCode) {
        switch (this.kind) {
            // Kind 18 ignores the status and opens the terms-of-use screen with an all-null
            // settings object, using 900 as the request code that comes back to the activity's
            // result handler.
            case 18: {
                final Activity activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                MultiTask multiTaskBuildInstance = MultiTask.buildInstance(activity);
                Intrinsics.checkNotNullExpressionValue(multiTaskBuildInstance, "getInstance(activity)");
                TermsOfUseSettings settings = new TermsOfUseSettings(null, null, null, null, null, null, null);
                ((EventLogger) (ChipLogMarker) multiTaskBuildInstance.secondary).logStep("showTermsOfUse");
                // Only checks that the primary component is present; a null there throws before
                // the activity is started.
                Objects.requireNonNull((VerificationPresenter) multiTaskBuildInstance.primary);
                int ignored = TermsOfUseActivity.f;
                Intent intent = new Intent(activity, TermsOfUseActivity.class);
                intent.putExtra("terms_of_use_settings", settings);
                activity.startActivityForResult(intent, 900);
                return;
            }
            default: {
                // Default branch serves kind 19.
                EkycDocumentSelectionActivity this$0 = (EkycDocumentSelectionActivity) this.target;
                int defaultValue = EkycDocumentSelectionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                int code = statusCode.code;
                // A zero code maps straight to -1; any other code is turned into an enum index and
                // looked up in the ordinal table. Only a table value of 1 counts as a back press,
                // so code 0 gives -1 and is reported as an error.
                if ((code == 0 ? -1 : EkycDocumentSelectionActivity.ProcessingResultStatusMap.ordinalMap[EnumOrdinalMapper.indexOf(code)]) == 1) {
                    this$0.getViewModel().send(EkycEvent.BackPressed.INSTANCE);
                    return;
                } else {
                    // Every other outcome, including codes whose table entry is not 1, is sent as
                    // an eKYC error event with false.
                    this$0.getViewModel().send(new EkycEvent.OnReceiveEkycError(false));
                    return;
                }
            }
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The State is read when the result is delivered, not when the callback was registered, so
        // the latest Function1 stored there receives the result.
        State state = (State) this.target;
        Intrinsics.checkNotNullParameter(state, "$currentOnResult");
        ((Function1) state.getValue()).invoke(obj);
    }

    @Override
    public final Object compute() {
        switch (this.kind) {
            case 3:
                return ((TokenProvider) this.target).getToken();
            case 4:
                ((FrameProcessor) this.target).scheduler.reset();
                return null;
            case 5:
                return ((TokenLoader) this.target).load();
            default: {
                FrameInitializer frameInitializer = (FrameInitializer) this.target;
                // Re-queues every container loaded from the session on the sink, each with the
                // same second argument of 1.
                for (FaceFrameContainer faceFrameContainer : frameInitializer.session.loadAll()) {
                    frameInitializer.sink.schedule(faceFrameContainer, 1);
                }
                return null;
            }
        }
    }

    @Override // com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
    public final void ready(SFMCSdk sFMCSdk) {
        // Forwards the stored event array and the ready SDK instance to a static companion helper.
        SFMCSdk.Companion.d((com.salesforce.marketingcloud.sfmcsdk.components.events.Event[]) this.target, sFMCSdk);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Asks for a sync only when the check on the messaging instance passes, the subscriber's
        // token store has a next entry, and no sync is already running.
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSubscriber topicSubscriber = (TopicSubscriber) obj;
        if (!firebaseMessaging.g.b() || topicSubscriber.tokenStore.peekNext() == null) {
            return;
        }
        boolean syncing;
        // The syncing flag is read while holding the subscriber's monitor, so the value written by
        // another thread is seen.
        synchronized (topicSubscriber) {
            syncing = topicSubscriber.syncing;
        }
        if (syncing) {
            return;
        }
        topicSubscriber.scheduleSync(0L);
    }

    @Override // com.salesforce.marketingcloud.notifications.NotificationManager.NotificationChannelIdProvider
    public final String getNotificationChannelId(Context noName_0, NotificationMessage noName_1) {
        app.marketing.NotificationParam notificationParam = (app.marketing.NotificationParam) this.target;
        Intrinsics.checkNotNullParameter(notificationParam, "$notificationParam");
        Intrinsics.checkNotNullParameter(noName_0, "$noName_0");
        Intrinsics.checkNotNullParameter(noName_1, "$noName_1");
        return notificationParam.channelId;
    }

    /**
     * Turns the registration reply bundle into a string: registration_id is used first, then
     * unregistered, and otherwise the error field decides which IOException is thrown.
     */
    @Override
    public final Object then(Task task) {
        try {
            Objects.requireNonNull((RegistrationRpc) this.target);
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            // A null bundle is treated the same as the service being unavailable.
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            String string = bundle.getString("registration_id");
            // Because of the assignment inside the condition, a bundle that has only unregistered
            // set returns that value instead of raising an error.
            if (string == null && (string = bundle.getString("unregistered")) == null) {
                String string2 = bundle.getString("error");
                // The error value RST gets its own message, so an instance reset can be told apart
                // from other errors.
                if ("RST".equals(string2)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string2 != null) {
                    throw new IOException(string2);
                }
                // A bundle with none of the three keys is logged with a stack trace and then
                // reported as service unavailable.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            return string;
        } catch (Throwable thrown) {
            // Rethrows the IOException unchanged even though then declares none, so callers get
            // the original checked type rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 12: {
                ServiceConnection.Request request = (ServiceConnection.Request) this.target;
                int status = ServiceBinder.STATUS;
                request.finish();
                return;
            }
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    /**
     * Kind 2 sends one event payload over HTTP and maps every outcome to a Response; the default
     * branch (kind 9) fills the target map from a cursor.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 2: {
                    final CctTransportBackend cctTransportBackend = (CctTransportBackend) this.target;
                    CctTransportBackend.Request request = (CctTransportBackend.Request) obj;
                    Objects.requireNonNull(cctTransportBackend);
                    Logger.d("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend instance.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                    // branch below, which returns its Location.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.5"));
                    // The body is gzip-compressed JSON, as these headers declare.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    final String str = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Try-with-resources closes the streams in reverse order, the gzip stream
                    // first, which finishes the compressed body before the output stream closes.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        Encoder encoder = cctTransportBackend.encoder;
                        EventPayload eventPayload = request.payload;
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                        ((JsonEncoder) encoder).encode(eventPayload, bufferedWriter);
                    } catch (ConnectException | UnknownHostException connectError) {
                        Logger.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new CctTransportBackend.Response(500, null, 0L);
                    } catch (EncodeException | IOException encodeError) {
                        Logger.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                        return new CctTransportBackend.Response(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    Logger.d("CctTransportBackend", "Status Code: %d", responseCode);
                    Logger.i("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    Logger.i("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // A redirect skips body parsing and returns the Location header as a URL; for
                    // example, a 307 with Location set yields Response(307, that URL, 0).
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            // Any other non-200 code returns no URL and 0.
                            return new CctTransportBackend.Response(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            // For a 200 reply the parsed value becomes the third field of the
                            // Response.
                            return new CctTransportBackend.Response(responseCode, null, ((NextRequest) JsonParser.parse(new BufferedReader(new InputStreamReader(gZIPInputStream)))).value);
                        }
                    }
                    return new CctTransportBackend.Response(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                }
                default: {
                    // Groups cursor rows by column 0 in the target map: each id gets a set on
                    // first sight, and every row adds an entry built from columns 1 and 2.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    EncodingType encoding = OTPInputStateProcessorHandle.DEFAULT_ENCODING;
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // The long id is boxed to a Long both here and in put, so the keys match;
                        // duplicate rows merge only if the entry type defines equality.
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new OTPInputStateProcessorHandle.MetadataEntry(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.salesforce.marketingcloud.MarketingCloudSdk.WhenReadyListener
    public final void ready(MarketingCloudSdk marketingCloudSdk) {
        // Hands the stored event and the ready SDK instance to a static helper on Event.
        Event.a((Event) this.target, marketingCloudSdk);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable propagates; the RuntimeException return type lets callers write throw
        // sneakyThrow(...) to satisfy flow analysis.
        throw (T) thrown;
    }
}
