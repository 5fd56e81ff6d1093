/*
 * Search screen where picking a game immediately starts a search. initMainView wires the click
 * listeners, sets the titles and calls getGame, which places a GCGameListFragment in the btn_game
 * container with this fragment as its listener. When that list reports a choice through
 * onNext(int, Object), the game goes into Contants.gameEntry, its name becomes the title, and a
 * programmatic click on the submit button launches GCResultActivity with the trimmed search text.
 */
package com.jalsalia.gamecoin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratec.R;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.GCResultActivity;
import com.jalsalia.gamecoin.activity.INavOnClick;
import com.jalsalia.gamecoin.entity.GameEntry;

/**
 * Implementing INavOnClick lets this fragment be the listener that the embedded game list reports
 * to.
 */
public class GameSearchFragment extends Fragment implements View.OnClickListener,INavOnClick{
	
	public Button btn_gamesubmit;
	private LinearLayout ll_back,ll_confirm;
	public EditText et_search;
	private TextView tv_Title,tv_right;
	private FrameLayout btn_game;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.gc_search_fragment, container, false);		
		initMainView(rootView);
		return rootView;
	}
	private void initMainView(View v) {		
		btn_gamesubmit = (Button) v.findViewById(R.id.btn_gamesubmit);
		btn_gamesubmit.setOnClickListener(this);
		btn_game = (FrameLayout) v.findViewById(R.id.btn_game);
		btn_game.setOnClickListener(this);
		ll_back=(LinearLayout)v.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		tv_Title=(TextView)v.findViewById(R.id.tv_Title);
		tv_Title.setText("搜索");
		tv_right=(TextView)v.findViewById(R.id.tv_right);
		tv_right.setText("选择游戏");
		ll_confirm=(LinearLayout)v.findViewById(R.id.ll_confirm);
		ll_confirm.setOnClickListener(this);
		ll_confirm.setVisibility(View.VISIBLE);		
		et_search = (EditText) v.findViewById(R.id.et_search);
		// The game list is shown as soon as the view is built, so the confirm control starts
		// hidden.
		getGame();
	}
	private void getGame() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		// A list fragment already in the container, for example after recreation, is rebound to
		// this instance instead of stacking a second one; a new one gets state 0 and goes on the
		// back stack, so Back removes it.
		Fragment old = fragmentManager.findFragmentById(R.id.btn_game);
		if (old instanceof GCGameListFragment) {
			((GCGameListFragment) old).iNavOnClick = this;
		} else {
			Fragment f = new GCGameListFragment(this);
			Bundle bundle = new Bundle();
			bundle.putInt("state", 0);
			f.setArguments(bundle);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(R.id.btn_game, f);
			ft.addToBackStack(null);
			ft.commit();
		}
		tv_Title.setText("选择游戏");
		ll_confirm.setVisibility(View.GONE);
		btn_game.setVisibility(View.VISIBLE);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			getActivity().onBackPressed();
			break;
		case R.id.btn_gamesubmit:
			// The keyword is trimmed and may be empty; the extras carry actionType "gameSearch",
			// position 1 and the keyword under the key Contants.keyword.
			String key = et_search.getText().toString().trim();
			Intent intent = new Intent();
			intent.setClass(getActivity(), GCResultActivity.class);
			intent.putExtra("actionType", "gameSearch");
			intent.putExtra("position", 1);
			intent.putExtra(Contants.keyword, key);			
			startActivity(intent);
			
			break;
		// Re-shows the game container and hides the confirm control.
		case R.id.ll_confirm:
			btn_game.setVisibility(View.VISIBLE);
			ll_confirm.setVisibility(View.GONE);
			break;
		case R.id.txt_gamename:			
			// Unlike getGame, this adds a fresh list fragment without checking for one already in
			// the container.
			Fragment f = new GCGameListFragment(this);
			Bundle bundle = new Bundle();
			bundle.putInt("state", 0);
			f.setArguments(bundle);
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(R.id.btn_game, f);
			ft.addToBackStack(null);
			ft.commit();
			btn_game.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onNext(int position) {
		
	}

	@Override
	public void onNext(int position, Object entry) {
		// The entry must be a GameEntry or the cast throws; performClick runs the submit case at
		// once, so the search starts with whatever text the field holds.
		Contants.gameEntry=(GameEntry)entry;
		tv_Title.setText(Contants.gameEntry.getName());
		btn_gamesubmit.performClick();
	}
}
