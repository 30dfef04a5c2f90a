/*
 * Sends the face images and asks for the verification scores. Each call builds a fresh ApiClient
 * from apiInfo.result, so a result changed between calls is picked up. upload turns bitmaps into
 * JPEG multipart parts and expects 201. verify sends the flash colour as a query parameter and
 * expects 200 with a JSON body, which it reads into MatchScores. Any other status throws
 * ResponseCodeException with the body and status.
 */
package app.chip;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The face images' uploads (POST "/face_photos/image", multipart, 201) and the verification (GET
 * "/face_photos/verification" with the random flash colour, 200 with the scores) on the eKYC server.
 */
public final class UploadApi {
    public static final String API_VERSION = "1.0.0";

    private final RequestBuilder requests = new RequestBuilder();
    public final ApiInfoHolder apiInfo;
    public final String userAgent;

    public UploadApi(ApiInfoHolder apiInfo, String userAgent) {
        this.apiInfo = apiInfo;
        this.userAgent = userAgent;
    }

    /** Uploads the images of the kind as JPEG parts named after the kind. */
    public void upload(ImageKind kind, CapturedImages images) throws IOException, ResponseCodeException {
        ArrayList<ValueField<?>> parts = new ArrayList<>();
        switch (kind) {
            case FRONT:
                parts.add(jpegPart("front", images.frontImage));
                break;
            case MUSCLE:
                parts.add(jpegPart("muscle", images.muscleImage));
                break;
            // Every kind other than FRONT and MUSCLE sends the three flash images together in one
            // request.
            default:
                parts.add(jpegPart("cyan", images.cyanImage));
                parts.add(jpegPart("black", images.blackImage));
                parts.add(jpegPart("random", images.randomImage));
                break;
        }
        ApiClient client = ApiClient.of(apiInfo.result);
        HttpRequest request = requests.buildMultipartRequest(kind.endpoint, client.buildHeaders(userAgent, API_VERSION), parts);
        ApiResponse3 response = client.sendRequest(request);
        if (response.statusCode != 201) {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
    }

    /** @throws IOException also for an answer without the scores */
    public MatchScores verify(String randomColor) throws IOException, ResponseCodeException {
        ApiClient client = ApiClient.of(apiInfo.result);
        HttpRequest request = requests.buildJsonRequest(UploadEndpoint.FACE_VERIFICATION,
                client.buildHeaders(userAgent, API_VERSION), null);
        // zoom is always sent as "true"; only the colour varies from call to call.
        request.query = Arrays.asList(new KeyValue("flashRandomColor", randomColor), new KeyValue("zoom", "true"));
        ApiResponse3 response = client.sendRequest(request);
        if (response.statusCode != 200) {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
        try {
            JSONObject json = new JSONObject(response.body);
            // completedProcess is copied element by element into an int array; a non-integer entry
            // throws and ends up as an IOException.
            JSONArray processes = json.getJSONArray("completedProcess");
            int[] kinds = new int[processes.length()];
            for (int i = 0; i < kinds.length; i++) {
                kinds[i] = processes.getInt(i);
            }
            return new MatchScores(kinds, json.getInt("selfieMotionResult"), json.getInt("selfieIDDocResult"));
        } catch (JSONException e) {
            // Wrapping JSON errors as IOException makes a malformed answer reach callers as a
            // network failure.
            throw new IOException(e);
        }
    }

    /**
     * Builds a part named after the image, with the file name "<name>.jpg"; for example "cyan"
     * becomes cyan.jpg. A null bitmap is not compressed, so its part carries an empty byte array.
     */
    private static ValueField<byte[]> jpegPart(String name, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ValueField<byte[]> field = new ValueField<>();
        field.name = name;
        field.fileName = name + ".jpg";
        field.contentType = "image/jpeg";
        field.value = out.toByteArray();
        return field;
    }
}
