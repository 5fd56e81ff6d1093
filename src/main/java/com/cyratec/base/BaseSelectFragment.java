package com.cyratec.base;

/**
 * A step of a picker (game type, system, point-card game). The host tells it when its tab is
 * selected or reselected and when the id chosen in the step before changes (e.g. a new game id),
 * so it can reload its choices.
 */
public abstract class BaseSelectFragment extends BaseFragment {

    public abstract void onTabSelected();

    public abstract void onTabReselected();

    public abstract void onSelectIDChange(int id);

    /**
     * Hides the soft keyboard when this step comes up.
     */
    protected void closeKeyboard() {
        hideSoftInput();
    }
}
