// Stand-in for Fragmentation 1.x (not served by Maven Central): the support-library fragment
// transactions behind SupportActivity and SupportFragment. Each fragment is tagged with its class name.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

final class SupportTransactions {

    private SupportTransactions() {
    }

    static String tagOf(Object fragment) {
        return fragment.getClass().getName();
    }

    /** Adds the fragment into the container as a back-stack entry, so a back press at it finishes. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        String tag = tagOf(to);
        fm.beginTransaction()
                .add(containerId, (Fragment) to, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Makes the fragments the roots of the container (replacing earlier ones); only one is shown. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment old : fm.getFragments()) {
            if (old != null && old.getId() == containerId) ft.remove(old);
        }
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            ft.add(containerId, f, tagOf(f));
            if (i != showPosition) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            fm.beginTransaction().show((Fragment) show).commitAllowingStateLoss();
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null) {
            ft.hide((Fragment) hide);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != null && f != show) ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Pushes to over from in from's container; popping the entry shows from again. */
    static void start(Fragment from, ISupportFragment to, int launchMode) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) return;
        String tag = tagOf(to);
        if (launchMode == ISupportFragment.SINGLETASK && fm.findFragmentByTag(tag) != null) {
            Fragment existing = fm.findFragmentByTag(tag);
            if (existing == from) return;
            run(() -> fm.popBackStackImmediate(tag, 0));
            return;
        }
        fm.beginTransaction()
                .add(from.getId(), (Fragment) to, tag)
                .hide(from)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        run(fm::popBackStack);
    }

    /** Runs a transaction step; a state error goes to the installed handler when there is one. */
    static void run(Runnable step) {
        try {
            step.run();
        } catch (IllegalStateException e) {
            ExceptionHandler handler = Fragmentation.getDefault().getHandler();
            if (handler == null) throw e;
            handler.onException(e);
        }
    }
}
