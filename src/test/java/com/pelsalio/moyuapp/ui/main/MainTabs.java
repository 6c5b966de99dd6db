package com.pelsalio.moyuapp.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.utils.Shareds;

/** For the tab tests: a seeded user logged in through the login screens, and the tab pages of the main page. */
public final class MainTabs {
    private MainTabs() {
    }

    /** Starts the app logged out, logs in with the phone's texted code and closes the pop-ups over the home page. */
    public static AppHost loginAs(String phone) throws Exception {
        AppHost.startBackend();
        Shareds.getInstance().clear();
        AppHost host = new AppHost(System.out).toPhoneLogin();
        host.logIn(phone);
        // At most five pop-ups are closed, so a dialog that comes back after a back press cannot
        // keep the loop going forever.
        for (int i = 0; i < 5 && !host.dialogs().isEmpty(); i++) host.back();
        return host;
    }

    /** The page of this type among the activity's tab pages. */
    public static <T extends Fragment> T page(AppHost host, Class<T> type) {
        // Only fragments attached to the front activity are searched. The cast fails if the front
        // activity is not a FragmentActivity.
        for (Fragment f : ((FragmentActivity) host.front()).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        // The helper fails the test rather than returning null when no page of that type is
        // attached.
        throw new AssertionError("no " + type.getSimpleName() + " in " + host.front());
    }
}
