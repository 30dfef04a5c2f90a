/*
 * Presenter of the confirmed DB statement. loadDetails fetches the statement, restore keeps it in
 * info and hands it to the view, and selectCard then narrows it to one card's items in shownItems.
 * Later taps read that state: selectMenu opens an item by its index in shownItems, loadCardDetail
 * and retryLoad look cards up in info, and the PDF and CSV buttons first fetch a one-time token.
 * Before a load, info is null and shownItems is empty, so card and item taps do nothing or fall
 * back.
 */
package jp.co.jaldevik.my.third.presenter;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiResponse2;
import jp.co.jaldevik.my.api.response.DbConfirmDetailsResponse;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.third.domain.model.CardUseDetail;
import jp.co.jaldevik.my.third.domain.model.CreditDetailInfo;
import jp.co.jaldevik.my.third.domain.model.UsageDetailList;
import jp.co.jaldevik.my.third.view.adapter.CreditDetailAdapter;
import jp.co.jaldevik.my.third.view.contract.UsageDetailDBConfirmContract;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter of the confirmed DB statement screen.
 */
public final class DBConfirmPresenterFactory {
    private DBConfirmPresenterFactory() {
    }

    public static UsageDetailDBConfirmContract.Presenter create(UsageDetailDBConfirmContract.View view) {
        return new DBConfirmPresenter(view);
    }

    /**
     * Each create call makes a fresh instance with no loaded data; the fields below carry state
     * between callbacks.
     */
    static final class DBConfirmPresenter implements UsageDetailDBConfirmContract.Presenter {
        private final UsageDetailDBConfirmContract.View view;
        private CreditDetailInfo info;
        private Long cardSequence;
        /**
         * Items of the card last chosen; selectMenu indexes into this list, so its order must
         * match the list the view shows.
         */
        private List<CreditDetailInfo.Item> shownItems = new ArrayList<>();
        /**
         * Remembered so reload can repeat the same request; it starts at 1, which the request
         * turns into 0.
         */
        private int detailMenuListTarget = 1;

        DBConfirmPresenter(UsageDetailDBConfirmContract.View view) {
            this.view = view;
        }

