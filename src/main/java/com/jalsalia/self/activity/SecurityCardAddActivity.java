/*
 * Lets the user upload a security card: a card name, a bound game account, a card type (image or
 * Flash), a chosen file and, for Flash, a start password, all posted as one multipart POST to the
 * server. The file button opens a system chooser, and onActivityResult stores the picked path in
 * filepath. The commit button runs check() first and calls upload() only if it passes; upload()
 * reads the same fields and filepath again. A success status closes the screen, and any other
 * result shows the server's message in a toast.
 */
package com.jalsalia.self.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.FileUtil;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.LoadProgressDialog;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.ToastUtil;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 上传密保卡界面
 * 
 */

public class SecurityCardAddActivity extends BaseActivity {

	@ViewInject(R.id.tv_Title)
	private TextView txtTitle;
	@ViewInject(R.id.btn_more)
	private ImageView btnMore;
	@ViewInject(R.id.edt_card_name)
	private EditText edtCardName;
	@ViewInject(R.id.edt_card_account)
	private EditText edtCardAccount;
	@ViewInject(R.id.rdb_card_type)
	private RadioGroup rdbCardType;
	@ViewInject(R.id.rdb_card_img)
	private RadioButton rdbCardImage;
	@ViewInject(R.id.rdb_card_flash)
	private RadioButton rdbCardFlash;
	@ViewInject(R.id.btn_card_file)
	private Button btnCardFile;
	@ViewInject(R.id.lay_card_pwd)
	private LinearLayout layCardPwd;
	@ViewInject(R.id.edt_card_pwd)
	private EditText edtCardPwd;

	private PopMenu popMenu;
	private LoadProgressDialog dialog;
	
