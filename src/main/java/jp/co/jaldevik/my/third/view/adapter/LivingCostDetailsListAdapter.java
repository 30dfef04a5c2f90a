/*
 * Shows a list of card usage rows mixed with section header rows, for a list view that can pin
 * sections. getView gives each row view a cached ViewHolder, then attaches the click handler,
 * fills the texts and sets visibility for the item at that position, in that order. Section rows
 * show only their title. Usage rows show the date, payment way, shop and formatted amount, or a
 * no-data message when the item has no data or no usage. Tapping a usage row opens the card usage
 * detail screen, guarded by the shared static clickLocked flag.
 */
package jp.co.jaldevik.my.third.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.third.domain.model.CardUseDetail;
import jp.co.jaldevik.my.third.domain.model.CostDetailBean;
import jp.co.jaldevik.my.third.domain.model.CostItem;
import jp.co.jaldevik.my.third.view.activity.CardUseDetailActivity;
import jp.co.jaldevik.my.view.custom.PinnedSectionListView;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * カード利用明細一覧アダブター  ※pinned data 有り
 */
public class LivingCostDetailsListAdapter extends ArrayAdapter<CostItem>
        implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Layout inflated for every row whatever its view type, so it must contain both the section
     * views and the detail views that ViewHolder looks up.
     */
    private final int layoutResId;
    @BindView(R.id.parts_loading_layout)
    LinearLayout mLoadingLayout;

    /**
     * Static, so one lock covers every instance of this adapter. This class only ever sets it to
     * true; clearing it is left to code that writes this public field.
     */
    public static boolean clickLocked = false;

    public LivingCostDetailsListAdapter(Context context, int layoutResId,
                                        List<CostItem> costItems) {
        super(context, layoutResId, costItems);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Inflates only when the list offers no recycled view. A recycled view already carries its
        // holder in its tag, so findViewById runs once per row view.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        bindClickListener(holder, position);
        bindTexts(holder, position);
        bindVisibility(holder, position);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // The list view needs this count to be greater than every value getItemViewType returns,
        // so each enum value must stay below the number of constants.
        return CategoryTypes.ListItemViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Null items fall back to the UNKNOWN type so the list still receives a valid type index.
        int viewType;

        CostItem item = getItem(position);
        if (item != null) {
            viewType = item.getViewType().getValue();
        } else {
            viewType = CategoryTypes.ListItemViewType.UNKNOWN.getValue();
        }

        return viewType;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        return position == CategoryTypes.ListItemViewType.SECTION.getValue();
    }

    @Override
    public boolean isEnabled(int position) {
        CostItem item = getItem(position);
        // Section headers and missing items are neither clickable nor selectable; only usage and
        // no-data rows are enabled.
        return item != null && item.getViewType() != CategoryTypes.ListItemViewType.SECTION;
    }

    /**
     * Holds the views looked up once when a row view is inflated. All rows share one layout, so
     * every field is filled whatever the row's type.
     */
    private static class ViewHolder {
        private RelativeLayout sectionLayout;
        private TextView sectionText;
        private RelativeLayout noDataLayout;
        private TextView noDataText;
        private RelativeLayout listLayout;
        private TextView cardDate;
        private TextView cardWay;
        private TextView cardShop;
        private TextView cardAmount;
        private View lastRecordLine;
        private View lineMiddle;

        public ViewHolder(View view) {
            this.sectionLayout = view.findViewById(R.id.list_item_living_cost_details_section_layout);
            this.sectionText = view.findViewById(R.id.list_item_living_cost_details_section_txt);
            this.noDataLayout = view.findViewById(R.id.list_item_living_cost_details_no_data_layout);
            this.noDataText = view.findViewById(R.id.list_item_living_cost_details_no_data_text);
            this.listLayout = view.findViewById(R.id.list_item_living_cost_details_list_layout);
            this.cardDate = view.findViewById(R.id.card_date);
            this.cardWay = view.findViewById(R.id.card_way);
            this.cardShop = view.findViewById(R.id.card_shop);
            this.cardAmount = view.findViewById(R.id.card_amount);
            this.lastRecordLine = view.findViewById(R.id.last_record_line);
            this.lineMiddle = view.findViewById(R.id.line_middle);
        }
    }

    // クリックチェックをかける
    private boolean tryAcquireClick() {
        // Returns false when the lock was free and takes it, or true when it was already held.
        // Example: the first tap gets false and sets the lock; a second tap before the lock is
        // cleared gets true and does nothing.
        if (!clickLocked) {
            clickLocked = true;
            return false;
        }
        return true;
    }

    /**
     * クリックリスナーをセットする.
     * 連打チェックをかける
     *
     * @param holder   ViewHolder
     * @param position list index
     */
    private void bindClickListener(final LivingCostDetailsListAdapter.ViewHolder holder, int position) {
        final CostItem item = getItem(position);
        if (null == item) {
            return;
        }

        // アイテムクリックイベント
        holder.listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the lock was free. It uses the item captured when this row was
                // last bound, so each bind replaces the listener left on a recycled view.
                if (!tryAcquireClick()) {
                    Activity activity = (Activity) getContext();
                    // Request code 1 is passed with the detail intent, and the launching activity
                    // is then added to ActivityStack.
                    activity.startActivityForResult(CardUseDetailActivity.createIntent(activity, buildCardUseDetail(),
                            AppConstants.DetailCategory.CONFIRM_DISPLAY, AppConstants.DetailMqCategory.DB_DETAIL),
                            1);
                    ActivityStack.getInstance().add(activity);
                }
            }

            /**
             * カード利用明細詳細情報を設定する
             */
            private CardUseDetail buildCardUseDetail() {

                // タグの取得
                List<String> tagNames = new ArrayList<>();
                // Collects only the tag names, in the order the detail lists them.
                for (CostDetailBean.CostDetailEntry.Tags.ItemTag tag : item.getDetail().getTags()) {
                    tagNames.add(tag.getName());
                }

                // Amounts that are not numeric become null rather than throwing.
                return new CardUseDetail(item.getDetail().getUsageDate(), item.getShopName(),
                        StringUtils.formatAmount(parseLong(item.getAmount())), item.getDetail().getPaymentMethod(),
                        null, null, null, null, null, tagNames, item.getDetail().getMemo());
            }

            private Long parseLong(String value) {
                // Returns null for non-numeric text, so formatAmount receives null instead of a
                // failed parse.
                if (StringUtils.isNumeric(value)) {
                    return StringUtils.toLong(value);
                }
                return null;
            }
        });
    }

    /**
     * テキストをセットする
     *
     * @param holder   ViewHolder
     * @param position list index
     */
    private void bindTexts(LivingCostDetailsListAdapter.ViewHolder holder, int position) {
        CostItem item = getItem(position);
        if (null == item) {
            return;
        }

        // Section rows set only their title; bindVisibility hides the detail and no-data views for
        // them.
        if (item.getViewType() == CategoryTypes.ListItemViewType.SECTION) {
            // セクションタイプを表示
            holder.sectionText.setText(item.getSectionTitle());
        } else {
            // 利用額
            String amountText = item.getAmount();
            // Amounts that are empty or not numeric, e.g. "12a", are formatted as null.
            amountText = StringUtils.formatAmount(StringUtils.isNullOrEmpty(amountText) || !StringUtils.isNumeric(amountText) ? null : StringUtils.toLong(amountText));

            // Views recycled from another row may still hold its detail texts here. bindVisibility
            // runs after this and hides those fields in every case where they are not rewritten.
            if (!item.hasData()) {
                // 利用データなし
                holder.noDataText.setText(getContext().getString(R.string.living_graph_detail_item_no_data_display));
            } else {
                // hasData false and hasUsage false each show a different message, but both write
                // to noDataText.
                if (!item.hasUsage()) {
                    // 利用額、利用情報なし
                    holder.noDataText.setText(getContext().getString(R.string.living_graph_detail_item_no_data));
                } else {
                    // The detail texts are written only here, matching the single case in which
                    // bindVisibility makes them visible.
                    holder.cardAmount.setText(amountText);
                    holder.cardDate.setText(item.getUseDate());
                    holder.cardWay.setText(item.getPaymentWay());
                    holder.cardShop.setText(item.getShopName());
                }
            }
        }
    }

    /**
     * ビューの表示・非表示の制御を行う.
     *
     * @param holder   ViewHolder
     * @param position リストインデックス
     */
    private void bindVisibility(LivingCostDetailsListAdapter.ViewHolder holder, int position) {
        CostItem item = getItem(position);
        if (null == item) {
            return;
        }

        // Every branch sets each layout explicitly, because a recycled view keeps the visibility
        // from its previous row.
        if (item.getViewType() == CategoryTypes.ListItemViewType.SECTION) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.noDataLayout.setVisibility(View.GONE);
            holder.listLayout.setVisibility(View.GONE);
        } else {
            holder.sectionLayout.setVisibility(View.GONE);

            // Uses the same condition as the no-data branches of bindTexts, so the message on
            // screen is the one just set.
            if (!item.hasData() || !item.hasUsage()) {
                holder.noDataLayout.setVisibility(View.VISIBLE);
                holder.listLayout.setVisibility(View.GONE);
                holder.cardAmount.setVisibility(View.GONE);
                holder.cardShop.setVisibility(View.GONE);
                holder.cardDate.setVisibility(View.GONE);
                holder.cardWay.setVisibility(View.GONE);
            } else {
                holder.noDataLayout.setVisibility(View.GONE);
                holder.listLayout.setVisibility(View.VISIBLE);
                holder.cardAmount.setVisibility(View.VISIBLE);
                holder.cardDate.setVisibility(View.VISIBLE);
                holder.cardWay.setVisibility(View.VISIBLE);
                holder.cardShop.setVisibility(View.VISIBLE);

                // セクション最後の明細は末尾線、それ以外は中間線を表示する
                if (position == this.getCount() - 1 || (position < this.getCount() - 1 && (getItem(position + 1).getViewType() == CategoryTypes.ListItemViewType.SECTION))) {
                    // Reached when the row is the last in the list or the next row is a section
                    // header. Example: with 5 items and a section at index 3, rows 2 and 4 get the
                    // closing line and row 1 gets the middle line.
                    holder.lastRecordLine.setVisibility(View.VISIBLE);
                    holder.lineMiddle.setVisibility(View.GONE);
                } else {
                    holder.lastRecordLine.setVisibility(View.GONE);
                    holder.lineMiddle.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
