/*
 * Sends one HTTPS request built from four string parameters and records the outcome in the shared
 * response field rather than returning it. doInBackground opens the connection, writes the body
 * only for POST, and reads the body only on HTTP 200 through readStream. readStream reports read
 * failures through the readError field, which doInBackground checks right after the call. Failures
 * become custom status codes, and the finally block closes the stream, disconnects and interrupts
 * the thread field if one was set.
 */
package http;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.chip.ApiResponse;

public final class HttpRequestTask extends AsyncTask {
    /**
     * Interrupted once the request ends, whether it succeeded or failed; when null, no thread is
     * signalled.
     */
    public Thread thread = null;

    /**
     * Both timeouts are in milliseconds, as HttpURLConnection expects.
     */
    public int connectTimeout;
    public int readTimeout;
    /**
     * Replaced on each call that passes the argument checks, so a call that fails a check leaves
     * the earlier result, or null, in place.
     */
    public ApiResponse response;
    /**
     * When true each read line gets a trailing newline, so lines "a" and "b" give "a\nb\n"; when
     * false they give "ab".
     */
    public boolean appendNewline;

    /**
     * The error that ended the last readStream call early, or null if it read to the end.
     */
    private IOException readError;

    public HttpRequestTask(int readTimeout, int connectTimeout) {
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
        this.appendNewline = true;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Expects URL, method, content type and body in that order; a short array or any null
        // argument returns before a response object is created.
        if (null == params || params.length < 4) {
            return null;
        }

        String httpUrl = (String) params[0];
        String method = (String) params[1];
        String type = (String) params[2];
        String jsonData = (String) params[3];

        if (null == httpUrl) {
            return null;
        }

        if (null == method) {
            return null;
        }

        if (null == type) {
            return null;
        }

        if (null == jsonData) {
            return null;
        }

        response = new ApiResponse();

        URL url;
        HttpsURLConnection httpsConn = null;
        OutputStream out = null;
        InputStream ins;

        try {
            url = new URL(httpUrl);

            // The cast needs an https URL; a plain http URL throws ClassCastException, which the
            // final catch records as 16999.
            httpsConn = (HttpsURLConnection) url.openConnection();

            httpsConn.setRequestMethod(method);
            httpsConn.setReadTimeout(readTimeout);
            httpsConn.setConnectTimeout(connectTimeout);
            httpsConn.setDoInput(true);
            // Redirects are not followed, so a 3xx reply lands in the last branch and only its
            // code is kept.
            httpsConn.setInstanceFollowRedirects(false);

            httpsConn.addRequestProperty("Content-Type", type);

            Log.i("itrustJpkiLibrary", "http request with 'identify");

            // Only POST writes the body; for any method other than POST or GET, getResponseCode
            // connects implicitly and nothing is sent.
            if (method.equals("POST")) {
                Log.i("itrustJpkiLibrary", "http request post");

                httpsConn.setDoOutput(true);
                httpsConn.connect();

                out = httpsConn.getOutputStream();
                out.write(jsonData.getBytes("UTF-8"));
                out.flush();
                out.close();
            }

            if (method.equals("GET")) {
                Log.i("itrustJpkiLibrary", "http request get");

                httpsConn.setDoOutput(false);
                httpsConn.connect();
            }

            int httpStatusCode = httpsConn.getResponseCode();

            Log.i("itrustJpkiLibrary", "http response is received");

            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                ins = httpsConn.getInputStream();
                String body = readStream(ins);
                // Rethrowing turns a partly read 200 into 16999 instead of reporting a truncated
                // body as success.
                if (null != readError) {
                    throw readError;
                }

                response.statusCode = httpStatusCode;
                response.body = body;
            } else if (httpStatusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                Log.w("itrustJpkiLibrary", "'identify' request is failed.");
                response.statusCode = httpStatusCode;

            } else if (httpStatusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                Log.w("itrustJpkiLibrary", "'identify' request is failed.");
                response.statusCode = httpStatusCode;
            } else {
                Log.w("itrustJpkiLibrary", "'identify' request is failed.");
                response.statusCode = httpStatusCode;
            }

        // Failures are reported as custom status codes: 16001 for a timeout, 16999 for anything else
        } catch (MalformedURLException e) {
            response.statusCode = 16999;
        } catch (SocketTimeoutException e) {
            // This catch has to stay ahead of the IOException catch, because
            // SocketTimeoutException is its subclass.
            response.statusCode = 16001;
        } catch (FileNotFoundException e) {
            response.statusCode = 16999;
        } catch (UnsupportedEncodingException e) {
            response.statusCode = 16999;
        } catch (ProtocolException e) {
            response.statusCode = 16999;
        } catch (IOException e) {
            response.statusCode = 16999;
        } catch (Exception e) {
            response.statusCode = 16999;
        } finally {
            // After a successful POST the stream is already closed; per the Closeable contract a
            // second close has no effect, and this covers a write that threw earlier.
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }

            if (httpsConn != null) {
                httpsConn.disconnect();
            }

            if (null != thread) {
                thread.interrupt();
            }
        }

        return null;
    }

    /**
     * Decodes the stream as UTF-8 line by line and closes it at the end; on an I/O error it
     * returns the text gathered so far and keeps the error in readError.
     */
    public final String readStream(InputStream is) {
        StringBuffer b = new StringBuffer();
        String line = "";
        BufferedReader reader = null;
        // Cleared first so that an error from an earlier call is not reported again.
        readError = null;

        try {
            // UTF-8 is a charset every Java platform must support, so the reader is always created
            // here.
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            while ((line = reader.readLine()) != null) {
                b.append(line);
                if (this.appendNewline) {
                    b.append("\n");
                }
            }
        } catch (IOException e) {
            readError = e;
        }

        try {
            is.close();
        } catch (Exception e) {
        }
        return b.toString();
    }
}
