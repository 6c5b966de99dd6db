package me.weyye.hipermission;

/** Stand-in for HiPermission's PermissionCallback. */
public interface PermissionCallback {
    /** The user closed the explanation dialog without asking. */
    void onClose();

    /** Every permission is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
