/*
 * Camera-permission helpers. isCameraDenied reports whether the CAMERA permission is not granted,
 * and openAppSettings opens this app's system details screen, where the user can change its
 * permissions.
 */
package app.chip;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;


public final class PermissionUtils {

    public static boolean isCameraDenied(Context mContext) {

        boolean denied = false;

        int ret = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);

        // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is held. Any
        // other result, such as -1 for denied, gives true.
        if (ret != 0) {

            denied = true;

        }

        return denied;

    }

    public static void openAppSettings(Fragment fragment) {

        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        Context context = fragment.requireContext();
        String packageName = context.getPackageName();

        Intent settings = new Intent();

        settings.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

        String scheme = "package";

        // Builds package:<packageName>, which makes the details screen open on this app rather
        // than on another.
        Uri uri = Uri.fromParts(scheme, packageName, null);

        settings.setData(uri);

        fragment.startActivity(settings);

    }

}
