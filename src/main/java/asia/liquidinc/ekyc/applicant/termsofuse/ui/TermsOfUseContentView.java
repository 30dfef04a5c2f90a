/*
 * Shows the terms page in a WebView and enables the next button only after the page is reported
 * loaded and scrolled to its bottom. load resets all state and starts the request. Three sources
 * feed setLoadUrlResult, which keeps only the first outcome: the page script calling postMessage
 * on the webViewTermsOfServiceLoaded interface, the 45 s timeout armed in onPageFinished, and
 * onReceivedError. On success the WebView is shown and checkScrolledToEnd can enable the button.
 * The listener is told each outcome.
 */
package asia.liquidinc.ekyc.applicant.termsofuse.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import jp.co.jaldevik.my.R;

public class TermsOfUseContentView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public TextView prefaceTextView;
    public WebView webView;
    public TermsOfUseNextButtonView nextButtonView;
    /**
     * Null while the current page's outcome is pending; load resets it to null.
     */
    public Boolean loadUrlResult = null;
    public WebViewListener webViewListener;
    /**
     * True only after a successful outcome, and it gates the scroll check; scrolledToEnd makes
     * enabling happen once per load.
     */
    public boolean loadSucceeded = false;
    public boolean scrolledToEnd = false;

    /**
     * A single shared instance, so removeCallbacks can cancel the pending timeout by identity.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            setLoadUrlResult(false);
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public TermsOfUseContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.view_terms_of_use_content, this, true);
        prefaceTextView = (TextView) findViewById(R.id.liquid_preface_text);
        webView = (WebView) findViewById(R.id.liquid_web_view);

        // JavaScript の実行を有効にする
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // Cancels any earlier timeout, so each finished page load restarts the 45 s
                // window. If the script has already reported, no timeout is armed.
                webView.removeCallbacks(timeoutRunnable);
                // Wait for the page script to report its result, give up after the timeout
                final int timeoutSec = 45;
                if (loadUrlResult == null) {
                    webView.postDelayed(timeoutRunnable, TimeUnit.SECONDS.toMillis(timeoutSec));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed from the page open in an external app, and returning true keeps
                // the WebView on the terms page. If no app can handle the URL, the tap is dropped.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    view.getContext().startActivity(intent);
                } catch (final ActivityNotFoundException e) {
                    // Do nothing
                }
                return true;
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // An error fails the load only when no outcome came first. An error reported after
                // the script's success is ignored.
                setLoadUrlResult(false);
            }
        });
        // JavaScript-interface methods run on a WebView background thread. So postMessage only
        // stores the value, and run() applies it on the UI thread through post.
        webView.addJavascriptInterface(new Runnable() {
            private boolean loaded;

            @JavascriptInterface
            public void postMessage(final boolean loaded) {
                this.loaded = loaded;
                webView.post(this);
            }

            @Override
            public void run() {
                setLoadUrlResult(loaded);
            }
        }, "webViewTermsOfServiceLoaded");
        // Fires on any scroll in the view tree; checkScrolledToEnd filters out the cases that
        // don't matter.
        webView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                checkScrolledToEnd();
            }
        });

        nextButtonView = (TermsOfUseNextButtonView) findViewById(R.id.liquid_next_button);
        // Disabled until a loaded page has been scrolled to its end.
        nextButtonView.setEnabled(false);
    }

    private void setLoadUrlResult(final boolean loaded) {
        // Only the first result counts
        if (loadUrlResult != null) {
            return;
        }
        loadUrlResult = loaded;
        webView.removeCallbacks(timeoutRunnable);
        // A failed load leaves the WebView invisible and the button disabled.
        if (loaded) {
            loadSucceeded = true;
            webView.setVisibility(VISIBLE);
            // A page that fits on screen never scrolls, so check once after layout
            webView.post(new Runnable() {
                @Override
                public void run() {
                    checkScrolledToEnd();
                }
            });
        }
        if (webViewListener != null) {
            webViewListener.onPageLoaded(loaded);
        }
    }

    /**
     * Loads a terms page, resetting the load and scroll state so agreeing needs the new page to
     * load and be scrolled to its end again.
     */
    public void load(String url) {
        webView.removeCallbacks(timeoutRunnable);
        loadUrlResult = null;
        loadSucceeded = false;
        scrolledToEnd = false;
        nextButtonView.setEnabled(false);
        webView.setVisibility(INVISIBLE);
        webView.loadUrl(url);
    }

    private void checkScrolledToEnd() {
        // canScrollVertically(1) is false once the content cannot move further down, meaning the
        // bottom is visible. Scrolling back up does not disable the button; only load does.
        if (!scrolledToEnd && loadSucceeded && !webView.canScrollVertically(1)) {
            scrolledToEnd = true;
            nextButtonView.setEnabled(true);
        }
    }

    public void setNextButtonListener(View.OnClickListener listener) {
        nextButtonView.setButtonListener(listener);
    }

    public void setNextButtonTextColor(int color) {
        nextButtonView.setTextColor(color);
    }

    public void setPrefaceTextColor(int color) {
        prefaceTextView.setTextColor(color);
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    /** Told once per page whether it loaded (script report, load error or 45 s timeout). */
    public interface WebViewListener {
        void onPageLoaded(boolean loaded);
    }
}
