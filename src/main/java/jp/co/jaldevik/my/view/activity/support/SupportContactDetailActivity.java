/*
 * Shows the overseas lost-or-stolen contact numbers for one world region and dials the one the
 * user taps. The region arrives as an AreaType serializable extra set by createIntent; onCreate
 * reads it, sets the header title from it, and asks buildContacts for that region's fixed list of
 * ContactOverseas entries. The same list object backs the ListView adapter and is indexed by the
 * item click listener, so a row position maps to the entry shown in that row. Back and the header
 * back area finish the screen and pop it from ActivityStack, while the close button returns
 * RESULT_OK to the caller before finishing.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Config;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.PhoneDialer;
import jp.co.jaldevik.my.model.ContactOverseas;
import jp.co.jaldevik.my.view.adapter.ContactAdapter;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * Support Contact Detail Screen
 *
 */
public class SupportContactDetailActivity extends BaseActivity {

    /**
     * Regions this screen can show; each constant has its own title string and contact list below,
     * so a new constant needs a case in both switches or it shows no title and an empty list.
     */
    public enum AreaType {
        /** North America */
        NORTH_AMERICA,
        /** Central/South America */
        CENTRAL_SOUTH_AMERICA,
        /** Europe */
        EUROPE,
        /** Middle East */
        MIDDLE_EAST,
        /** Asia */
        ASIA,
        /** Oceania */
        OCEANIA
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_contact_detail);

        // Bind
        ButterKnife.bind(this);

        // Init
        AreaType areaType = (AreaType) getIntent().getSerializableExtra("areaType");

        TextView titleView = findViewById(R.id.header_title_txt);
        // Only the title text depends on the region here; none of the six current constants
        // reaches default.
        switch (areaType) {
            case NORTH_AMERICA:
                titleView.setText(getString(R.string.northamerica));
                break;
            case CENTRAL_SOUTH_AMERICA:
                titleView.setText(getString(R.string.central_south_america));
                break;
            case EUROPE:
                titleView.setText(getString(R.string.europe));
                break;
            case MIDDLE_EAST:
                titleView.setText(getString(R.string.middleeast));
                break;
            case ASIA:
                titleView.setText(getString(R.string.asia));
                break;
            case OCEANIA:
                titleView.setText(getString(R.string.oceania));
                break;
            default:
                break;
        }
        // Makes the shared header's back area visible so the user can reach onClickScreenBack by
        // tapping it.
        findViewById(R.id.header_screen_back_area).setVisibility(View.VISIBLE);

        ListView overseasList = (ListView) findViewById(R.id.support_contact_detail_overseas_list);
        List<ContactOverseas> contacts = buildContacts(areaType);
        // The adapter gets the application context and a resource id of 0; its rows come from the
        // same contacts list the click listener reads.
        overseasList.setAdapter(new ContactAdapter(getApplicationContext(), 0, contacts));
        overseasList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the contacts list directly, e.g. tapping the third row for
                // EUROPE yields the Italy entry (France, England, Italy).
                ContactOverseas overseas = contacts.get(position);

