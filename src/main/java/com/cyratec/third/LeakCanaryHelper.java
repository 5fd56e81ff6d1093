/*
 * Installs LeakCanary only in debug builds. It skips installation inside LeakCanary's own
 * heap-analysis process.
 */
package com.cyratec.third;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;

public class LeakCanaryHelper {

    public static void init(Application application, boolean isDebug) {
        if (isDebug) {
            if (LeakCanary.isInAnalyzerProcess(application)) {
                return;
            }
            LeakCanary.install(application);
        }
    }

}
