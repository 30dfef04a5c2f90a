package app.campaign.top2

/**
 * カテゴリを選択したことを表すアクションに対するリデューサ.
 */
class CategorySelectionReducer : CampaignTopReducer {
    override fun reduce(
        state: CampaignTopState,
        selectCategory: String,
    ): CampaignTopState {
        // The chosen category is stored in selectCategory; every other field is kept as it was.
        return state.copy(selectCategory = selectCategory)
    }
}
