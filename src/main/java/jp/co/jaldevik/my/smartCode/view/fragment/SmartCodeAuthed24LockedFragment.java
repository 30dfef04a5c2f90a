/*
 * Shows the screen for a smart code locked by the 24-hour limit. The subtitle carries the
 * remaining lock time read from preferences, with an hour or minute unit chosen from its parsed
 * value. ButterKnife binds the subtitle in onCreateView and releases it on detach. Each resume
 * logs a screen view, except when the process has just returned to the foreground.
 */
package jp.co.jaldevik.my.smartCode.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppPreferences;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.util.message.ErrorMessages;
import jp.co.jaldevik.my.view.fragment.BaseFragment;

public class SmartCodeAuthed24LockedFragment extends BaseFragment {
    private Unbinder unbinder;
    public static SmartCodeAuthed24LockedFragment newInstance() {
        return new SmartCodeAuthed24LockedFragment();
    }

    @BindView(R.id.smart_code_authed_24h_subtitle)
    TextView mSubtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_code_authed24_locked, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The remaining time is stored as a string; if it fails to parse, remainingTimeInt stays
        // 0, which selects the minute unit.
        String remainingTime = AppPreferences.getLockRemainingTime(getContext());
        int remainingTimeInt = 0;
        try {
            remainingTimeInt = Integer.parseInt(remainingTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // formatTime receives the raw string, not the parsed number, so the digits shown and the
        // unit choice come from separate paths.
        String formattedTimeString = ErrorMessages.formatTime(remainingTime);
        // The unit depends only on the parsed value: "90" gives 90 >= 60, so the hour string is
        // used, while "45" gives the minute string.
        String formattedTimeUnit = getString(remainingTimeInt >= 60 ? R.string.hour : R.string.min);
        String subtitle = getString(R.string.smart_code_authed_24h_subtitle, formattedTimeString + formattedTimeUnit);
        mSubtitle.setText(subtitle);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The unbinder is null if onCreateView never ran, for example when the fragment detaches
        // before its view is created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getContext is null once detached, so it is checked before the application lookup;
        // analytics are skipped when the process state is RETURNED_TO_FOREGROUND.
        if (getContext() != null && MyApplication.from(getContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            AccountLinkReleaseApi.sendScreenView(getActivity(), ScreenName.MYJCB_PAY_AUTHED_24H);
            AnalyticsTracker.logScreen(ScreenName.MYJCB_PAY_AUTHED_24H.getScreenName());
        }
    }
}
