/*
 * Chains three requests: points, then banner, then recommendations, each started from the previous
 * one's success and stored in its own field. Only after the last one does it set isFinishProcess
 * and call setupPointPageAdapter, so the subclass can build the page. A closed service, or a point
 * result that carries an error, marks the page close-or-maintenance. A network failure at any step
 * stops the chain with a network error dialog, and every callback returns early once the fragment
 * is detached or has no activity. setupApiService has to run before reloadPointData, since the
 * requests use the context it stores.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.BannerResponse;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.api.response.PointApiResponse;
import jp.co.jaldevik.my.api.response.PointRecommendResponse;
import jp.co.jaldevik.my.view.activity.common.ErrorDescriptionActivity;
import jp.co.jaldevik.my.view.activity.point.OkiDokiPointProgramActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the point pages: loads the member's points, the point banner and the point use
 * recommendations one after another, then lets the page build itself (setupPointPageAdapter).
 * While the point service is closed or in maintenance the page shows its not-available header.
 */
public class PointBaseFragment extends BaseMainCategoryFragment {

    /** Which point page this is. */
    public enum FragmentType {
        StockPoint,
        UsePoint
    }

    protected View mRootView;
    protected FragmentType mFragmentType;
    /** Loading of the page has finished. */
    protected boolean isFinishProcess;
    /** Loading was interrupted by leaving the page. */
    protected boolean isInterruptionProcess;

    /**
     * The three answers. Each stays null until its request succeeds, and a later reload overwrites
     * it but never clears it first.
     */
    private PointApiResponse.PointResult pointResult;
    private BannerResponse.PointBannerBody bannerResult;
    private PointRecommendResponse.Body recommendResult;
    /**
     * Set by an API_CLOSE code or by a point result that has an error, and reset only at the start
     * of reloadPointData.
     */
    private boolean closeOrMaintenance;
    private ErrorInfo errorInfo;
    private Context appContext;

    /** The point requests go out with the application context. */
    protected void setupApiService(Context context) {
        // The application context outlives the fragment's activity, so requests that answer late
        // do not reference a destroyed activity.
        this.appContext = context.getApplicationContext();
    }

    /** Loads the point data; the page is built when all three answers are in. */
    public void reloadPointData(boolean isForceLoading) {
        // Both flags are reset so a reload after the service reopens can show the normal page. The
        // stored answers stay until their requests replace them.
        closeOrMaintenance = false;
        errorInfo = null;
        showLoadingView();
        ApiClient.getPointInfo(appContext, new ApiCallback<>(new ApiCallback2<PointApiResponse>() {
            @Override
            public void onResponse(Call<PointApiResponse> call, Response<PointApiResponse> response) {
                // The answer can arrive after the user has left the page. Dialogs and views need
                // the activity then, so the chain stops here and the page stays unbuilt.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                PointApiResponse res = response.body();
                // handleSystemError ends the chain for every non-null code, so loading continues
                // only when the whole response has no error.
                if (handleSystemError(res.hasError() ? res.error.getErrorCode() : null)) {
                    return;
                }
                pointResult = res.result;
                // An error inside the point result does not stop the chain. Banner and
                // recommendations are still fetched, and the page is built in its not-available
                // state.
                if (pointResult != null && pointResult.hasError()) {
                    closeOrMaintenance = true;
                    errorInfo = pointResult.errorInfo;
                }
                // The banner request starts only here, so the three requests never run in
                // parallel.
                loadBanner();
            }

            @Override
            public void onFailure(Call<PointApiResponse> call, Throwable t) {
                onLoadFailure();
            }
        }));
    }

