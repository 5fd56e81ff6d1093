/*
 * Lets the user change their password. onClick checks the three fields on the UI thread, and only
 * when every check passes does it start AlterPasswordTask. In the background, the task
 * RSA-encrypts the old and new passwords with Contants.RSA_PUBLIC_KEY, then Base64- and
 * URL-encodes them. It wraps them with RequestJson.transJson under "App0023" and POSTs them to
 * Contants.BASE_URL. onPostExecute URL-decodes the reply and reads its status; on "0" it stores
 * the new password under "userPW" and leaves the screen. The progress overlay bound in
 * initMainView is shown in onPreExecute and hidden at the end of onPostExecute, so the view must
 * be created before the task runs.
 */
package com.jalsalia.self.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;
import com.jalsalia.utils.Base64Helper;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RegExUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.RsaHelper;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class AlterPasswordFragment extends Fragment implements View.OnClickListener{

	public LinearLayout ll_back;
	public LinearLayout progress;
	public EditText oldpassword,newpassword,renewpassword;
	public TextView tv_Title;
	public Button but_alter;
    private ImageView im_progress;

    /**
     * Status string of the last server reply; "0" is treated as success.
     */
    public String AlterPasswordState;
    /**
     * Trimmed field texts, filled in by onClick and again by doInBackground; onPostExecute saves
     * st_newpassword after a successful change.
     */
    public String st_oldpassword,st_newpassword,st_renewpassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.uu898_self_alterpassword, container, false);

        initMainView(rootView);

        return rootView;
    }


	/**
	 * Binds the views, routes back and submit clicks to onClick, and starts the loading spinner
	 * inside the progress overlay.
	 */
	private void initMainView(View rootView) {
		ll_back= (LinearLayout) rootView.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		progress=(LinearLayout) rootView.findViewById(R.id.progress);
		oldpassword=(EditText) rootView.findViewById(R.id.oldpassword);
		newpassword=(EditText) rootView.findViewById(R.id.newpassword);
		renewpassword=(EditText) rootView.findViewById(R.id.renewpassword);
		but_alter=(Button) rootView.findViewById(R.id.but_alter);
		but_alter.setOnClickListener(this);

		oldpassword.setVisibility(View.VISIBLE);

		tv_Title=(TextView) rootView.findViewById(R.id.tv_Title);
		tv_Title.setVisibility(View.VISIBLE);
        tv_Title.setText("修改密码");

        im_progress= (ImageView) rootView.findViewById(R.id.im_progress);
        // The image's drawable is cast to AnimationDrawable, so the layout must give im_progress
        // an animation-list source or this line throws; stop() before start() makes it run again
        // from the first frame.
        Drawable drawable = im_progress.getDrawable();
        AnimationDrawable anim = (AnimationDrawable) drawable;
        anim.stop();
        anim.start();

    }

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                getActivity().onBackPressed();
                break;
            case R.id.but_alter:
            	st_oldpassword= oldpassword.getText().toString().trim();
            	st_renewpassword=renewpassword.getText().toString().trim();
            	st_newpassword=newpassword.getText().toString().trim();
            	// Checks run in this order and the first failure shows a toast and sends nothing:
            	// empty, mismatch, length, old password, same as old. For example, "abc" typed
            	// twice passes the first two checks but fails the length check, because 3 < 4.
            	if (RegExUtil.isNull(st_newpassword)||RegExUtil.isNull(st_renewpassword)) {
                    Toast.makeText(getActivity(), "输入密码不能为空！", Toast.LENGTH_SHORT).show();
            	}else if (!st_newpassword.equals(st_renewpassword)) {
                    Toast.makeText(getActivity(), "两次密码不一致！", Toast.LENGTH_SHORT).show();
            	}
            	else if (st_newpassword.length()<4||st_newpassword.length()>20) {
                    Toast.makeText(getActivity(), "请输入4到20位字符！", Toast.LENGTH_SHORT).show();
				}
            	else {

            		// The old password is checked against the value cached locally under "userPW",
            		// not against the server; String.equals returns false for a null argument.
            		if(!st_oldpassword.equals(SharedPreferencesUtil.getInstance(getActivity()).getValue("userPW", null))){

                        Toast.makeText(getActivity(), "旧密码不正确！", Toast.LENGTH_SHORT).show();
            		}
            		else if (st_oldpassword.equals(st_newpassword)) {
                        Toast.makeText(getActivity(), "新密码和旧密码不能相等！", Toast.LENGTH_SHORT).show();
					}
                    else {
                        // A new task is created for each submit because an AsyncTask instance can
                        // be executed only once.
                        AlterPasswordTask altpsw=new AlterPasswordTask();
                        altpsw.execute();
                    }
            	}
            	
            break;

        default:
            break;
    	}

    }

	class AlterPasswordTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                // If doInBackground failed, result is null and URLDecoder.decode throws; the catch
                // below turns that into the failure toast.
                String message = URLDecoder.decode(result, "UTF-8");
                Logs.debug("Cardmessage: " + message);

                AlterPasswordState = GsonHelper.getBaseEntity(message).getStatus();

                // On success the cached "userPW" is replaced, so the next change's old-password
                // check compares against the new value.
                if ("0".equals(AlterPasswordState)) {
					((MobileApplication)getActivity().getApplication()).isLogin=true;
					SharedPreferencesUtil.getInstance(getActivity()).setValue("userPW", st_newpassword);
                    Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                }else {
                    Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
				}
                
            } catch (Exception e) {
                // getActivity() returns null once the fragment is detached, which can happen while
                // the request is in flight.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
                }
                
            }
            // Reached after both the success and failure paths, so the overlay is always hidden.
            progress.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
        	
            String result = null;
            // Reads the field texts again on the worker thread, just before encrypting them.
            st_newpassword=newpassword.getText().toString().trim();
        	st_oldpassword=oldpassword.getText().toString().trim();
    		
            try {
            	// For each password: UTF-8 bytes, then RSA with the public key, then Base64, then
            	// URL-encoding so that '+', '/' and '=' survive in the form body.
            	byte[] dataByteArray = st_newpassword.getBytes("UTF-8");// 将待加密的数据以字节方式存储于数组dataByteArray
            	byte[] encryptedDataByteArray = RsaHelper.encryptData(dataByteArray, Contants.RSA_PUBLIC_KEY);
            	String encryptString =Base64Helper.encode(encryptedDataByteArray);
            	encryptString= URLEncoder.encode(encryptString);
            	
                String snewPassword =encryptString;
                
                byte[] dataByteArray1 = st_oldpassword.getBytes("UTF-8");// 将待加密的数据以字节方式存储于数组dataByteArray1
                byte[] encryptedDataByteArray1 = RsaHelper.encryptData(dataByteArray1, Contants.RSA_PUBLIC_KEY);
                String encryptString1 =Base64Helper.encode(encryptedDataByteArray1);
            	encryptString1= URLEncoder.encode(encryptString1);
            	
                String soldPassWord =encryptString1; 
                
                // 创建RestClient类实例对象
                RestClient restclient = new RestClient(Contants.BASE_URL);
                
                Map<String, String> m = new HashMap<String,String>();

                m.put(Contants.SSID_KEY, Contants.SSID);
	        	//旧密码
                m.put("oldPassword", soldPassWord);
                //新密码
                m.put("newPassword", snewPassword);
                //数据解密的方式
                m.put("decipheringType", "0");
                
                String msg = RequestJson.transJson("app", "App0023", null, null,m);
             
                Logs.debug("msg:***" + msg);
                // The whole JSON envelope travels as the single POST parameter "UU898_APP".
                restclient.AddParam("UU898_APP", msg);
	            restclient.Execute(RestClient.RequestMethod.POST);
                result = restclient.getResponse();
               
            } catch (UnknownHostException e) {
                e.printStackTrace();

            }catch (Exception e) {
            	e.printStackTrace();
			}
            return result;
        }
    }
}
