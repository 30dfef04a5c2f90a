/*
 * Shows the start screen. A tap on the start button opens the use-terms screen with a modal
 * opening animation.
 */
package jp.co.jaldevik.my.smartCode.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.smartCode.view.activity.SmartCodeUseTermsActivity;
import jp.co.jaldevik.my.view.fragment.BaseFragment;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * The code payment before the member has started it: its start leads through the terms to the
 * SMS authentication.
 */
public class SmartCodePreAuthFragment extends BaseFragment {

    /**
     * Takes no arguments, so a new instance needs no Bundle.
     */
    public static SmartCodePreAuthFragment newInstance() {
        return new SmartCodePreAuthFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_code_pre_auth, container, false);
        view.findViewById(R.id.smart_code_pre_auth_start_button).setOnClickListener(v -> {
            startActivity(SmartCodeUseTermsActivity.createIntent(getActivity()));
            // Called right after startActivity, with the same hosting activity, to give the terms
            // screen its opening animation.
            ActivityStack.getInstance().animateModalOpen(getActivity());
        });
        return view;
    }
}