    private void loadBanner() {
        ApiClient.getPointBanner(appContext, new ApiCallback<>(new ApiCallback2<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                // The banner answer is not checked for an error code. Its result is stored as is,
                // and getPointBannerInfo handles a null result.
                bannerResult = response.body().result;
                loadRecommend();
            }

            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                onLoadFailure();
            }
        }));
    }

    private void loadRecommend() {
        ApiClient.getPointRecommend(appContext, new ApiCallback<>(new ApiCallback2<PointRecommendResponse>() {
            @Override
            public void onResponse(Call<PointRecommendResponse> call, Response<PointRecommendResponse> response) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                recommendResult = response.body().result;
                // Set before the adapter runs, so the subclass's setupPointPageAdapter already
                // sees loading as finished.
                isFinishProcess = true;
                setupPointPageAdapter();
            }

            @Override
            public void onFailure(Call<PointRecommendResponse> call, Throwable t) {
                onLoadFailure();
            }
        }));
    }

    /** Shows the dialog of a system error (app version, login session); true when it was one. */
    private boolean handleSystemError(ApiErrorInfo.ApiErrorCode code) {
        // A null code means no error, and the caller goes on with the answer.
        if (code == null) {
            return false;
        }
        hideLoadingView();
        switch (code) {
            // A closed service shows no dialog. The page is built at once in the not-available
            // state, without fetching banner or recommendations. Fields from an earlier load still
            // hold their old answers.
            case API_CLOSE:
                closeOrMaintenance = true;
                isFinishProcess = true;
                setupPointPageAdapter();
                return true;
            case APP_VERSION_ERROR:
                DialogHelper.showAppVersionError(getActivity());
                return true;
            case NONE_LOGIN_SESSION:
            case LOGIN_SYSTEM_INITIALIZATION:
                // Both codes share the login error dialog, and the third argument is true only for
                // LOGIN_SYSTEM_INITIALIZATION.
                DialogHelper.showLoginError(getActivity(), code, code == ApiErrorInfo.ApiErrorCode.LOGIN_SYSTEM_INITIALIZATION);
                return true;
            default:
                // Any other code ends in the generic system error dialog, still returning true so
                // the chain stops.
                DialogHelper.showSystemError(getActivity());
                return true;
        }
    }

    /**
     * Shared by all three requests. A failure at any step leaves isFinishProcess unchanged and the
     * page unbuilt until the next reload.
     */
    private void onLoadFailure() {
        if (isDetached() || getActivity() == null) {
            return;
        }
        hideLoadingView();
        DialogHelper.showNetworkError(getActivity());
    }

    /** Builds the page from the loaded data; the pages extend it. */
    protected void setupPointPageAdapter() {
        // Subclasses that override this must call it, or the loading layout stays visible.
        hideLoadingView();
    }

    protected void showLoadingView() {
        // Does nothing until the subclass sets mRootView. The root view must contain
        // parts_loading_layout for the lookup to find it.
        if (mRootView != null) {
            mRootView.findViewById(R.id.parts_loading_layout).setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoadingView() {
        if (mRootView != null) {
            mRootView.findViewById(R.id.parts_loading_layout).setVisibility(View.GONE);
        }
    }

    /** Whether the point service is closed or in maintenance. */
    protected boolean isCloseOrMaintenance() {
        return closeOrMaintenance;
    }

    protected ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    protected PointApiResponse.Body.PointInfo getPointInfo() {
        return pointResult == null ? null : pointResult.info;
    }

    protected BannerResponse.PointBannerBody.BannerInfo getPointBannerInfo() {
        return bannerResult == null ? null : bannerResult.info;
    }

    protected List<PointRecommendResponse.Body.PointRecommendInfo> getPointRecommendInfos() {
        // Gives a new empty list when no recommendation answer is stored, so callers can iterate
        // before loading finishes. Otherwise the stored list is returned directly.
        return recommendResult == null ? new ArrayList<PointRecommendResponse.Body.PointRecommendInfo>() : recommendResult.recommends;
    }

    protected PointRecommendResponse.Body.PointUseInfo getPointUseInfo() {
        return recommendResult == null ? null : recommendResult.useInfo;
    }

    /** Opens the explanation of the point program. */
    protected void showOkiDokiPointProgram() {
        startActivity(OkiDokiPointProgramActivity.createIntent(getActivity(), null, null, null, null));
    }

    /** Opens the description of the error that makes the service unavailable. */
    protected void showNotAvailableError() {
        // Does nothing unless an error info was kept, which only a point result carrying an error
        // provides. An API_CLOSE code alone leaves it null, so the tap opens nothing.
        if (errorInfo != null) {
            Intent intent = ErrorDescriptionActivity.createIntent(getActivity(), errorInfo, false, null);
            startActivity(intent);
        }
    }
}
