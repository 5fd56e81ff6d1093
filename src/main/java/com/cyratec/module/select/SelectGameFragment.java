/*
 * Hosts two child fragments in c_content, one for client games (type "0") and one for mobile H5
 * games (type "1"), and swaps which is visible with two tab text views. Each switch, from a tab
 * tap or from changeGameTab, first resets both tabs to grey and then highlights the chosen one in
 * white and blue. It then records that tab's type in isSy, shows its fragment and hides the other.
 * When isFirst is "true", each resume calls changeGameTab with isSy, so the last chosen tab, or
 * the key_type argument before any tap, is shown again.
 */
package com.cyratec.module.select;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseFragment;

/**
 * 描述: 选择游戏Fragment
 */
public class SelectGameFragment extends BaseFragment {

    /**
     * Passed unchanged to both children, which compare it with the buy and sell tab strings.
     */
    private String mTitle;

    /**
     * All three values travel in the arguments and are read back in onCreate.
     */
    public static SelectGameFragment newInstance(String title, String isFirst, String type) {
        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putString("key_isFirst", isFirst);
        args.putString("key_type", type);
        SelectGameFragment fragment = new SelectGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tab views, assigned by the generated view binding.
     */
    TextView mTvMobileGames;
    TextView mTvClientGames;

    /**
     * @type 区分客户端游戏 H5游戏
     */
    private String isSy = "0";
    /**
     * Only the exact string "true" enables the tab restore in onResume; a missing key leaves null,
     * which disables it.
     */
    private String isFirst = "";

    /**
     * Type codes given to the children and compared in changeGameTab; CLIENTTYPE goes with slot
     * FIRST and MOBILETYPE with slot SECOND.
     */
    private final String CLIENTTYPE = "0";
    private final String MOBILETYPE = "1";

    private BaseFragment[] mFragments;
    /**
     * Slots of mFragments; MAX is the array length.
     */
    private final int FIRST = 0;
    private final int SECOND = 1;
    private final int MAX = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("key_title");
            isFirst = bundle.getString("key_isFirst");
            isSy = bundle.getString("key_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_game, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragments(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first; with any other isFirst value the visible child
        // is left as it is.
        if ("true".equals(isFirst)) {
            changeGameTab(isSy);
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        mFragments = new BaseFragment[MAX];
        // On first creation both children are loaded into c_content with FIRST shown. On restore,
        // the restored children are looked up.
        if (savedInstanceState == null) {
            // Each child gets its fixed type, not the key_type argument.
            mFragments[FIRST] = SelectClientGameFragment.newInstance(mTitle, CLIENTTYPE);
            mFragments[SECOND] = SelectMobileGameFragment.newInstance(mTitle, MOBILETYPE);

            loadMultipleRootFragment(R.id.c_content, FIRST, mFragments[FIRST],
                    mFragments[SECOND]);
        } else {
            // Restored children are found by class, which relies on each class appearing once
            // among the children.
            mFragments[FIRST] = findChildFragment(SelectClientGameFragment.class);
            mFragments[SECOND] = findChildFragment(SelectMobileGameFragment.class);

        }

    }

    /**
     * Types other than "0" and "1" change nothing.
     */
    public void changeGameTab(@NonNull String type) {
        // The children are built and loaded once, in onViewCreated; a resume only switches the tab.
        if (CLIENTTYPE.equals(type)) { //客户端游戏
            initChooseStyle();
            mTvClientGames.setBackgroundColor(getResources().getColor(R.color.white));
            mTvClientGames.setTextColor(getResources().getColor(R.color.uu_blue));
            // Stored so the next resume re-selects this tab.
            isSy = CLIENTTYPE;
            showHideFragment(mFragments[FIRST], mFragments[SECOND]);

        } else if (MOBILETYPE.equals(type)) { //H5 游戏
            initChooseStyle();
            mTvMobileGames.setBackgroundColor(getResources().getColor(R.color.white));
            mTvMobileGames.setTextColor(getResources().getColor(R.color.uu_blue));
            isSy = MOBILETYPE;
            showHideFragment(mFragments[SECOND], mFragments[FIRST]);
        }
    }

    /**
     * Called by the binding for taps on either tab; the view id selects the same steps
     * changeGameTab takes for that type.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_game_tv_clientGames:
                initChooseStyle();
                mTvClientGames.setBackgroundColor(getResources().getColor(R.color.white));
                mTvClientGames.setTextColor(getResources().getColor(R.color.uu_blue));
                isSy = CLIENTTYPE;
                showHideFragment(mFragments[FIRST], mFragments[SECOND]);
                break;
            case R.id.select_game_tv_mobileGames:
                initChooseStyle();
                mTvMobileGames.setBackgroundColor(getResources().getColor(R.color.white));
                mTvMobileGames.setTextColor(getResources().getColor(R.color.uu_blue));
                isSy = MOBILETYPE;
                showHideFragment(mFragments[SECOND], mFragments[FIRST]);
                break;
            default:
                break;
        }
    }

    /**
     * Resets both tabs to the unselected look; callers then restyle the chosen tab.
     */
    public void initChooseStyle() {
        mTvClientGames.setBackgroundResource(R.drawable.shape_solid_grey);
        mTvMobileGames.setBackgroundResource(R.drawable.shape_solid_grey);
        mTvClientGames.setTextColor(getResources().getColor(R.color.uu_text_lv2));
        mTvMobileGames.setTextColor(getResources().getColor(R.color.uu_text_lv2));
    }
}
