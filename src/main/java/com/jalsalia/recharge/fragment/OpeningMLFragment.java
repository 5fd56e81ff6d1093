/*
 * A fragment with one button that turns a feature on for the stored network name. On click, it
 * reads the saved SSID from shared preferences and writes "1" under a key made of that SSID plus
 * the _isOpen suffix.
 */
package com.jalsalia.recharge.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyratec.R;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.SharedPreferencesUtil;

public class OpeningMLFragment extends Fragment implements View.OnClickListener {

	private Button open_ml;
	private String bind_SSID;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.openingml, container, false);

		// Must run before the view is returned so the button's click listener is attached when the
		// screen appears.
		initMainView(view);

		return view;

	}

	private void initMainView(View view) {

		open_ml = (Button) view.findViewById(R.id.open_ml);

		open_ml.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.open_ml:
			// The SSID is read fresh on each click, so a newly saved value is used. If none is
			// stored, the default empty string becomes the key prefix.
			bind_SSID=SharedPreferencesUtil.getInstance(getActivity().getApplicationContext())
					.getValue(Contants.KEY_SSID,"");
			// marks the feature as opened for the stored SSID
			SharedPreferencesUtil.getInstance(getActivity().getApplicationContext())
			.setValue(bind_SSID+Contants._isOpen, "1");

			break;

		default:
			break;
		}

	}

}
