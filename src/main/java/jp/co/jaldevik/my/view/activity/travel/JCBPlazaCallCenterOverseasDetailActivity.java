/*
 * Lists the call-center desks of one region and dials the desk that is tapped. onCreate reads the
 * AreaType from the intent, takes its title for the header and its string array for the rows, and
 * splits each entry into a ContactOverseas of name and number for a ContactAdapter. The back key
 * finishes without setting a result, so the caller gets RESULT_CANCELED and stays open.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.PhoneDialer;
import jp.co.jaldevik.my.model.ContactOverseas;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.adapter.ContactAdapter;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * The JCB Plaza call centers of one region: one row per desk, tapping a row dials it. Closing with
 * the close button returns RESULT_OK, which closes the region list too.
 */
public class JCBPlazaCallCenterOverseasDetailActivity extends BaseActivity {
    /**
     * Key that createIntent writes and onCreate reads.
     */
    private static final String EXTRA_AREA_TYPE = "areaType";

    /** Regions of the call centers, each with its list of desks ("country|number"). */
    public enum AreaType {
        NORTH_AMERICA(R.string.north_america, R.array.jcb_plaza_north_america),
        CENTRAL_SOUTH_AMERICA(R.string.central_south_america, R.array.jcb_plaza_central_south_america),
        EUROPE(R.string.europe, R.array.jcb_plaza_europe),
        MIDDLE_EAST(R.string.middle_east, R.array.jcb_plaza_middle_east),
        SOUTH_AFRICA(R.string.south_africa, R.array.jcb_plaza_south_africa),
        ASIA(R.string.asia, R.array.jcb_plaza_asia),
        OCEANIA(R.string.oceania, R.array.jcb_plaza_oceania);

        /**
         * String resource id of the header title and string-array resource id of the desk entries,
         * both read by onCreate.
         */
        private final int titleId;
        private final int desksId;

        AreaType(int titleId, int desksId) {
            this.titleId = titleId;
            this.desksId = desksId;
        }
    }

    public static Intent createIntent(Context context, AreaType areaType) {
        Intent intent = new Intent(context, JCBPlazaCallCenterOverseasDetailActivity.class);
        // Enum values are Serializable, so the area travels as a Serializable extra and comes back
        // as the same constant.
        intent.putExtra(EXTRA_AREA_TYPE, areaType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jcb_plaza_call_center_overseas_detail);
        // The intent must carry an area type, as createIntent ensures; the next line dereferences
        // it.
        AreaType areaType = (AreaType) getIntent().getSerializableExtra(EXTRA_AREA_TYPE);
        setHeader(getString(areaType.titleId), true);

        // Final so the click listener can read it; its order is the adapter's order, so a row
        // position indexes it directly.
        final List<ContactOverseas> desks = new ArrayList<>();
        for (String desk : getResources().getStringArray(areaType.desksId)) {
            // Limit 2 splits only at the first '|': "A|B|C" gives name "A" and number "B|C", and
            // an entry with no '|' gets an empty number.
            String[] parts = desk.split("\\|", 2);
            desks.add(new ContactOverseas(parts[0], parts.length > 1 ? parts[1] : ""));
        }
        ListView list = (ListView) findViewById(R.id.jcb_plaza_call_center_list);
        list.setAdapter(new ContactAdapter(this, 0, desks));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhoneDialer.dial(JCBPlazaCallCenterOverseasDetailActivity.this, desks.get(position).getPhoneNumber());
            }
        });
        findViewById(R.id.header_close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
                ActivityStack.getInstance().applyCloseTransition(JCBPlazaCallCenterOverseasDetailActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // No setResult here, so the calling screen receives RESULT_CANCELED.
            finish();
            ActivityStack.getInstance().applyBackTransition(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
