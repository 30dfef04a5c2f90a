/*
 * Handles face-capture images and calls a face-verification backend, using six untyped Object
 * fields whose meaning depends on which constructor built the instance. The image helpers turn a
 * YUV camera buffer into a Bitmap, then rotate, scale and crop frames. Their results go into
 * reusable FaceFrame objects held in the fields, so each call overwrites the frame returned by the
 * previous call. The backend methods build requests with the HttpRequestBuilder in fourth, take
 * headers from the HttpClientFactory in first using the key in second, and send them. They throw
 * ResponseCodeException on any status they do not accept. reportResult reads a finished read
 * outcome and, when it carries an error with a non-zero code, sends a KPI log event.
 */
package face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import calc.Calculator;

import app.chip.BinaryPayload;
import chip.Capture;
import chip.CaptureHolder;
import app.chip.CardException;
import chip.ChipData;
import app.chip.ClientCreationException;
import chip.CropRect;
import chip.DefaultResultSink;
import chip.DocumentType;
import app.chip.ErrorCodeBuilder;
import chip.ErrorEvent;
import chip.EventFormatException;
import chip.EventLogger;
import chip.FaceFrame;
import chip.FaceOptions;
import chip.FaceProcessResult;
import chip.HttpClientError;
import app.chip.HttpRequest;
import chip.HttpRequestBuilder;
import chip.ImageTools;
import app.chip.JsonDecodeException;
import app.chip.JsonEventBuilder;
import app.chip.KeyValue;
import chip.KeyValues;
import chip.KpiEvent;
import app.chip.LabeledText;
import chip.QueryParam;
import chip.ReadError;
import chip.ReadOutcome;
import chip.ReadResult;
import chip.ReadSummary;
import chip.Reporter;
import chip.RequestHeader;
import app.chip.ResponseCodeException;
import app.chip.ResultPair2;
import chip.ResultSink;
import chip.StepListener;
import app.chip.StringPair;
import app.chip.UploadEndpoint;
import app.chip.ValueField;

import codec.UrlEncoder;

import config.ClientConfig;

import flow.Action;

import http.DefaultHttpClientFactory;
import http.HttpClientFactory;

import kpi.KpiConfig;

import logs.ErrorText;
import logs.LogSender;

import lookup.EucJpLookup;

import net.RestClient;

import results.FaceResult;

