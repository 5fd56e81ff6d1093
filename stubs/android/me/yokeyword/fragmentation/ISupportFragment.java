// Stand-in for Fragmentation 1.x (not served by Maven Central): the fragment type that the
// Support* navigation calls take. Launch modes for SupportFragment.start(fragment, launchMode).
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /** Pops back to a fragment of the same class if one is in the stack, else pushes (any other mode pushes). */
    int SINGLETASK = 2;

    boolean isSupportVisible();
}
