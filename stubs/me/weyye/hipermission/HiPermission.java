package me.weyye.hipermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HiPermission (me.weyye.hipermission): when some of the permissions are missing it explains them in a
 * dialog (the permissions' names), then asks Android for them through a headless fragment and
 * reports each as guaranteed or denied; onFinish once all are granted, onClose when the dialog is closed.
 */
public class HiPermission {
    private static final String TAG = "HiPermission";
    private final Context mContext;
    private static final String TITLE = "权限申请";
    private static final String MSG = "为了正常使用，请开启以下权限";
    private List<PermissionItem> mPermissions = new ArrayList<>();

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        mPermissions = permissions;
        return this;
    }

    public void checkMutiPermission(final PermissionCallback callback) {
        StringBuilder names = new StringBuilder();
        final List<String> missing = new ArrayList<>();
        for (PermissionItem item : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, item.Permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.Permission);
                // Only the name is shown in this stub; HiPermission's own dialog also shows each
                // item's icon (PermissionIconRes), which goes unused here.
                names.append("\n· ").append(item.PermissionName);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle(TITLE)
                .setMessage(MSG + names)
                .setPositiveButton("下一步", (dialog, which) -> request(missing.toArray(new String[0]), callback))
                .setNegativeButton("关闭", (dialog, which) -> callback.onClose())
                .setOnCancelListener(dialog -> callback.onClose())
                .show();
    }

    private void request(String[] permissions, PermissionCallback callback) {
        // Without a FragmentActivity, this stub reports every missing permission as denied without
        // asking Android; HiPermission asks through an activity of its own, so any Context works
        // there.
        if (!(mContext instanceof FragmentActivity)) {
            report(permissions, new int[0], callback);
            return;
        }
        FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.mOwner = this;
        fragment.mCallback = callback;
        fragment.requestPermissions(permissions, 1);
    }

    /** Answers per permission (position = index in the list given to permissions()), then onFinish if all are granted. */
    private void report(String[] permissions, int[] grantResults, PermissionCallback callback) {
        boolean all = true;
        for (int i = 0; i < permissions.length; i++) {
            int position = 0;
            while (position < mPermissions.size() && !mPermissions.get(position).Permission.equals(permissions[i])) position++;
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permissions[i], position);
            } else {
                all = false;
                callback.onDeny(permissions[i], position);
            }
        }
        if (all) callback.onFinish();
    }

    /** Headless fragment that receives the answer of Android's permission dialog. */
    public static class PermissionFragment extends Fragment {
        HiPermission mOwner;
        PermissionCallback mCallback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (mOwner != null) mOwner.report(permissions, grantResults, mCallback);
            mOwner = null;
            mCallback = null;
        }
    }
}
