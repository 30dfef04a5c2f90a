package app.chip;

/* SKELETON */
public class HttpClientError {
    public int process;

    public HttpClientError(int process) {
        this.process = process;
    }

}
