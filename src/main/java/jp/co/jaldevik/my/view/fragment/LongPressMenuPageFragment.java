/*
 * Builds one page of the long-press menu, showing a title, a description and a thumbnail chosen
 * from its category, card type and page number. newInstance stores those three values as
 * arguments, onCreateView reads them back, and onActivityCreated looks up the texts and image
 * through matching nested switches and decodes the bitmap. The host context must implement
 * OnPageClickListener, and a click anywhere on the page calls it. The decoded bitmap is owned by
 * the fragment and recycled before it is replaced and in onDestroy.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;

public class LongPressMenuPageFragment extends BaseFragment{

    /**
     * The host activity must implement this; onAttach rejects any other context.
     */
    public interface OnPageClickListener {
        void onThumbnailClick();
    }

    @BindView(R.id.page_title)
    TextView title;
    @BindView(R.id.page_image_button)
    ImageButton thumbnailButton;
    @BindView(R.id.page_description_txt)
    TextView descripption;
    private Bitmap thumbnail;
    private AppConstants.CardType frameType;
    private LongPressMenuPageFragment.OnPageClickListener listener;

    private CategoryTypes.CategoryType menuCategory;
    private int pageNo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context without the interface throws ClassCastException, so the fragment
        // can be used only inside a host that implements it.
        if (context instanceof LongPressMenuPageFragment.OnPageClickListener) {
            listener = (LongPressMenuPageFragment.OnPageClickListener) context;
        } else {
            throw new ClassCastException("OnThumbnailClickListener未実装");
        }
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // The arguments must come from newInstance: frameNo is stored as a string and parsed here,
        // so a non-numeric value throws NumberFormatException.
        menuCategory = (CategoryTypes.CategoryType) arguments.getSerializable("type");
        pageNo = arguments.getInt("no");
        frameType = AppConstants.CardType.fromValue(Integer.parseInt(arguments.getString("frameNo")));

        // The listener is set on the whole page view, not on the thumbnail button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onThumbnailClick();
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = getActivity().getApplicationContext();
        // Index 0 is the title and 1 the description; either can be null for an unmatched
        // combination, and TextView shows null as empty text.
        String[] texts = getPageTexts(context, menuCategory, frameType, pageNo);
        title.setText(texts[0]);
        descripption.setText(texts[1]);
        // The previous bitmap is recycled before a new one is decoded, so running this again for a
        // retained fragment does not keep two bitmaps.
        if (thumbnail != null) {
            thumbnail.recycle();
        }

        thumbnail = BitmapFactory.decodeResource(
                getResources(), getThumbnailResId(menuCategory, frameType, pageNo));
        // The old drawable is cleared from the button before the new bitmap is set.
        thumbnailButton.setImageDrawable(null);
        thumbnailButton.setImageBitmap(thumbnail);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the bitmap and nulls the field so it is not recycled twice.
        if (thumbnail != null) {
            thumbnail.recycle();
            thumbnail = null;
        }
    }
    /**
     * frameType must be a numeric string, because onCreateView parses it with Integer.parseInt
     * before CardType.fromValue.
     */
    public static LongPressMenuPageFragment newInstance(CategoryTypes.CategoryType category, String frameType, int number){
        LongPressMenuPageFragment fragment = new LongPressMenuPageFragment();

        Bundle args = new Bundle();
        args.putSerializable("type", category);
        args.putString("frameNo", frameType);
        args.putInt("no", number);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The card type matters only for TopCategory; every other category ignores it. Example:
     * CampaignCategory page 1 gives image00008, while PointCategory page 5 or a TopCategory card
     * type other than NORMAL or DEBIT_CARD breaks out to the image00001 fallback.
     */
    private int getThumbnailResId(
            CategoryTypes.CategoryType category,
            AppConstants.CardType frameType,
            int pageNo) {

        switch (category) {
            case TopCategory:
                switch (frameType) {
                    case NORMAL:
                        switch (pageNo) {
                            case 0:
                                return R.drawable.image00004;
                            case 1:
                                return R.drawable.image00003;
                            case 2:
                                return R.drawable.image00001;
                            case 3:
                                return R.drawable.image00002;
                            case 4:
                                return R.drawable.thumbnail_graph;
                        }
                        break;

                    case DEBIT_CARD:
                        switch (pageNo) {
                            case 0:
                                return R.drawable.image00001;
                            case 1:
                                return R.drawable.image00002;
                        }
                        break;
                }
                break;
            case PointCategory:
                switch (pageNo) {
                    case 0:
                        return R.drawable.image00006;
                    case 1:
                        return R.drawable.image00005;
                }
                break;
            case CampaignCategory:
                switch (pageNo) {
                    case 0:
                        return R.drawable.image00007;
                    case 1:
                        return R.drawable.image00008;
                }
                break;
            case OtherCategory:
                return R.drawable.image00001;

        }
        return R.drawable.image00001;
    }
    /**
     * Uses the same category, card type and page indexes as getThumbnailResId, so each page's
     * texts match its image; an unmatched combination returns two nulls. Example: TopCategory with
     * NORMAL page 2 and with DEBIT_CARD page 0 both give the top screen texts.
     */
    private String[] getPageTexts(Context context, CategoryTypes.CategoryType category, AppConstants.CardType frameType, int pageNo) {

        String title = null;
        String description = null;
        switch (category) {
            case TopCategory:
                switch (frameType) {
                    case NORMAL:
                        switch (pageNo) {
                            case 0:
                                title = context.getString(R.string.cashflow_screen_name);
                                description = context.getString(R.string.cashflow_screen_discription);
                                break;
                            case 1:
                                title = context.getString(R.string.usage_situation_screen_name);
                                description = context.getString(R.string.usage_situation_screen_discription);
                                break;
                            case 2:
                                title = context.getString(R.string.top_screen_name);
                                description = context.getString(R.string.top_screen_discription);
                                break;
                            case 3:
                                title = context.getString(R.string.detail_list_screen_name);
                                description = context.getString(R.string.detail_list_screen_discription);
                                break;
                            case 4:
                                title = context.getString(R.string.living_graph_screen_name);
                                description = context.getString(R.string.living_graph_screen_discription);
                                break;
                        }
                        break;
                    case DEBIT_CARD:
                        switch (pageNo) {
                            case 0:
                                title = context.getString(R.string.top_screen_name);
                                description = context.getString(R.string.top_screen_discription);
                                break;
                            case 1:
                                title = context.getString(R.string.detail_list_screen_name);
                                description = context.getString(R.string.detail_list_screen_discription);
                                break;
                        }
                        break;
                }
                break;
            case PointCategory:
                switch (pageNo) {
                    case 0:
                        title = context.getString(R.string.stock);
                        description = context.getString(R.string.stock_point_discription);
                        break;
                    case 1:
                        title = context.getString(R.string.use);
                        description = context.getString(R.string.use_point_discription);
                        break;
                }
                break;
            case CampaignCategory:
                switch (pageNo) {
                    case 0:
                        title = context.getString(R.string.underway);
                        description = context.getString(R.string.underway_campaign_discription);
                        break;
                    case 1:
                        title = context.getString(R.string.entry_campaign);
                        description = context.getString(R.string.entry_campaign_discription);
                        break;
                }
                break;
            case OtherCategory:
                // OtherCategory sets only a title for any page number, so its description is
                // always null.
                title = context.getString(R.string.others);
                break;
        }
        return new String[]{title, description};
    }
}
