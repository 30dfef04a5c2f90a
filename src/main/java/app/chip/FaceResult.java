package app.chip;

/* SKELETON */
public class FaceResult {
    public FaceProcessResult processResult;
    public HttpClientError httpClientError;
    public int process;

    public FaceResult(FaceProcessResult processResult, HttpClientError httpClientError, int process) {
        this.processResult = processResult;
        this.httpClientError = httpClientError;
        this.process = process;
    }

}