import text.Strings;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceVerifier {
    /**
     * Each method casts these fields to the types it expects, so it only works on an instance
     * built by the constructor that stored those types; a mismatch surfaces as ClassCastException
     * or NullPointerException.
     */
    public Object sixth;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object first;

    /**
     * Leaves first, second and sixth null.
     */
    public FaceVerifier(Action action, HttpRequestBuilder httpRequestBuilder, UrlEncoder urlEncoder) {
        this.third = action;
        this.fourth = httpRequestBuilder;
        this.fifth = urlEncoder;
    }

    public FaceVerifier(Integer first, Integer second, Integer third, Integer fourth, Integer fifth, Integer sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Ignores all six arguments and sets every field to null.
     */
    public FaceVerifier(String first, String second, String third, String fourth, String fifth, String sixth) {
        this.second = null;
        this.third = null;
        this.fourth = null;
        this.first = null;
        this.fifth = null;
        this.sixth = null;
    }

    /**
     * Same layout as the next constructor; only the type stored in fifth differs (an outcome here,
     * a summary there).
     */
    public FaceVerifier(FaceVerifier parent, StepListener listener, CaptureHolder captureHolder, Calculator processHolder,
                        ReadOutcome outcome, Calculator keyHolder) {
        this.first = parent;
        this.second = listener;
        this.third = captureHolder;
        this.fourth = processHolder;
        this.fifth = outcome;
        this.sixth = keyHolder;
    }

    public FaceVerifier(FaceVerifier parent, StepListener listener, CaptureHolder captureHolder, Calculator processHolder,
                        ReadSummary summary, Calculator keyHolder) {
        this.first = parent;
        this.second = listener;
        this.third = captureHolder;
        this.fourth = processHolder;
        this.fifth = summary;
        this.sixth = keyHolder;
    }

    /**
     * The config and fallback factory are not stored, and third and fourth stay null.
     */
    public FaceVerifier(DefaultHttpClientFactory clientFactory, String apiKey, ClientConfig config,
                        HttpClientFactory fallbackFactory) {
        this.first = clientFactory;
        this.second = apiKey;
        this.fifth = null;
        this.sixth = null;
    }

    public FaceVerifier(RestClient client, String apiKey, ClientConfig config, ClientConfig fallbackConfig) {
        this.first = client;
        this.second = apiKey;
        this.fifth = null;
        this.sixth = null;
    }

    /**
     * Layout read by reportResult: the read outcome, KPI config, capture holder, process-result
     * holder, result sink and reporter, in the order they are stored here.
     */
    public FaceVerifier(ReadOutcome outcome, KpiConfig kpiConfig, CaptureHolder captureHolder, Calculator processHolder,
                        ResultSink resultSink, Reporter reporter) {
        this.first = outcome;
        this.second = kpiConfig;
        this.third = captureHolder;
        this.fourth = processHolder;
        this.fifth = resultSink;
        this.sixth = reporter;
    }

    /**
     * Layout read by the image helpers: second, third and fourth are the reusable output frames of
     * yuvToBitmap, scaleToFrame and cropFrame, while fifth and sixth are scratch objects for
     * scaleToFrame.
     */
    public FaceVerifier(ImageTools imageTools) {
        this.second = new FaceFrame();
        this.third = new FaceFrame();
        this.fourth = new FaceFrame();
        this.fifth = new Matrix();
        this.sixth = new RectF();
        this.first = imageTools;
    }

    /**
     * Unlike the four-argument overload, this one keeps the config and fallback factory, in fifth
     * and sixth.
     */
    public FaceVerifier(DefaultHttpClientFactory clientFactory, String apiKey, ClientConfig config,
                        HttpClientFactory fallbackFactory, String label, String tag) {
        this.first = clientFactory;
        this.second = apiKey;
        this.fifth = config;
        this.sixth = fallbackFactory;
        this.third = label;
        this.fourth = tag;
    }

    public FaceVerifier(RestClient client, String apiKey, ClientConfig config, ClientConfig fallbackConfig,
                        String label, String tag) {
        this.first = client;
        this.second = apiKey;
        this.fifth = config;
        this.sixth = fallbackConfig;
        this.third = label;
        this.fourth = tag;
    }

    /**
     * Leaves first and fifth null.
     */
    public FaceVerifier(Context context, String key, String label, String tag) {
        this.sixth = context;
        this.second = key;
        this.third = label;
        this.fourth = tag;
    }

    /**
     * Only 90 and 270 produce a new bitmap; every other value, including 180 and 0, returns origin
     * itself.
     */
    public Bitmap rotateBitmap(Bitmap origin, int rotation) {
        if (rotation == 90) {
            // Throws NullPointerException when no ImageTools was stored, even though the rotation
            // does not use it.
            Objects.requireNonNull((ImageTools) first);

            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // The rotated copy has its width and height swapped, so a 640x480 bitmap becomes
            // 480x640.
            Bitmap rotatedBitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, false);
            return rotatedBitmap;

        } else if (rotation == 270) {
            Objects.requireNonNull((ImageTools) first);

            Matrix matrix = new Matrix();
            matrix.postRotate(270);
            Bitmap rotatedBitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, false);
            return rotatedBitmap;
        }
        return origin;
    }

    public FaceFrame scaleToFrame(FaceFrame frame) {
        frame.prepare();
        // prepare() is called before each read of bounds; the bounds width must be non-zero,
        // because it divides the target height below.
        int width = (int) ((RectF) frame.bounds).width();
        frame.prepare();
        int height = (int) ((RectF) frame.bounds).height();
        // scale to a width of 540 keeping the aspect ratio, then take the bounds after rotation
        ((RectF) sixth).set(0, 0, 540, (int) (540 / (float) width * height));
        ((Matrix) fifth).setRotate(-frame.rotation);
        ((Matrix) fifth).mapRect((RectF) sixth);
        // Example: bounds of 1080x1920 give a 540x960 rect, and with rotation 90 mapRect returns
        // its bounding box, so the size becomes 960x540.
        int rotedWidth = (int) ((RectF) sixth).width();
        int rotedHeight = (int) ((RectF) sixth).height();
        Objects.requireNonNull((ImageTools) first);

        // Only resizes the pixels to the rotated size; they are not rotated, and the frame keeps
        // its rotation value.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap((Bitmap) frame.bitmap, rotedWidth, rotedHeight, true);
        ((FaceFrame) third).set(scaledBitmap, frame.rotation);
        // The returned frame is shared, so the next call to this method replaces its bitmap.
        return (FaceFrame) third;
    }

    /**
     * Crop coordinates are multiplied by scaleFactor to map them onto the bitmap. The origin is
     * clamped inside the bitmap, and width and height are clamped to the bitmap edges with a
     * minimum of one pixel.
     */
    public FaceFrame cropFrame(FaceFrame frame, float scaleFactor, CropRect cropRect) {
        Bitmap source = (Bitmap) frame.bitmap;
        int x = Math.max(0, Math.min((int) (cropRect.left * scaleFactor), source.getWidth() - 1));
        int y = Math.max(0, Math.min((int) (cropRect.top * scaleFactor), source.getHeight() - 1));
        // Example: on a 100x80 bitmap with scale 2 and a rect of left 40, top 10, width 30 and
        // height 50, x becomes 80 and y 20. w becomes 60 and is then cut to 20 so it ends at the
        // right edge. h becomes 100, is capped to 80 and then cut to 60, giving a 20x60 crop at
        // (80,20).
        int w = (int) (cropRect.width * scaleFactor);
        if (w > source.getWidth()) {
            w = source.getWidth();
        }
        if (w + x > source.getWidth()) {
            w = source.getWidth() - x;
        }
        w = Math.max(w, 1);
        int h = (int) (cropRect.height * scaleFactor);
        if (h > source.getHeight()) {
            h = source.getHeight();
        }
        if (h + y > source.getHeight()) {
            h = source.getHeight() - y;
        }
        h = Math.max(h, 1);
        Objects.requireNonNull((ImageTools) first);

        // A null matrix means the crop is copied without any transform; the result goes into the
        // shared frame in fourth.
        Bitmap croppedBitmap = Bitmap.createBitmap(source, x, y, w, h, null, false);
        ((FaceFrame) fourth).set(croppedBitmap, frame.rotation);
        return (FaceFrame) fourth;
    }

    public FaceFrame yuvToBitmap(EucJpLookup source) {
        ImageTools imageTools = (ImageTools) first;
        byte[] bytes;
        // The copy is made while holding the source's monitor, so code that fills the buffer under
        // the same lock cannot change it during the copy.
        synchronized (source) {
            bytes = ((byte[]) source.data).clone();
        }
        int imageWidth = source.width;
        int imageHeight = source.height;
        // A RenderScript context and its allocations are created for each call and destroyed after
        // the copy, so nothing is kept between frames.
        RenderScript rs = RenderScript.create(imageTools.context);
        ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic
                = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        Type.Builder yuvType
                = new Type.Builder(rs, Element.U8(rs)).setX(bytes.length);
        Allocation input = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
        Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs))
                .setX(imageWidth).setY(imageHeight);
        Allocation output = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
        input.copyFrom(bytes);
        yuvToRgbIntrinsic.setInput(input);
        yuvToRgbIntrinsic.forEach(output);
        // ARGB_8888 matches the RGBA_8888 output element, which copyTo needs.
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        output.copyTo(bitmap);
        input.destroy();
        output.destroy();
        yuvToRgbIntrinsic.destroy();
        rs.destroy();
        ((FaceFrame) second).set(bitmap, source.rotation);
        return (FaceFrame) second;
    }

    public void applyRotation(FaceFrame frame) {
        int rotation = frame.rotation;
        // Any non-zero rotation is cleared to 0 after rotateBitmap, which only changes the pixels
        // for 90 and 270; calling this again on the same frame therefore does nothing.
        if (rotation != 0) {
            frame.set(rotateBitmap((Bitmap) frame.bitmap, rotation), 0);
        }
    }

    //****************backend API********************

    public HttpResponse initFaceSession() throws ResponseCodeException {
        // Sends a JSON request without a body, with headers built from the key in second and the
        // fixed version string "1.0.0".
        HttpRequest request = ((HttpRequestBuilder) fourth).buildJsonRequest(UploadEndpoint.FACE_INIT,
                ((HttpClientFactory) first).buildHeaders((String) second, "1.0.0"), null);
        HttpResponse response = ((HttpClientFactory) first).sendRequest(request);
        // Only 201 Created is accepted; any other status, including 200, is thrown together with
        // the response body.
        if (response.statusCode == HttpURLConnection.HTTP_CREATED) {
            return response;
        } else {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
    }

    public HttpResponse requestChallenge(String oneTimeKey) throws ResponseCodeException, CardException {
        JSONObject body = new JSONObject();
        try {
            // A JSONException from put is rethrown wrapped in a CardException.
            body.put("oneTimeKey", oneTimeKey);
        } catch (JSONException e) {
            throw new CardException(e);
        }

        // Same header and status handling as initFaceSession; only 201 is returned.
        HttpRequest request = ((HttpRequestBuilder) fourth).buildJsonRequest(UploadEndpoint.CHALLENGE_CODE,
                ((HttpClientFactory) first).buildHeaders((String) second, "1.0.0"), body.toString());
        HttpResponse response = ((HttpClientFactory) first).sendRequest(request);
        if (response.statusCode == HttpURLConnection.HTTP_CREATED) {
            return response;
        } else {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
    }

    public HttpResponse uploadFaceImages(LabeledText labeledText) throws ResponseCodeException {
        List<ValueField<?>> multipartParams = new ArrayList<>();
        // Each item adds two parts in order, its binary image part followed by its label text
        // part, so the multipart order follows the item list.
        for (ResultPair2 labeledBinary : (ArrayList<ResultPair2>) labeledText.items) {
            BinaryPayload binary = labeledBinary.first;
            ValueField<byte[]> field = new ValueField<>();
            field.name = binary.name;
            field.type = binary.type;
            field.value = binary.data;
            multipartParams.add(field);

            StringPair stringPair = labeledBinary.second;
            ValueField<String> labelField = new ValueField<>();
            labelField.name = stringPair.first;
            labelField.value = stringPair.second;
            multipartParams.add(labelField);
        }

        // The one-time key and the challenge code are always appended after all image parts.
        ValueField<String> keyField = new ValueField<>();
        keyField.name = "oneTimeKey";
        keyField.value = labeledText.key;
        multipartParams.add(keyField);

        ValueField<String> valueField = new ValueField<>();
        valueField.name = "challengeCode";
        valueField.value = labeledText.value;
        multipartParams.add(valueField);

        HttpRequest request = ((HttpRequestBuilder) fourth).buildMultipartRequest(UploadEndpoint.FACE_IMAGE,
                ((HttpClientFactory) first).buildHeaders((String) second, "1.0.0"), multipartParams);

        HttpResponse response = ((HttpClientFactory) first).sendRequest(request);
        if (response.statusCode == HttpURLConnection.HTTP_CREATED) {
            return response;
        } else {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
    }

    public void reportResult() {
        // Preconditions: the outcome's result, the KPI config's ChipData source, the capture and
        // its frame must all be non-null, or a NullPointerException follows.
        ReadResult readResult = ((ReadOutcome) first).result;
        ChipData chipData = (ChipData) ((KpiConfig) second).source;
        Capture capture = ((CaptureHolder) third).capture;
        Calculator processHolder = (Calculator) ((Calculator) fourth).value;
        ReadError error = readResult.error;
        int status = readResult.status;
        DocumentType documentType = readResult.documentType;
        if (error != null) {
            Reporter reporter = (Reporter) sixth;
            int errorCode = ErrorCodeBuilder.build(status, error, documentType, null);
            ErrorEvent errorEvent;
            // A code of 0 means no event is built, so nothing is logged even though error is set.
            if (errorCode != 0) {
                errorEvent = new ErrorEvent(3, errorCode, error);
            } else {
                errorEvent = null;
            }
            if (errorEvent != null) {
                KeyValue details = errorEvent.details(null);
                String eventId = errorEvent.eventId();
                ArrayList<KeyValue> entries = KeyValues.expand(details);
                // The reporter in sixth must be an EventLogger, because its KPI config and session
                // id are read from it.
                EventLogger logger = (EventLogger) reporter;
                KpiConfig kpiConfig = logger.kpiConfig;
                String message;
                try {
                    HashMap map = new HashMap<>();
                    // Details are flattened into a map; when a key repeats, the later value
                    // replaces the earlier one.
                    for (KeyValue entry : entries) {
                        map.put(entry.key, entry.value);
                    }
                    message = ((JsonEventBuilder) kpiConfig.source).build("eventId", eventId, map);
                } catch (EventFormatException e) {
                    message = ErrorText.append(e, Strings.concat("eventId:", eventId, ", error: "));
                }
                // The event carries the current timestamp and the logger's session id, and is sent
                // on the logger's channel under the category "kpi".
                KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.timestamp(), logger.sessionId());
                builder.message = message;
                builder.category = "kpi";
                LogSender.send(logger, new KpiEvent(builder), logger.channel);
            }
        }
        FaceOptions options = readResult.options;
        if (options == null) {
            // A null options object is replaced by an empty one, so the flag reads below never
            // dereference null.
            options = new FaceOptions(null, null, null, null, null, null, 0, null, null, null);
        }
        // Fails with NullPointerException when no result sink is stored in fifth; the same check
        // is repeated below.
        Objects.requireNonNull((DefaultResultSink) fifth);
        FaceProcessResult processResult = (FaceProcessResult) processHolder.value;
        if (processResult != null) {
            int[] completedProcess = processResult.completedProcess;
            boolean bothStepsDone = false;
            // True only for exactly two entries that are 1 and 2 in either order: [1,2] and [2,1]
            // pass, while [1,1], [2] and [1,2,3] do not.
            if (completedProcess.length == 2) {
                int firstStep = completedProcess[0];
                int secondStep = completedProcess[1];
                // two different steps, each of them 1 or 2
                if (firstStep != secondStep && (firstStep == 1 || firstStep == 2)
                        && (secondStep == 1 || secondStep == 2)) {
                    bothStepsDone = true;
                }
            }
            if (bothStepsDone) {
                int selfieResult = processResult.selfieResult;
            }
        }
        byte[] rawData = chipData.rawData;
        Objects.requireNonNull((DefaultResultSink) fifth);
        Bitmap frameBitmap = (Bitmap) ((FaceFrame) capture.frame).bitmap;
        Boolean primaryEnabled = (Boolean) options.primaryEnabled;
        // Null Boolean flags are skipped instead of unboxed.
        if (primaryEnabled != null) {
            primaryEnabled.booleanValue();
        }
        Boolean secondaryEnabled = (Boolean) options.secondaryEnabled;
        if (secondaryEnabled != null) {
            secondaryEnabled.booleanValue();
        }
        Objects.requireNonNull((DefaultResultSink) fifth);
    }

    public FaceResult submitVerification(String challengeCode) throws ResponseCodeException {
        // The challenge code travels as the query parameter flashRandomColor, together with
        // zoom=true.
        List<QueryParam> queryParams = Arrays.asList(
                new QueryParam("flashRandomColor", challengeCode),
                new QueryParam("zoom", "true")
        );
        HttpRequestBuilder requestBuilder = (HttpRequestBuilder) fourth;
        List<RequestHeader> headers = ((HttpClientFactory) first).buildHeaders((String) second, "1.0.0");
        // The builder is only null-checked; the request is assembled directly here, with its
        // parameters sent in the query string instead of a body.
        Objects.requireNonNull(requestBuilder);
        HttpRequest httpRequest = new HttpRequest("/face_photos/verification");
        httpRequest.method = 2;
        httpRequest.sendBody = false;
        httpRequest.sendQuery = true;
        httpRequest.headers = headers;
        httpRequest.queryParams = queryParams;

        HttpResponse response = ((HttpClientFactory) first).sendRequest(httpRequest);
        HttpClientError httpClientError = null;
        FaceProcessResult processResult = null;
        int process;
        // Any status other than 200 is thrown with its body; only a 200 response reaches the
        // parsing below.
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject jsonObject;
                try {
                    // Invalid JSON is wrapped in JsonDecodeException, which the outer catch turns
                    // into error 4.
                    jsonObject = new JSONObject(response.body);
                } catch (JSONException e) {
                    throw new JsonDecodeException(e);
                }

                if (response.isSuccessful()) {
                    // A missing or wrongly typed key throws a JSONException here, which the outer
                    // catch also reports as error 4.
                    JSONArray jProcessArray = jsonObject.getJSONArray("completedProcess");
                    int[] completedProcess = new int[jProcessArray.length()];
                    for (int i = 0; i < jProcessArray.length(); i++) {
                        completedProcess[i] = jProcessArray.getInt(i);
                    }
                    JSONArray jOtherArray = jsonObject.getJSONArray("other");
                    String[] extraInfo = new String[jOtherArray.length()];
                    for (int i = 0; i < jOtherArray.length(); i++) {
                        extraInfo[i] = jOtherArray.getString(i);
                    }
                    int result = jsonObject.getInt("selfieIDDocResult");
                    int motionResult = jsonObject.getInt("selfieMotionResult");
                    processResult = new FaceProcessResult(completedProcess, result, motionResult, extraInfo, 0);
                } else {
                    // On this path error_code and error_message are read, and if either is missing
                    // the outer catch still yields error 4.
                    process = 4;
                    String errorCode = jsonObject.getString("error_code");
                    String errorMessage = jsonObject.getString("error_message");
                    httpClientError = new HttpClientError(process);
                }

            } catch (Exception e) {
                // any parsing failure is reported as error 4
                process = 4;
                httpClientError = new HttpClientError(process);
            }

        } else {
            process = response.statusCode;
            String body = response.body;
            throw new ResponseCodeException(body, process);
        }
        // Only a 200 response gets here, so the status in the result is always 200, and exactly
        // one of processResult and httpClientError is non-null.
        process = response.statusCode;
        FaceResult verificationResult = new FaceResult(processResult, httpClientError, process);
        return verificationResult;
    }

    /**
     * @return encoded key
     * @throws ClientCreationException if there is no client or it has no host
     */
    public Calculator getCipherKey() throws ClientCreationException {
        HttpClientFactory httpClientFactory = (HttpClientFactory) first;
        if (httpClientFactory != null) {
            // A factory that returns no second host leads to the exception below, just as a
            // missing factory does.
            String url2 = httpClientFactory.getHost2();
            if (url2 != null) {
                // The encoded key is computed on the first call and cached in sixth; later calls
                // return the cached object even if the host has changed.
                if ((Calculator) sixth == null) {
                    UrlEncoder urlEncoder = (UrlEncoder) fifth;
                    String baseUrl = ((HttpClientFactory) first).getHost2();
                    Objects.requireNonNull(urlEncoder);

                    // The encoding uses the static method, so the encoder in fifth is only
                    // null-checked.
                    String encodedUrl = UrlEncoder.encode(baseUrl);
                    sixth = new Calculator(encodedUrl);
                }
                return (Calculator) sixth;
            }
        }
        throw new ClientCreationException();
    }
}