        @Override
        public void loadDetails(int detailMenuListTarget) {
            this.detailMenuListTarget = detailMenuListTarget;
            view.showLoading();
            // The server index is one lower than the menu target and never below 0: target 1 sends
            // 0, target 3 sends 2, target 0 sends 0.
            ApiClient.getDbConfirmDetails(MyApplication.getAppContext(), Math.max(0, detailMenuListTarget - 1),
                    new ApiCallback<>(new ApiCallback2<DbConfirmDetailsResponse>() {
                        @Override
                        public void onResponse(Call<DbConfirmDetailsResponse> call, Response<DbConfirmDetailsResponse> response) {
                            // Loading is hidden before any branch, so every outcome clears it.
                            view.hideLoading();
                            DbConfirmDetailsResponse body = response.body();
                            switch (ApiResults.classify(body, body.errorInfo)) {
                                case UPDATE:
                                    view.showUpdateDialog();
                                    break;
                                case SERVICE_STOP:
                                    view.showServiceNotice();
                                    break;
                                case MESSAGE:
                                    view.showMessageDialog(ApiResults.code(body), ApiResults.isSessionError(ApiResults.code(body)));
                                    break;
                                case BUSINESS:
                                    view.showErrorDialog(body.errorInfo);
                                    break;
                                default:
                                    // An answer that classifies as OK but carries no data shows
                                    // the alert instead of an empty screen.
                                    if (body.data == null) {
                                        view.showAlertDialog();
                                    } else {
                                        restore(body.data);
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(Call<DbConfirmDetailsResponse> call, Throwable t) {
                            view.hideLoading();
                            // Errors that StringUtils.isNetworkError recognizes offer a reload;
                            // any other failure shows the network dialog.
                            if (StringUtils.isNetworkError(t)) {
                                view.showReloadDialog();
                            } else {
                                view.showNetworkDialog();
                            }
                        }
                    }));
        }

        @Override
        public void restore(CreditDetailInfo creditDetailInfo) {
            info = creditDetailInfo;
            view.onCreditDetailLoaded(creditDetailInfo);
        }

        @Override
        public void selectCard(Long cardSequence) {
            this.cardSequence = cardSequence;
            // Without loaded info the list becomes empty; otherwise it holds the info's items for
            // this sequence, and the view gets both wrapped in a UsageDetailList.
            shownItems = info == null ? new ArrayList<CreditDetailInfo.Item>() : info.getItems(cardSequence);
            view.registerListener(new UsageDetailList(cardSequence, shownItems));
        }

        @Override
        public void changeCard(Long cardSequence) {
            view.onCardSequenceChanged(cardSequence);
        }

        @Override
        public void reload() {
            loadDetails(detailMenuListTarget);
        }

        @Override
        public void loadCardDetail(Long cardSequence) {
            CreditDetailInfo.Card card = info == null ? null : info.findCard(cardSequence);
            // An unknown card, or no info yet, falls back to the card picker instead of the card
            // information.
            if (card == null) {
                retryLoad();
            } else {
                view.showCardInfo(card.toCardInfo());
            }
        }

        @Override
        public void retryLoad() {
            if (info != null) {
                // Nothing happens before a load; a null current card is sent as -1L.
                view.showCardSelect(cardSequence == null ? -1L : cardSequence, info.toCardSelectDetails());
            }
        }

        @Override
        public void selectMenu(int selectedId) {
            // The menu constants are checked first, so any other id is taken as a position in
            // shownItems and is ignored when out of range.
            if (selectedId == CreditDetailAdapter.MENU_ANNOUNCEMENT) {
                view.showAnnouncement();
            } else if (selectedId == CreditDetailAdapter.MENU_DETAIL_DOWNLOAD) {
                view.showDetailDownload();
            } else if (selectedId >= 0 && selectedId < shownItems.size()) {
                view.showCardUseDetail(toCardUseDetail(shownItems.get(selectedId)));
            }
        }

        @Override
        public void changePayment() {
            view.showPayWayChange();
        }

        @Override
        public void showPdf() {
            requestToken(true);
        }

        @Override
        public void showCsv() {
            requestToken(false);
        }

        /** The download pages open with a one-time token of the member's web session. */
        private void requestToken(final boolean pdf) {
            view.showProgress();
            ApiClient.getOneTimeToken(MyApplication.getAppContext(), new ApiCallback<>(new ApiCallback2<ApiResponse2>() {
                @Override
                public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                    view.hideProgress();
                    ApiResponse2 body = response.body();
                    // A top-level error shows the message dialog with the session flag; a missing
                    // result, a result error or no token all show the alert.
                    if (body.hasError()) {
                        view.showMessageDialog(body.error.getErrorCode(), ApiResults.isSessionError(body.error.getErrorCode()));
                    } else if (body.result == null || body.result.hasError() || body.result.token == null) {
                        view.showAlertDialog();
                    } else if (pdf) {
                        view.showPdfDownload(body.result.token);
                    } else {
                        view.showCsvDownload(body.result.token);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse2> call, Throwable t) {
                    view.hideProgress();
                    view.showNetworkDialog();
                }
            }));
        }

        @Override
        public void showWeb() {
            view.showWebDetail();
        }

        @Override
        public void close() {
            view.finishWithResultOk();
        }

        @Override
        public void goBack() {
            // Going back ends the screen the same way as closing, with an OK result; only
            // exitScreen cancels.
            view.finishWithResultOk();
        }

        @Override
        public void exitScreen() {
            view.finishWithResultCancel();
        }

        static CardUseDetail toCardUseDetail(CreditDetailInfo.Item item) {
            // The amount is formatted by StringUtils.formatAmount, and the payment-type code is
            // passed empty.
            return new CardUseDetail(item.date, item.storeName, StringUtils.formatAmount(item.amount),
                    item.payType, "", item.payCount, item.settlementDate, item.paymentMonth, item.bonusMonth,
                    item.labels, item.labelNote);
        }
    }
}
