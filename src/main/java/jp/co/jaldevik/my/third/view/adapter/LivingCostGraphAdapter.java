/*
 * Draws the rows of a living-cost graph screen from a list of row strings. A row is a section
 * title when it starts with the section prefix, the footer when it equals "footer", and a chart
 * when it exactly equals a category name in graphData. A chart tap fetches the category's details
 * from the server before opening the details screen. A footer tap opens the item change screen.
 * Both go through the callback and the shared static clickLocked, so only one of them can start
 * until the lock is cleared.
 */
package jp.co.jaldevik.my.third.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.LivingCostResponse;
import jp.co.jaldevik.my.third.domain.model.GraphData;
import jp.co.jaldevik.my.third.view.activity.LivingCostDetailsActivity;
import jp.co.jaldevik.my.third.view.activity.LivingCostGraphItemChangeActivity;
import jp.co.jaldevik.my.view.custom.LivingChart;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Rows of the living-cost graph: "section:" + a category's name is its title, the name alone its
 * chart (a tap opens the category's details from the server), "footer" the change of the items.
 */
public class LivingCostGraphAdapter extends ArrayAdapter<String> {
    /**
     * Row prefix and footer marker from the row list; the request codes let the callback's screen
     * tell which screen returned.
     */
    private static final String SECTION = "section:";
    private static final String FOOTER = "footer";
    private static final int REQUEST_DETAILS = 1000;
    private static final int REQUEST_ITEM_CHANGE = 1010;

    /** Set by a tap until the screen is shown again, so one tap opens one screen. */
    public static boolean clickLocked = false;

    private final int layoutResId;
    private final LivingCostGraphAdapterCallback callback;
    /**
     * Empty until setGraphData, so no row gets a chart before then.
     */
    private List<GraphData> graphData = new ArrayList<>();

    public LivingCostGraphAdapter(Context context, int layoutResId, List<String> rows, LivingCostGraphAdapterCallback callback) {
        super(context, layoutResId, rows);
        this.layoutResId = layoutResId;
        this.callback = callback;
    }

    public void setGraphData(List<GraphData> graphData) {
        this.graphData = graphData;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }
        String row = getItem(position);
        TextView section = view.findViewById(R.id.living_cost_graph_section_txt);
        LivingChart chart = view.findViewById(R.id.living_cost_graph_chart);
        TextView footer = view.findViewById(R.id.living_cost_graph_footer);
        // A chart needs an exact name match, so section and footer rows get none unless a category
        // has that very text as its name.
        final GraphData graph = findGraph(row);
        section.setVisibility(row.startsWith(SECTION) ? View.VISIBLE : View.GONE);
        // For example "section:Food" shows the title "Food"; other rows clear the text.
        section.setText(row.startsWith(SECTION) ? row.substring(SECTION.length()) : null);
        footer.setVisibility(FOOTER.equals(row) ? View.VISIBLE : View.GONE);
        chart.setVisibility(graph != null ? View.VISIBLE : View.GONE);
        // Cleared first so a reused view never keeps the previous row's tap handler; plain section
        // rows stay without one.
        view.setOnClickListener(null);
        if (graph != null) {
            List<String> labels = new ArrayList<>();
            for (String month : graph.getMonths()) {
                // The two characters at index 5 and 6 of each month string are parsed as a number,
                // so "03" there gives the label "3月", without a leading zero.
                labels.add(Integer.parseInt(month.substring(5, 7)) + "月");
            }
            chart.populate(labels, graph.getCosts(), getContext().getResources().getColor(R.color.monthly_tab_txt_on_color), true, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetails(graph.getCategoryKey());
                }
            });
        } else if (FOOTER.equals(row)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lock makes repeated taps open the item change screen only once.
                    if (!clickLocked) {
                        clickLocked = true;
                        callback.startActivityForResult(new Intent(getContext(), LivingCostGraphItemChangeActivity.class), REQUEST_ITEM_CHANGE);
                    }
                }
            });
        }
        return view;
    }

    private GraphData findGraph(String row) {
        for (GraphData graph : graphData) {
            if (graph.getCategoryName().equals(row)) {
                return graph;
            }
        }
        return null;
    }

    private void openDetails(String categoryKey) {
        // Returns early while locked, so taps during a running request start no second request.
        if (clickLocked) {
            return;
        }
        clickLocked = true;
        ApiClient.getLivingCostDetails(getContext(), categoryKey, new ApiCallback<>(new ApiCallback2<LivingCostResponse>() {
            @Override
            public void onSuccess(Call<LivingCostResponse> call, Response<LivingCostResponse> response) {
                LivingCostResponse res = response.body();
                // With no body or no details, nothing opens, so the lock is released at once and
                // the row can be tapped again.
                if (res == null || res.details == null) {
                    clickLocked = false;
                    return;
                }
                // On success the lock stays set; nothing in this class clears it afterwards.
                callback.startActivityForResult(LivingCostDetailsActivity.newIntent(getContext(), res.details), REQUEST_DETAILS);
            }

            @Override
            public void onFailure(Call<LivingCostResponse> call, Throwable t) {
                // A failed request releases the lock so the user can try again.
                clickLocked = false;
            }
        }));
    }

    /** The screen of the list, which opens the screens of the rows and hears their results. */
    public interface LivingCostGraphAdapterCallback {
        /**
         * Matches the Activity method, so a screen can pass itself as the callback.
         */
        void startActivityForResult(Intent intent, int requestCode);
    }
}