                // Adobe Analytics
                Config.setContext(getApplicationContext());
                // Config.setContext gives the Adobe SDK a context before the tap is recorded; the
                // event carries the tapped entry's support id.
                AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.SUPPORT_TAP,
                        overseas.getSupportId());

                // The activity itself, not the application context, is passed to the dialer
                // together with the entry's phone string.
                PhoneDialer.dial(SupportContactDetailActivity.this, overseas.getPhoneNumber());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The API request and screen tracking are skipped when the process state is
        // RETURNED_TO_FOREGROUND, so coming back from the background is not reported as a new view
        // of this screen.
        if (MyApplication.get(getApplicationContext()).getProcessState()
                != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // This screen reports under the LOST_THEFT_RECEPTION_OVERSEAS_DETAIL id for both the
            // API call and the analytics state.
            AppConstants.ScreenId screenId = AppConstants.ScreenId.LOST_THEFT_RECEPTION_OVERSEAS_DETAIL;
            // API communication
            ApiClient.request(getApplicationContext(), screenId);
            // Adobe Analytics
            AnalyticsTracker.trackState(screenId.getValue());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here instead of by the default path: the activity finishes, is
        // popped from ActivityStack the same way as with the header back area, and false is
        // returned.
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                ActivityStack.getInstance().pop(this);
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Creates an Intent for this Activity.
     *
     * @param context The current {@link Context}
     * @param areaType Area Type of Support Contact Detail Screen
     * @return {@link Intent}
     */
    public static Intent createIntent(Context context, AreaType areaType) {
        // The region travels as a serializable extra under the key "areaType", the same key
        // onCreate reads; renaming it on one side only leaves onCreate with a null region.
        Intent intent = new Intent();
        intent.putExtra("areaType", areaType);
        intent.setClass(context, SupportContactDetailActivity.class);
        return intent;
    }

    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        // Same steps as the back key, so both ways out leave ActivityStack in the same state.
        finish();
        ActivityStack.getInstance().pop(this);
    }

    @OnClick(R.id.header_close_layout)
    void onClickClose(){
        // RESULT_OK tells the launching screen the user chose close rather than back; unlike back,
        // this path does not pop ActivityStack.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds a new list on each call, in display order; the regions hold 4 (North America), 3
     * (Central/South America), 16 (Europe), 4 (Middle East), 11 (Asia) and 2 (Oceania) entries.
     */
    private List<ContactOverseas> buildContacts(AreaType areaType) {
        List<ContactOverseas> contacts = new ArrayList<>();

        // Each entry pairs a localized area name, its phone string resource and a desk label built
        // from that same name by buildDeskName.
        switch (areaType) {
            case NORTH_AMERICA:
                // United States(with Hawaii)
                contacts.add(new ContactOverseas(
                        getString(R.string.america_with_hawai),
                        getString(R.string.support_contact_detail_america_with_hawai_phone),
                        buildDeskName(getString(R.string.america_with_hawai))
                ));
                // Guam
                contacts.add(new ContactOverseas(
                        getString(R.string.guam),
                        getString(R.string.support_contact_detail_guam_phone),
                        buildDeskName(getString(R.string.guam))
                ));
                // Saipan
                contacts.add(new ContactOverseas(
                        getString(R.string.saipan),
                        getString(R.string.support_contact_detail_saipan_phone),
                        buildDeskName(getString(R.string.saipan))
                ));
                // Canada
                contacts.add(new ContactOverseas(
                        getString(R.string.canada),
                        getString(R.string.support_contact_detail_canada_phone),
                        buildDeskName(getString(R.string.canada))
                ));
                break;
            case CENTRAL_SOUTH_AMERICA:
                // Bermuda
                contacts.add(new ContactOverseas(
                        getString(R.string.bermuda),
                        getString(R.string.support_contact_detail_bermuda_phone),
                        buildDeskName(getString(R.string.bermuda))
                ));
                // Brazil
                contacts.add(new ContactOverseas(
                        getString(R.string.brazil),
                        getString(R.string.support_contact_detail_brazil_phone),
                        buildDeskName(getString(R.string.brazil))
                ));
                // Chile
                contacts.add(new ContactOverseas(
                        getString(R.string.chile),
                        getString(R.string.support_contact_detail_chile_phone),
                        buildDeskName(getString(R.string.chile))
                ));
                break;
            case EUROPE:
                // France
                contacts.add(new ContactOverseas(
                        getString(R.string.france),
                        getString(R.string.support_contact_detail_france_phone),
                        buildDeskName(getString(R.string.france))
                ));
                // England
                contacts.add(new ContactOverseas(
                        getString(R.string.england),
                        getString(R.string.support_contact_detail_england_phone),
                        buildDeskName(getString(R.string.england))
                ));
                // Italy
                contacts.add(new ContactOverseas(
                        getString(R.string.italy),
                        getString(R.string.support_contact_detail_italy_phone),
                        buildDeskName(getString(R.string.italy))
                ));
                // Spain
                contacts.add(new ContactOverseas(
                        getString(R.string.spain),
                        getString(R.string.support_contact_detail_spain_phone),
                        buildDeskName(getString(R.string.spain))
                ));
                // Germany
                contacts.add(new ContactOverseas(
                        getString(R.string.germany),
                        getString(R.string.support_contact_detail_germany_phone),
                        buildDeskName(getString(R.string.germany))
                ));
                // Switzerland
                contacts.add(new ContactOverseas(
                        getString(R.string.switzerland),
                        getString(R.string.support_contact_detail_switzerland_phone),
                        buildDeskName(getString(R.string.switzerland))
                ));
                // Denmark
                contacts.add(new ContactOverseas(
                        getString(R.string.denmark),
                        getString(R.string.support_contact_detail_denmark_phone),
                        buildDeskName(getString(R.string.denmark))
                ));
                // Netherlands
                contacts.add(new ContactOverseas(
                        getString(R.string.netherlands),
                        getString(R.string.support_contact_detail_netherlands_phone),
                        buildDeskName(getString(R.string.netherlands))
                ));
                // Sweden
                contacts.add(new ContactOverseas(
                        getString(R.string.sweden),
                        getString(R.string.support_contact_detail_sweden_phone),
                        buildDeskName(getString(R.string.sweden))
                ));
                // Norway
                contacts.add(new ContactOverseas(
                        getString(R.string.norway),
                        getString(R.string.support_contact_detail_norway_phone),
                        buildDeskName(getString(R.string.norway))
                ));
                // Ireland
                contacts.add(new ContactOverseas(
                        getString(R.string.ireland),
                        getString(R.string.support_contact_detail_ireland_phone),
                        buildDeskName(getString(R.string.ireland))
                ));
                // Portugal
                contacts.add(new ContactOverseas(
                        getString(R.string.portugal),
                        getString(R.string.support_contact_detail_portugal_phone),
                        buildDeskName(getString(R.string.portugal))
                ));
                // Hungary
                contacts.add(new ContactOverseas(
                        getString(R.string.hungary),
                        getString(R.string.support_contact_detail_hungary_phone),
                        buildDeskName(getString(R.string.hungary))
                ));
                // Finland
                contacts.add(new ContactOverseas(
                        getString(R.string.finland),
                        getString(R.string.support_contact_detail_finland_phone),
                        buildDeskName(getString(R.string.finland))
                ));
                // Belgium
                contacts.add(new ContactOverseas(
                        getString(R.string.belgium),
                        getString(R.string.support_contact_detail_belgium_phone),
                        buildDeskName(getString(R.string.belgium))
                ));
                // Luxembourg
                contacts.add(new ContactOverseas(
                        getString(R.string.luxembourg),
                        getString(R.string.support_contact_detail_luxembourg_phone),
                        buildDeskName(getString(R.string.luxembourg))
                ));
                break;
            case MIDDLE_EAST:
                // Turkey
                contacts.add(new ContactOverseas(
                        getString(R.string.turkey),
                        getString(R.string.support_contact_detail_turkey_phone),
                        buildDeskName(getString(R.string.turkey))
                ));
                // Israel
                contacts.add(new ContactOverseas(
                        getString(R.string.israel),
                        getString(R.string.support_contact_detail_israel_phone),
                        buildDeskName(getString(R.string.israel))
                ));
                // Bahrain
                contacts.add(new ContactOverseas(
                        getString(R.string.bahrain),
                        getString(R.string.support_contact_detail_bahrain_phone),
                        buildDeskName(getString(R.string.bahrain))
                ));
                // United Arab Emirates
                contacts.add(new ContactOverseas(
                        getString(R.string.united_arab_emirates),
                        getString(R.string.support_contact_detail_united_arab_emirates_phone),
                        buildDeskName(getString(R.string.united_arab_emirates))
                ));
                break;
            // South Korea has two entries, labelled KT and DACOM, each with its own name and phone
            // string.
            case ASIA:
                // Hong Kong
                contacts.add(new ContactOverseas(
                        getString(R.string.hong_kong),
                        getString(R.string.support_contact_detail_hong_kong_phone),
                        buildDeskName(getString(R.string.hong_kong))
                ));
                // Macau
                contacts.add(new ContactOverseas(
                        getString(R.string.macau),
                        getString(R.string.support_contact_detail_macau_phone),
                        buildDeskName(getString(R.string.macau))
                ));
                // China
                contacts.add(new ContactOverseas(
                        getString(R.string.china),
                        getString(R.string.support_contact_detail_china_phone),
                        buildDeskName(getString(R.string.china))
                ));
                // South Korea (KT)
                contacts.add(new ContactOverseas(
                        getString(R.string.korea_kt),
                        getString(R.string.support_contact_detail_korea_kt_phone),
                        buildDeskName(getString(R.string.korea_kt))
                ));
                // South Korea (DACOM)
                contacts.add(new ContactOverseas(
                        getString(R.string.korea_dacom),
                        getString(R.string.support_contact_detail_korea_dacom_phone),
                        buildDeskName(getString(R.string.korea_dacom))
                ));
                // Taiwan
                contacts.add(new ContactOverseas(
                        getString(R.string.taiwan),
                        getString(R.string.support_contact_detail_taiwan_phone),
                        buildDeskName(getString(R.string.taiwan))
                ));
                // Singapore
                contacts.add(new ContactOverseas(
                        getString(R.string.singapore),
                        getString(R.string.support_contact_detail_singapore_phone),
                        buildDeskName(getString(R.string.singapore))
                ));
                // Thailand
                contacts.add(new ContactOverseas(
                        getString(R.string.thailand),
                        getString(R.string.support_contact_detail_thailand_phone),
                        buildDeskName(getString(R.string.thailand))
                ));
                // Indonesia
                contacts.add(new ContactOverseas(
                        getString(R.string.indonesia),
                        getString(R.string.support_contact_detail_indonesia_phone),
                        buildDeskName(getString(R.string.indonesia))
                ));
                // Malaysia
                contacts.add(new ContactOverseas(
                        getString(R.string.malaysia),
                        getString(R.string.support_contact_detail_malaysia_phone),
                        buildDeskName(getString(R.string.malaysia))
                ));
                // Philippines
                contacts.add(new ContactOverseas(
                        getString(R.string.philippines),
                        getString(R.string.support_contact_detail_philippines_phone),
                        buildDeskName(getString(R.string.philippines))
                ));
                break;
            case OCEANIA:
                // Australia
                contacts.add(new ContactOverseas(
                        getString(R.string.australia),
                        getString(R.string.support_contact_detail_australia_phone),
                        buildDeskName(getString(R.string.australia))
                ));
                // New Zealand
                contacts.add(new ContactOverseas(
                        getString(R.string.new_zealand),
                        getString(R.string.support_contact_detail_new_zealand_phone),
                        buildDeskName(getString(R.string.new_zealand))
                ));
                break;
            // None of the six current constants reaches this branch; an unmatched value would
            // return an empty list and show no rows.
            default:
                break;
        }

        // The returned list is shared by the adapter and the click listener, so changing it after
        // onCreate would make rows and tap positions disagree.
        return contacts;
    }

    private String buildDeskName(String countryName) {
        // The brackets around %CN% are full-width characters; the token is replaced with the
        // country name, so "France" gives "LostStolenDesk（France）".
        String pattern = "LostStolenDesk（%CN%）";
        // replaceAll reads the pattern as a regex, which matches %CN% literally, and reads the
        // replacement as a template, so a '$' or '\' in a country name would be taken as a group
        // reference or escape rather than copied.
        return pattern.replaceAll("%CN%", countryName);
    }
}
