package e.c.a;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a runtime-permission library's request builder (not served by any registry). It is
 * also the headless fragment that asks the system and receives the answer.
 */
public class g_2 extends Fragment {
    private FragmentActivity act;
    private final List<String> permissions = new ArrayList<>();
    private b callback;

    public static g_2 g(FragmentActivity activity) {
        g_2 request = new g_2();
        request.act = activity;
        return request;
    }

    public static void f(Activity activity, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 1024);
    }

    public g_2 c(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void d(b callback) {
        this.callback = callback;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(act, p) != PackageManager.PERMISSION_GRANTED) {
                act.getSupportFragmentManager().beginTransaction().add(this, null).commitAllowingStateLoss();
                return;
            }
        }
        callback.b(new ArrayList<>(permissions), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system recreated after the activity was rebuilt has nothing to ask.
        if (callback == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        else requestPermissions(permissions.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < asked.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(asked[i]);
            } else {
                denied.add(asked[i]);
                never |= !shouldShowRequestPermissionRationale(asked[i]);
            }
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) callback.b(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.a(denied, never);
    }
}
