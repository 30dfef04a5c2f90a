/*
 * Turns my-page actions into flows of MyPageState and sends one-off MyPageEffect values, such as
 * dialogs, navigation and browser opening, through the given channel. process picks a branch by
 * action type. Tap and navigation actions emit no state; they only send an effect or record an
 * analytics event. Retry, one-time-token and refresh actions emit states whose Resource fields
 * decide which effect follows each emission. Retry runs loadCardCells before loadUserCells,
 * because the card step builds the item list whose user cells the user step then fills. No state
 * is kept between calls beyond what arrives in current.
 */
package app.mypage2

import app.auth.state.Resource
import app.auth.state.containsAny
import app.auth.state.data
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.model.AccountType
import app.model.AnalyticsEvent
import arrow.core.Either
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.CatalogApi
import repository.ConfigProvider
import repository.EventSink
import repository.OrderSession
import repository.ReportDownloader
import repository.StatsRepository

/**
 * マイページのイベントを処理するクラス。
 * @param userInfoRepository ユーザー情報の取得データソース
 * @param accountRepository Account情報の取得データソース
 * @param cardRepository カード情報の取得データソース
 * @param cardDetailsRepository カード各種変更情報の取得リポジトリ
 * @param tracker 画面操作の計測先
 */
class MyPageProcessor(
    private val userInfoRepository: CatalogApi,
    private val accountRepository: ConfigProvider,
    private val cardRepository: OrderSession,
    private val cardDetailsRepository: ReportDownloader,
    val settingsRepository: StatsRepository,
    val tracker: EventSink,
) : MyPageStore {
    /**
     * Each branch returns a new flow built from the passed current state, and effects go to action
     * rather than being emitted, so a state collector never sees navigation or dialogs.
     */
    override suspend fun process(
        current: MyPageState,
        action: Channel<MyPageEffect>,
        event: MyPageAction,
    ): Flow<MyPageState> = when (event) {
        is MyPageAction.ListCellTap -> flow {
            // The when yields the analytics event to record, or null for CardName and EmptyCell,
            // which are tapped without tracking.
            when (event.cell) {
                is MyPageItems.MyPageCell.NoticeCell -> AnalyticsEvent.MY_PAGE_ABOUT_APP
                is MyPageItems.MyPageCell.CardName -> null
                is MyPageItems.MyPageCell.CardWithdrawal -> AnalyticsEvent.MY_PAGE_WITHDRAWAL_CARD
                is MyPageItems.MyPageCell.EmptyCell -> null
                is MyPageItems.MyPageCell.MyJCBIDChange -> AnalyticsEvent.MY_PAGE_CHANGING_MY_JCB_ID
                is MyPageItems.MyPageCell.MyJCBIdCell -> AnalyticsEvent.MY_PAGE_SUB_CARD
                is MyPageItems.MyPageCell.MyJCBLinkCell -> AnalyticsEvent.MY_PAGE_MY_JCB_SETTING_LIST
                is MyPageItems.MyPageCell.MyJCBPaperStatementsChange -> AnalyticsEvent.MY_PAGE_SETTING_PAPER_DETAIL
                is MyPageItems.MyPageCell.MyJCBPasswordChange -> AnalyticsEvent.MY_PAGE_CHANGING_PASS
                is MyPageItems.MyPageCell.MyJCBSummaryLogin -> AnalyticsEvent.MY_PAGE_PLURAL_LOGIN
                is MyPageItems.MyPageCell.MyJCBUnregister -> AnalyticsEvent.MY_PAGE_RELEASE_MY_JCB
                is MyPageItems.MyPageCell.SpacerCell -> AnalyticsEvent.MY_PAGE_LOGIN_SETTING
                is MyPageItems.MyPageCell.SurveyFromJCB -> AnalyticsEvent.MY_PAGE_QUESTIONNAIRE
                is MyPageItems.MyPageCell.UserCell -> AnalyticsEvent.MY_PAGE_NOTICE_SETTING
                is MyPageItems.MyPageCell.UserMailAddress -> AnalyticsEvent.MY_PAGE_MAIL_ADDRESS
                is MyPageItems.MyPageCell.UserName -> AnalyticsEvent.MY_PAGE_USER_NAME
                is MyPageItems.MyPageCell.UserPhoneNumber -> AnalyticsEvent.MY_PAGE_PHONE
            }?.let {
                // The ?: Unit only gives the expression a value when no event is recorded; no
                // state is emitted either way.
                tracker.acceptStatus(it)
            } ?: Unit
        }

        is MyPageAction.RetryTapped -> flowWithCallbacks(
            uploadData = {
                // カード情報でセルを組み立て、その取得に成功した場合のみユーザー情報でセルの値を埋める
                loadCardCells(current).fold(
                    { emit(it) },
                    { cardState -> emit(loadUserCells(cardState).fold({ it }, { it })) },
                )
            },
            onEachEmit = { state ->
                var cardFailed = false
                state.variousChangeJudgeData?.foldResourceAsyncDefault(onSuccess = {}, onFailure = {
                    cardFailed = true
                    action.send(MyPageEffect.ShowErrorDialog(it, event))
                })
                if (!cardFailed) {
                    // Checked only when the card data did not fail, so one retry emission shows at
                    // most one error dialog; after a card failure userInfo is left as it was in
                    // current, which may still hold an older failure.
                    state.userInfo?.foldResourceAsyncDefault(onSuccess = {}, onFailure = {
                        action.send(MyPageEffect.ShowErrorDialog(it, event))
                    })
                }
            },
        )

        is MyPageAction.LogoutClick -> flow {
            // Collecting this flow only sends the effect; no state is emitted.
            action.send(MyPageEffect.ShowLogoutConfirmation)
        }

        is MyPageAction.BackButtonTapped -> flow {
            action.send(MyPageEffect.NavigateBack)
        }

        is MyPageAction.CarouselItemClick -> flow {
            // The handler receives this processor, which gives it the public settingsRepository
            // and tracker.
            CarouselItemClickHandler(event, this@MyPageProcessor)()
        }

        is MyPageAction.OpenBrowserWithOnetimeTokenButtonTapped -> {
            // Captured before the flow so the effect sent on success carries the URL from this
            // action.
            val webUrl = event.webUrl
            flowWithCallbacks({
                // Emitting Empty first replaces any earlier token status before the fetch runs.
                emit(current.copy(onetimeTokenStatus = Resource.Empty))
            }, {
                val resource = settingsRepository.getExternalSiteOnetimeToken()
                // The fetched resource is copied onto current, not onto the Empty state, so all
                // other fields come from the state at call time.
                emit(current.copy(onetimeTokenStatus = resource))
            }, { state ->
                state.onetimeTokenStatus?.foldResourceAsyncDefault(onSuccess = {
                    action.send(MyPageEffect.OpenBrowserWithOnetimeToken(it.onetimeToken, webUrl))
                }, onFailure = {
                    action.send(MyPageEffect.ShowErrorDialog(it, event))
                })
            })
        }

        is MyPageAction.ScreenAction.RefreshAction -> flowWithCallbacks({
            emit(current.copy(logoutStatus = Resource.Empty))
        }, {
            // The result of clearCart is stored as logoutStatus, which the check below turns into
            // navigation or an error.
            val resource = cardRepository.clearCart()
            emit(current.copy(logoutStatus = resource))
        }, { state ->
            val logoutStatus = state.logoutStatus

            // Success navigates to login; failure shows the error dialog together with this
            // action.
            logoutStatus?.foldResourceAsyncDefault(onSuccess = {
                action.send(MyPageEffect.NavigateToLogin)
            }, onFailure = {
                action.send(MyPageEffect.ShowErrorDialog(it, event))
            })
        })
    }

    /**
     * ユーザー情報を取得する
     */
    internal suspend fun loadUserCells(current: MyPageState): Either<MyPageState, MyPageState> {
        // Only a temporary item list (one with user cells) needs user data; otherwise the user step
        // succeeds with no data.
        if (!current.myPageItems.isTemporary) {
            // Success2(null) marks the user step as done without fetching anything.
            val newState = current.copy(userInfo = Resource.Success2(null))
            return Either.Right(newState)
        } else {
            // Only the data part of this resource decides between success and failure; the
            // resource itself is stored in userInfo on both paths.
            val resource = userInfoRepository.getUserInfo()

            val userInfo = resource.data

            // A fetch without data counts as a failure, so the state keeps the failed resource and
            // the cells keep their empty values.
            if (userInfo == null) {
                val newState = current.copy(userInfo = resource)
                return Either.Left(newState)
            } else {
                val myPageItemsSnapshot = current.myPageItems
                // isTemporary becomes false, so calling loadUserCells again on this state skips
                // the fetch and returns Success2(null).
                val newState = current.copy(
                    myPageItems = myPageItemsSnapshot.copy(
                        userCells = myPageItemsSnapshot.userCells.map {
                            // Only the three user cells are rewritten: a null mailAddress gives
                            // mailAddress "" and a null mobileNo gives number "", while userName
                            // is copied as is.
                            when (it) {
                                is MyPageItems.MyPageCell.UserName -> it.copy(
                                    name = userInfo.userName
                                )

                                is MyPageItems.MyPageCell.UserMailAddress -> it.copy(
                                    mailAddress = userInfo.mailAddress ?: ""
                                )

                                is MyPageItems.MyPageCell.UserPhoneNumber -> it.copy(
                                    number = userInfo.mobileNo ?: ""
                                )

                                else -> it
                            }
                        },
                        isTemporary = false,
                    ),
                    userInfo = resource,
                )
                return Either.Right(newState)
            }
        }
    }

    /**
     * カード情報を取得する
     */
    internal suspend fun loadCardCells(current: MyPageState): Either<MyPageState, MyPageState> {
        // Environment and quote are read before the type check because both feed buildCardItems on
        // either branch; a null environment passes a null webOneCode.
        val environment = accountRepository.getEnvironment()
        val currentQuote = cardRepository.getCurrentQuote()
        // frameNo of the current quote is the value matched against account types; it is null when
        // there is no quote or no appServiceData.
        val cardType = currentQuote?.appServiceData?.frameNo
        // Only types that containsAny matches to NORMAL, DEBIT or LOAN load the change-judge data;
        // other types skip that fetch.
        if (cardType.containsAny(
                *arrayOf(
                    AccountType.NORMAL,
                    AccountType.DEBIT,
                    AccountType.LOAN,
                )
            )
        ) {
            val resource = cardDetailsRepository.getVariousChangeJudgeData()
            val data = resource.data
            // With no data the item list stays as in current and the failed resource is kept,
            // which makes the retry path show the card error and skip user loading.
            if (data == null) {
                val newState = current.copy(variousChangeJudgeData = resource)
                return Either.Left(newState)
            } else {
                // The menu list from the fetched data goes into the built items, and the resource
                // is kept for the retry check.
                val state = current.copy(
                    myPageItems = MyPageItems.buildCardItems(
                        environment?.webOneCode, currentQuote, data.variousChangeMenuList
                    ),
                    variousChangeJudgeData = resource
                )
                return Either.Right(state)
            }
        } else {
            // Other types get items with an empty menu list and Success2(null), so the retry path
            // treats the card step as succeeded and goes on to loadUserCells.
            val state = current.copy(
                myPageItems = MyPageItems.buildCardItems(environment?.webOneCode, currentQuote, listOf()),
                variousChangeJudgeData = Resource.Success2(null)
            )
            return Either.Right(state)
        }
    }
}
