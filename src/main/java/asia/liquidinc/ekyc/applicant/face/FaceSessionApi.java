/*
 * Sends the request that opens the face session and turns every status except 201 into an
 * exception. init builds a client from the caller's API info and sends a JSON request with a null
 * body to FACE_INIT, with headers carrying the user agent and API_VERSION. Success returns
 * nothing. An IOException from sending passes straight to the caller.
 */
package asia.liquidinc.ekyc.applicant.face;

import java.io.IOException;

import app.chip.ApiClient;
import app.chip.ApiResponse3;
import app.chip.HttpRequest;
import app.chip.RequestBuilder;
import app.chip.ResponseCodeException;
import app.chip.TextPair;
import app.chip.UploadEndpoint;

/**
 * Opens the face session on the eKYC server: POST "/face_photos/init" without a body, answered with
 * 201 Created.
 */
public final class FaceSessionApi {
    public static final String API_VERSION = "1.0.0";

    private final RequestBuilder requests = new RequestBuilder();

    /**
     * @param apiInfo request token (first) and base URL (second)
     * @throws ResponseCodeException for any answer other than 201, with its body and status
     */
    public void init(TextPair apiInfo, String userAgent) throws IOException, ResponseCodeException {
        ApiClient client = ApiClient.of(apiInfo);
        HttpRequest request = requests.buildJsonRequest(UploadEndpoint.FACE_INIT,
                client.buildHeaders(userAgent, API_VERSION), null);
        ApiResponse3 response = client.sendRequest(request);
        if (response.statusCode != 201) {
            throw new ResponseCodeException(response.body, response.statusCode);
        }
    }
}
