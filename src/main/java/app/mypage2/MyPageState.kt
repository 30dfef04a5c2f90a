package app.mypage2

import app.auth.state.Resource
import app.auth.state.containsAny
import app.model.ExternalSiteOnetimeToken
import app.model.UserInfo2
import app.model.VariousChangeJudgeData
import ui.core.MviState

/**
 * 現在のマイページ画面の状態を表現する
 */
data class MyPageState(
    val myPageItems: MyPageItems = MyPageItems(),
    val variousChangeJudgeData: Resource<VariousChangeJudgeData?> = Resource.Empty,
    val userInfo: Resource<UserInfo2?> = Resource.Empty,
    val logoutStatus: Resource<Unit>? = null,
    val onetimeTokenStatus: Resource<ExternalSiteOnetimeToken>? = null,
) : MviState {
    /** ユーザー情報または各種変更判定データの取得に失敗しているか */
    val isLoaded: Boolean
        get() = userInfo is Resource.Failure || variousChangeJudgeData is Resource.Failure

    /** 取得失敗がなく、いずれかのリソースが未取得の状態か */
    val isIdle: Boolean
        get() = !isLoaded && containsAny(
            Resource.Empty,
            this.variousChangeJudgeData,
            this.userInfo,
            this.logoutStatus,
            this.onetimeTokenStatus,
        )
}
