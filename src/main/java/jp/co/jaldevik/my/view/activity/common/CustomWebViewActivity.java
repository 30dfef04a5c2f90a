/*
 * Opens a member web page in an in-app WebView, either from a given URL or from a page type
 * resolved through WebPages, and drives back, forward, reload and close controls around it.
 * onCreate reads the intent extras, sets up the WebView and its client, then calls load. The
 * client toggles the progress bar and error text and refreshes the history buttons after each
 * page. A URL containing WebPages.ONE_TIME_TOKEN loads only after ApiClient.fetchOneTimeToken
 * answers, with the placeholder replaced by the returned token.
 */
package jp.co.jaldevik.my.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.ButterKnife;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiResponse2;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import retrofit2.Call;
import retrofit2.Response;

/**
 * In-app browser for the member web site: a page given by URL or by page type, with history
 * back/forward, reload and close. A page URL holding the one-time token placeholder gets a token
 * issued before it loads.
 */
public class CustomWebViewActivity extends BaseActivity {
    /**
     * Intent extra keys; createIntent writes them and onCreate reads them, so both sides must use
     * these same constants.
     */
    private static final String EXTRA_PREVIOUS_MODAL = "isPreviousModal";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PAGE_TYPE = "webPageType";

    @BindView(R.id.custom_webview_screen_back_area) RelativeLayout mScreenBackLayout;
    @BindView(R.id.custom_webview_webview) WebView mWebView;
    @BindView(R.id.custom_webview_back_img) ImageView mBackImg;
    @BindView(R.id.custom_webview_back_layout) RelativeLayout mBackLayout;
    @BindView(R.id.custom_webview_forward_layout) RelativeLayout mForwardLayout;
    @BindView(R.id.custom_webview_forward_img) ImageView mForwardImg;
    @BindView(R.id.custom_webview_reload_img) ImageView mReloadImg;
    @BindView(R.id.custom_webview_progress_bar) ProgressBar progressBar;
    @BindView(R.id.custom_webview_title_txt) TextView mTitleTxt;
    @BindView(R.id.custom_webview_error_text) TextView mErrorText;

    /**
     * Read from the intent; when true the screen-back area is shown and closing returns RESULT_OK.
     */
    private boolean previousModal;

    /**
     * The URL extra takes priority: onCreate resolves a page type only when no URL extra is
     * present. createPageIntent and newIntent only forward to the matching createIntent.
     */
    public static Intent createIntent(Context context, boolean isPreviousModal, String url) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra(EXTRA_PREVIOUS_MODAL, isPreviousModal);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    public static Intent createIntent(Context context, boolean isPreviousModal, WebPages.WebPageType type) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra(EXTRA_PREVIOUS_MODAL, isPreviousModal);
        intent.putExtra(EXTRA_PAGE_TYPE, type);
        return intent;
    }

    public static Intent createPageIntent(Context context, boolean isPreviousModal, WebPages.WebPageType type) {
        return createIntent(context, isPreviousModal, type);
    }

    public static Intent newIntent(Context context, boolean isPreviousModal, String url) {
        return createIntent(context, isPreviousModal, url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_webview);
        ButterKnife.bind(this);

        previousModal = getIntent().getBooleanExtra(EXTRA_PREVIOUS_MODAL, false);
        mScreenBackLayout.setVisibility(previousModal ? View.VISIBLE : View.INVISIBLE);

        String url = getIntent().getStringExtra(EXTRA_URL);
        WebPages.WebPageType type = (WebPages.WebPageType) getIntent().getSerializableExtra(EXTRA_PAGE_TYPE);
        // A type is looked up only when the URL extra is missing; the page's title, if any, is set
        // before loading so onPageFinished will not replace it.
        if (url == null && type != null) {
            WebViewUrl page = WebPages.getWebViewUrl(getApplicationContext(), type);
            url = page.url;
            if (page.title != null) {
                mTitleTxt.setText(page.title);
            }
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                mErrorText.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // The document title is used only while the header is still empty, so a title from
                // WebPages or from an earlier page stays.
                if (view.getTitle() != null && mTitleTxt.getText().length() == 0) {
                    mTitleTxt.setText(view.getTitle());
                }
                updateHistoryButtons();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed sub-resources such as images are ignored; only a failed main page shows
                // the error text.
                if (request.isForMainFrame()) {
                    progressBar.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.VISIBLE);
                }
            }
        });
        // Called before the first load so the back and forward controls start disabled while the
        // history is empty.
        updateHistoryButtons();
        load(url);
    }

    /** Loads the page; a URL with the token placeholder waits for a one-time token. */
    private void load(final String url) {
        // A null URL comes when neither extra was given or the page type resolved to no URL; the
        // error text is shown and nothing loads.
        if (url == null) {
            mErrorText.setVisibility(View.VISIBLE);
            return;
        }
        if (!url.contains(WebPages.ONE_TIME_TOKEN)) {
            mWebView.loadUrl(url);
            return;
        }
        // The progress bar is shown by hand because no page has started while the token is being
        // fetched.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.fetchOneTimeToken(getApplicationContext(), new ApiCallback<>(new ApiCallback2<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                ApiResponse2 body = response.body();
                // An error answer or a missing result ends with the error text instead of loading
                // the URL with the placeholder still in it.
                if (body.hasError() || body.result == null) {
                    progressBar.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.VISIBLE);
                    return;
                }
                // Pattern.quote makes the placeholder match literally even if it holds regex
                // characters; only its first occurrence is replaced.
                mWebView.loadUrl(url.replaceFirst(Pattern.quote(WebPages.ONE_TIME_TOKEN), body.result.token));
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Enables both the layout and the icon of the back and forward controls from the WebView's
     * current history.
     */
    private void updateHistoryButtons() {
        mBackLayout.setEnabled(mWebView.canGoBack());
        mBackImg.setEnabled(mWebView.canGoBack());
        mForwardLayout.setEnabled(mWebView.canGoForward());
        mForwardImg.setEnabled(mWebView.canGoForward());
    }

    /**
     * Leaves the screen with the back transition; no result is set here, unlike onClickClose.
     */
    void onClickScreenBack() {
        finish();
        ActivityStack.getInstance().applyBackTransition(this);
    }

    void onClickClose() {
        // RESULT_OK goes back only when previousModal was set; otherwise the caller gets the
        // default result.
        if (previousModal) {
            setResult(RESULT_OK);
        }
        finish();
        ActivityStack.getInstance().applyCloseTransition(this);
    }

    void onClickHistoryBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    void onClickHistoryForward() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    void onClickReload() {
        mWebView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the page history; only when there is no page to go back to does
        // it fall through and leave the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
