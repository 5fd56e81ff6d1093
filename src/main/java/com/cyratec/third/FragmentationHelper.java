/*
 * Installs global Fragmentation options and handles back presses for a SupportFragment. A back
 * press pops the fragment stack while more than one entry remains; otherwise it finishes the host
 * activity.
 */
package com.cyratec.third;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.SupportFragment;

public class FragmentationHelper {

    public static void init() {
        Fragmentation.builder()
                .stackViewMode(Fragmentation.NONE)
                .debug(false)
                // exceptions are ignored
                .handleException(e -> {})
                .install();
    }

    public static void handleOnBack(SupportFragment fragment, Activity activity) {
        // If the fragment, the activity or the manager is null, the method returns and the back
        // press does nothing.
        if (fragment == null || activity == null) {
            return;
        }
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        // With 2 entries the top fragment is popped. With 1 or 0 entries the activity finishes,
        // using its exit transition if one is set.
        if (backStackEntryCount > 1) {
            fragment.pop();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

}
