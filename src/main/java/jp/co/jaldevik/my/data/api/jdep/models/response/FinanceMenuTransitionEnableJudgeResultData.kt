package jp.co.jaldevik.my.data.api.jdep.models.response

/** 取引メニュー遷移可能判定結果データ */
data class FinanceMenuTransitionEnableJudgeResultData(
    val financeMenuTransitionEnableData: FinanceMenuTransitionEnableData
)
