/*
 * Lists the premium services that the application grants permission for, and reports the one the
 * user taps. onCreateDialog builds a title-less dialog, fills the list from loadServices, and
 * wires up the item and cancel handlers. onStart dismisses the dialog when no
 * ServiceSelectionListener is set, so setListener must be called before it is shown. Tapping the
 * cancel area only dismisses the dialog and does not notify the listener.
 */
package jp.co.jaldevik.my.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.model.PremiumService;
import jp.co.jaldevik.my.view.adapter.ServiceListAdapter;

/**
 * サービス一覧ダイアログ
 */
public class ServiceDialogFragment extends DialogFragment {

    public static ServiceDialogFragment newInstance() {
        ServiceDialogFragment fragment =
                new ServiceDialogFragment();
        return fragment;
    }

    private ListView listView;
    private ServiceListAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialog.getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.setContentView(R.layout.dialog_service);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        listView = (ListView)dialog.findViewById(R.id.service_service_list);
        // One list instance backs both the adapter and the click handler, so a position from the
        // list view indexes straight into it.
        List<PremiumService> services = loadServices();
        adapter = new ServiceListAdapter(getActivity(), 0, services);
        listView.setAdapter(adapter);

        // サービス選択
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // With no listener set, taps on a row are ignored.
                if(listener == null) {
                    return;
                }
                // Positions follow enum declaration order after permission filtering. For example,
                // if only the second and fourth types are permitted, position 1 is the fourth
                // type.
                PremiumService service = services.get(position);
                listener.onServiceSelected(service.getPermiumServiceType());
            }
        });

        // ダイアログキャンセル
        RelativeLayout cancel = (RelativeLayout) dialog.findViewById(R.id.service_cancel_layout);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();//必須
        // Checked at start so the dialog never stays visible with nobody to receive the selection.
        if(listener == null) {
            dismiss();
        }
    }

    /**
     * サービス一覧ロード
     *
     * @return サービス一覧
     */
    private List<PremiumService> loadServices() {
        List<PremiumService> result = new ArrayList<>();
        MyApplication application = (MyApplication)getActivity().getApplication();
        // Each enum constant is checked in declaration order, and a type is kept only when
        // hasPermission accepts its single feature flag. The result can be empty, in which case
        // the list shows no rows.
        for(PremiumService.PermiumServiceType permiumServiceType : PremiumService.PermiumServiceType.values()){
            if(application.hasPermission(new AppConstants.FeatureFlag[]{permiumServiceType.getServiceIdentifier()})){
                PremiumService premiumService = new PremiumService();
                premiumService.setPermiumServiceType(permiumServiceType);
                // The id and name are copied from the enum constant, so every row mirrors its
                // service type.
                premiumService.setId(permiumServiceType.getId());
                premiumService.setName(permiumServiceType.getServiceName());
                result.add(premiumService);
            }
        }
        return result;
    }

    // リスナ定義
    private ServiceSelectionListener listener;

    /**
     * Receives the type of the service the user tapped.
     */
    public interface ServiceSelectionListener {
        void onServiceSelected(PremiumService.PermiumServiceType serviceType);
    }

    /**
     * リスナをセットする
     *
     * @param listener リスナ
     */
    public void setListener(ServiceSelectionListener listener) {
        this.listener = listener;
    }

}