	/**
	 * Path of the chosen file, set in onActivityResult. It stays null until a file is picked, and
	 * check() rejects that case before upload() builds a File from it.
	 */
	private String filepath;
	/**
	 * Upper-case extensions accepted by check() for each card type. check() upper-cases the file's
	 * extension before the lookup, so "card.jpg" matches "JPG".
	 */
	private List<String> IMG_S;
	private List<String> FLASH_S;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_security_card_add);
		ViewUtils.inject(this);
		
		IMG_S = new ArrayList<String>();
		IMG_S.add("JPG");
		IMG_S.add("GIF");
		IMG_S.add("BMP");
		FLASH_S = new ArrayList<String>();
		FLASH_S.add("SWF");

		txtTitle.setText("上传密保卡");
		rdbCardType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The password row is shown only for Flash, which matches check(): it requires a
				// password only when the Flash button is checked.
				if (checkedId == R.id.rdb_card_img)
					layCardPwd.setVisibility(View.GONE);
				else if (checkedId == R.id.rdb_card_flash)
					layCardPwd.setVisibility(View.VISIBLE);
			}
		});

		// Shown at the start of upload() and dismissed in both the failure and success callbacks.
		dialog = new LoadProgressDialog(this, R.style.my_dialog, R.layout.loadprogressdialog, "");

		// popMenu
		popMenu = new PopMenu(this);
		List<PopMenuBean> menus = new ArrayList<PopMenuBean>();
		menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
		popMenu.addItems(menus);
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popMenu.dismiss();
				clickPop(position);
			}
		});
	}
	
	/**
	 * The position is ignored because the menu built in onCreate has only one item.
	 */
	private void clickPop(int position) {
		XNUtil.startSimpleChat(SecurityCardAddActivity.this, 0);
	}

	@OnClick(R.id.btn_back)
	public void back(View view) {
		onBackPressed();
	}

	@OnClick(R.id.btn_more)
	public void clickMore(View view) {
		popMenu.showAsDropDown(view);
	}
	
	@OnClick(R.id.btn_commit) 
	public void upload(View view) {
		if (check()) {
			upload();
		}
	}

	@OnClick(R.id.btn_card_file) 
	public void selectFile(View view) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			// Request code 99 must match the case in onActivityResult, or the chosen path is never
			// stored.
			startActivityForResult(Intent.createChooser(intent, "请选择文件"), 99);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "请安装文件管理器.", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 99:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();				
				// Turns the content URI into a file path. The path is also shown as the button
				// text so the user can see what was picked.
				filepath = FileUtil.getPath(this, uri);
				btnCardFile.setText(filepath);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 上传密保卡文件
	 */
	private void upload(){
		RequestParams params = new RequestParams();
		dialog.show();
		params.addBodyParameter(Contants.SSID_KEY, Contants.SSID);
		params.addBodyParameter("cardname", edtCardName.getText().toString().trim());
		params.addBodyParameter("cardaccount", edtCardAccount.getText().toString().trim());
		// Sends "0" for an image card and "1" for anything else, which in practice means Flash.
		params.addBodyParameter("cardtype", rdbCardImage.isChecked() ? "0" : "1");
		params.addBodyParameter("cardpwd", edtCardPwd.getText().toString().trim());
		params.addBodyParameter ("file", new File(filepath));
		params.addBodyParameter("file", new File(filepath));
		
		HttpUtils_2 http = new HttpUtils_2();
		http.send(HttpRequest.HttpMethod.POST, Contants.BASE_URL, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Logs.debug(arg1);
				dialog.dismiss();
				ToastUtil.show("密保卡上传失败，失败原因："+arg1);
			}
			@Override
			public void onSuccess(ResponseInfo<String> resInfo) {
				try {
					dialog.dismiss();
					// The response body is URL-decoded as UTF-8 before it is parsed into a
					// BaseEntity. A status of "0" counts as success.
					BaseEntity base = GsonHelper.getBaseEntity(URLDecoder.decode(resInfo.result,"UTF-8"));
					String status = base.getStatus();
					if("0".equals(status)){
						ToastUtil.show("密保卡上传成功");
						finish();
					}else{
						ToastUtil.show("密保卡上传失败，失败原因："+base.getMessage());
					}
				} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 上传前检验
	 */
	private boolean check() {
		// Trimmed before the checks, so a name of only spaces counts as empty. The 10-character
		// limit applies after trimming, so an 11-character name is rejected.
		String cardame = edtCardName.getText().toString().trim(); // 电子密保卡名称
		if (cardame == null || cardame.length() == 0) {
			ToastUtil.show("请输入密保卡名称");
			return false;
		} else if (cardame.length() > 10) {
			ToastUtil.show("密保卡名称不能超过10个字");
			return false;
		}
		String cardaccount = edtCardAccount.getText().toString().trim(); // 电子密保卡绑定账号
		if (cardaccount == null || cardaccount.length() == 0) {
			ToastUtil.show("请输入绑定游戏账号");
			return false;
		} else if (cardaccount.length() > 50) {
			ToastUtil.show("绑定游戏账号不能超过50个字");
			return false;
		}
		if(TextUtils.isEmpty(filepath)){
			ToastUtil.show("请选择密保卡电子图片/Flash");
			return false;
		}else{
			if(rdbCardImage.isChecked()){
				File f = new File(filepath);
				// The extension is the last piece after a dot, so "my.card.JPG" yields "JPG". A
				// name with no dot splits into one piece and skips the extension check entirely.
				String[] names = f.getName().split("\\.");
				if(names!=null && names.length>1){
					String type = names[names.length-1];
					type = type.toUpperCase(Locale.ENGLISH);
					if(!IMG_S.contains(type)){
						ToastUtil.show("只能上传jpg、gif和bmp格式的图片");
						return false;
					}
				}
				
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(f);
					// Reads the size through the stream's channel. The limit is 4 * 1024 * 1024 =
					// 4194304 bytes, and a file of exactly that size passes.
					long size = fis.getChannel().size();
					if(size>4 * 1024 * 1024){
						ToastUtil.show("图片总大小不能超过4M");
						return false;
					}
				} catch (IOException e) {
					ToastUtil.show("读取文件失败");
					return false;
				}finally{
					if(fis!=null){
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
			}else if(rdbCardFlash.isChecked()){
				File f = new File(filepath);
				String[] names = f.getName().split("\\.");
				if(names!=null && names.length>1){
					String type = names[names.length-1];
					type = type.toUpperCase(Locale.getDefault());
					if(!FLASH_S.contains(type)){
						ToastUtil.show("只能上传swf格式的Flash文件");
						return false;
					}
				}
				
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(f);
					long size = fis.getChannel().size();
					// The Flash limit is 300 * 1024 = 307200 bytes.
					if(size>300 * 1024){
						ToastUtil.show("文件总大小不能超过300KB");
						return false;
					}
				} catch (IOException e) {
					ToastUtil.show("读取文件失败");
					return false;
				}finally{
					if(fis!=null){
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		String cardpwd = edtCardPwd.getText().toString().trim(); // 电子密保卡启动密码
		// A password is required only for Flash cards. For image cards, upload() still sends
		// whatever text is in the hidden field.
		if(rdbCardFlash.isChecked() && (cardpwd == null || cardpwd.length() == 0)){
			ToastUtil.show("请输入密保卡启动密码");
			return false;
		}
		return true;
	}

}
