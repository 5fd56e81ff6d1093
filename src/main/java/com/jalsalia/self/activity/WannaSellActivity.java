package com.jalsalia.self.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.GCActivity;
import com.jalsalia.self.entity.SecurityCard;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RsaHelper;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * 我要卖, the first step of selling: the game, goods kind, area and server are picked with the
 * game picker in sell mode (which sets isOptionCheck when done), the game account is entered
 * (its password RSA-encrypted) and a security card may be chosen. The next step is the publish
 * screen that fits the pick: the blue-salt-shell/coin form for game 207, the game-coin form for
 * kind -3 and the equipment form (with photos) for any other kind. A publish screen that
 * succeeds sets isPublishSuccess, and this screen then closes too.
 */
public class WannaSellActivity extends BaseActivity implements View.OnClickListener {

	/** Set by the game picker in sell mode when the last step is chosen. */
	public static boolean isOptionCheck = false;
	/** Set by a publish screen after the goods were published. */
	public static boolean isPublishSuccess = false;

	private static final int REQUEST_CARD = 1;

	private TextView tv_game, tv_kind, tv_area, tv_server, tv_card;
	private EditText et_account, et_password, et_role;
	/** Image of the chosen security card ("" for none). */
	private String pwdProtectImage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.self_wanna_sell_activity);
		initMainView();
	}

	@Override
	public void initMainView() {
		((TextView) findViewById(R.id.tv_Title)).setText("我要卖");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ll_sell_game).setOnClickListener(this);
		findViewById(R.id.ll_sell_kind).setOnClickListener(this);
		findViewById(R.id.ll_sell_area).setOnClickListener(this);
		findViewById(R.id.ll_sell_server).setOnClickListener(this);
		findViewById(R.id.ll_sell_card).setOnClickListener(this);
		findViewById(R.id.btn_sell_next).setOnClickListener(this);
		tv_game = (TextView) findViewById(R.id.tv_sell_game);
		tv_kind = (TextView) findViewById(R.id.tv_sell_kind);
		tv_area = (TextView) findViewById(R.id.tv_sell_area);
		tv_server = (TextView) findViewById(R.id.tv_sell_server);
		tv_card = (TextView) findViewById(R.id.tv_sell_card);
		et_account = (EditText) findViewById(R.id.et_sell_account);
		et_password = (EditText) findViewById(R.id.et_sell_password);
		et_role = (EditText) findViewById(R.id.et_sell_role);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isPublishSuccess) {
			isPublishSuccess = false;
			finish();
			return;
		}
		isOptionCheck = false;
		tv_game.setText(Contants.gameEntry == null ? "请选择" : Contants.gameEntry.getName());
		tv_kind.setText(Contants.kindEntry == null ? "请选择" : Contants.kindEntry.getName());
		tv_area.setText(Contants.areaEntry == null ? "请选择" : Contants.areaEntry.getName());
		tv_server.setText(Contants.serverEntry == null ? "请选择" : Contants.serverEntry.getName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.ll_sell_game:
			pick(0);
			break;
		case R.id.ll_sell_kind:
			pick(1);
			break;
		case R.id.ll_sell_area:
			pick(2);
			break;
		case R.id.ll_sell_server:
			pick(3);
			break;
		case R.id.ll_sell_card:
			startActivityForResult(new Intent(this, SecurityCardActivity.class).putExtra("IsSelect", true),
					REQUEST_CARD);
			break;
		case R.id.btn_sell_next:
			next();
			break;
		default:
			break;
		}
	}

	/** Opens the game picker in sell mode at the given step (0 game, 1 kind, 2 area, 3 server). */
	private void pick(int step) {
		Intent intent = new Intent(this, GCActivity.class);
		intent.putExtra("gameType", "wannaSell");
		intent.putExtra("selectStep", step);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CARD && resultCode == Activity.RESULT_OK && data != null) {
			SecurityCard card = (SecurityCard) data.getSerializableExtra("card");
			if (card != null) {
				pwdProtectImage = card.getPwdImages() == null ? "" : card.getPwdImages();
				tv_card.setText(card.getCardName());
			}
		}
	}

	private void next() {
		String account = et_account.getText().toString().trim();
		String password = et_password.getText().toString().trim();
		String role = et_role.getText().toString().trim();
		if (Contants.gameEntry == null) {
			Toast.makeText(this, "请选择游戏", Toast.LENGTH_SHORT).show();
		} else if (Contants.kindEntry == null) {
			Toast.makeText(this, "请选择物品类型", Toast.LENGTH_SHORT).show();
		} else if (Contants.areaEntry == null) {
			Toast.makeText(this, "请选择游戏区", Toast.LENGTH_SHORT).show();
		} else if (Contants.serverEntry == null) {
			Toast.makeText(this, "请选择游戏服", Toast.LENGTH_SHORT).show();
		} else if (RegExUtil.isNull(account)) {
			Toast.makeText(this, "请输入游戏账号", Toast.LENGTH_SHORT).show();
		} else if (RegExUtil.isNull(password)) {
			Toast.makeText(this, "请输入游戏密码", Toast.LENGTH_SHORT).show();
		} else if (RegExUtil.isNull(role)) {
			Toast.makeText(this, "请输入角色名", Toast.LENGTH_SHORT).show();
		} else {
			String accountInfo;
			try {
				// The game password leaves the phone RSA-encrypted, Base64- and URL-encoded, like
				// every password of this generation (the publish request sends decipheringType "0").
				byte[] encrypted = RsaHelper.encryptData(password.getBytes("UTF-8"), Contants.RSA_PUBLIC_KEY);
				JSONObject info = new JSONObject();
				info.put("gameAccount", account);
				info.put("gamePassword", URLEncoder.encode(Base64Helper.encode(encrypted), "UTF-8"));
				info.put("roleName", role);
				accountInfo = info.toString();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "账号信息加密失败", Toast.LENGTH_SHORT).show();
				return;
			}
			Class<?> target;
			if ("207".equals(Contants.gameEntry.getID())) {
				target = SellPublishLanyanbeiActivity.class;
			} else if (Contants.kindEntry.getID() == -3) {
				target = SellPublishActivity.class;
			} else {
				target = SellPublishEquipActivity.class;
			}
			Intent intent = new Intent(this, target);
			// Not a quick listing of a saved account: the account is the one entered here.
			intent.putExtra("quick", "0");
			intent.putExtra("AccountInfo", accountInfo);
			intent.putExtra("PwdProtectImage", pwdProtectImage);
			intent.putExtra("game_area_server", Contants.gameEntry.getName() + Contants.arrow
					+ Contants.areaEntry.getName() + Contants.arrow + Contants.serverEntry.getName());
			intent.putExtra("game_account_name", account);
			intent.putExtra("game_role_name", role);
			startActivity(intent);
		}
	}
}
