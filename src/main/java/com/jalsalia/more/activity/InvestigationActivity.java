/*
 * Loads a questionnaire from the server, shows it in a list, and posts the chosen answers back. On
 * creation a background task fetches the survey, and retrieveData flattens the reply into the
 * shared questions list, which the adapter then displays. The adapter's listener turns the submit
 * button on or off as it reports whether every question is answered. Submitting starts a second
 * task that joins each question's checked ID into one comma-separated string and closes the screen
 * when the server returns status "1".
 */
package com.jalsalia.more.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.more.adapter.InvestigationAdapter;
import com.jalsalia.more.adapter.InvestigationStateListener;
import com.jalsalia.more.entity.InvestAnswerEntity;
import com.jalsalia.more.entity.InvestQuestionEntity;
import com.jalsalia.more.entity.OrgInvestAnswerEntity;
import com.jalsalia.more.entity.OrgInvestQuestionEntity;
import com.jalsalia.more.entity.OrgInvestResultEntity;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class InvestigationActivity extends BaseActivity {

	@ViewInject(R.id.investigation_list)
	private ListView				lstInvestigation;

	@ViewInject(R.id.investigation_submit)
	private Button					btnSubmit;

	private InvestigationAdapter	adapter;
	/**
	 * Shared by both tasks: retrieveData fills it, the adapter displays it, and retriveCheckedID
	 * reads it at submit time. It is created in onCreate before the first task starts, so neither
	 * task sees it as null.
	 */
	private List<InvestQuestionEntity> questions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_investigation);
		ViewUtils.inject(this);
		questions = new ArrayList<InvestQuestionEntity>();
		new GetInvestigationTask().execute(new String[0]);
	}

	@OnClick(R.id.investigation_submit)
	public void submit(View view) {
		new SubmitInvestigationTask().execute(new String[0]);
	}

	@OnClick(R.id.back)
	public void back(View view) {
		finish();
	}

	/**
	 * Pairs each question with the answers whose fID equals its ID by scanning the whole answer
	 * list once per question, so the cost grows as questions times answers. The list is cleared
	 * first, so a null or empty result leaves it empty. Answers with a null fID, or with no
	 * matching question, are dropped. Returns the same shared list object, not a copy.
	 */
	private List<InvestQuestionEntity> retrieveData(OrgInvestResultEntity resultEntity) {
		questions.clear();
		if (resultEntity != null && resultEntity.getQuestion() != null && resultEntity.getQuestion().size() > 0) {
			for (OrgInvestQuestionEntity orgQuestion : resultEntity.getQuestion()) {
				InvestQuestionEntity question = new InvestQuestionEntity();
				question.setId(orgQuestion.getID());
				question.setTitle(orgQuestion.getTitle());
				question.setType(orgQuestion.getType());
				List<InvestAnswerEntity> answers = new ArrayList<InvestAnswerEntity>();
				if (resultEntity.getAnswer() != null && resultEntity.getAnswer().size() > 0) {
					for (OrgInvestAnswerEntity orgAnswer : resultEntity.getAnswer()) {
						if (orgAnswer.getfID() != null && orgAnswer.getfID().equals(question.getId())) {
							InvestAnswerEntity answer = new InvestAnswerEntity();
							answer.setFid(orgAnswer.getfID());
							answer.setId(orgAnswer.getID());
							answer.setTitle(orgAnswer.getTitle());
							answer.setType(orgAnswer.getType());
							answers.add(answer);
						}
					}
				}
				question.setAnswers(answers);
				questions.add(question);
			}
		}
		return questions;
	}

	/**
	 * Joins each question's checked ID in list order, so three questions with IDs 4, 9 and 12 give
	 * "4,9,12". The trailing comma is removed only when something was appended, so an empty list
	 * yields an empty string.
	 */
	private String retriveCheckedID() {
		StringBuffer sb = new StringBuffer();
		for (InvestQuestionEntity question : questions) {
			sb.append(question.getCheckedID());
			sb.append(",");
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * 调查表
	 */
	class GetInvestigationTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				// result is null when the request failed. decode then throws, the catch below
				// shows an error, and no adapter is set.
				String msg = URLDecoder.decode(result, "UTF-8");
				// The data part of the envelope is turned back into text with toString and parsed
				// a second time as the question and answer structure.
				BaseEntity baseEntity = GsonHelper.getBaseEntity(msg);
				Gson gson = new Gson();
				OrgInvestResultEntity resultEntity = gson.fromJson(baseEntity.getData().toString(),
						OrgInvestResultEntity.class);
				retrieveData(resultEntity);

				// Built only after retrieveData, so the adapter receives the filled list. The
				// listener enables submit only while the adapter reports that all questions are
				// answered.
				adapter = new InvestigationAdapter(getApplicationContext(), questions, new InvestigationStateListener() {
					@Override
					public void change(boolean isAll) {
						btnSubmit.setEnabled(isAll);
					}
				});
				lstInvestigation.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "问卷加载失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays null if the request throws; onPostExecute then fails in decode and shows its
			// error toast.
			String msg = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> body = new HashMap<String, String>();
				body.put(Contants.SSID_KEY, Contants.SSID);
				String json = RequestJson.transJson("app", "App0067", null, null, body);
				Logs.debug(json);
				client.AddParam("UU898_APP", json);
				client.Execute(RestClient.RequestMethod.POST);
				msg = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return msg;
		}
	}

	/**
	 * 提交
	 */
	class SubmitInvestigationTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				// As in the load task, a null result makes decode throw and ends in the failure
				// toast.
				String msg = URLDecoder.decode(result, "UTF-8");
				BaseEntity baseEntity = GsonHelper.getBaseEntity(msg);
				Toast.makeText(getApplicationContext(), baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
				// The server's message is shown in every case, but only status "1" closes the
				// screen; any other status keeps the answers so the user can resubmit.
				if ("1".equals(baseEntity.getStatus())) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "提交失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String msg = null;
			try {
				RestClient client = new RestClient(Contants.BASE_URL);
				HashMap<String, String> body = new HashMap<String, String>();
				body.put(Contants.SSID_KEY, Contants.SSID);
				// The answer string is built here on the background thread from the shared
				// questions list, at the moment the task runs.
				body.put("answer", retriveCheckedID());
				String json = RequestJson.transJson("app", "App0068", null, null, body);
				Logs.debug(json);
				client.AddParam("UU898_APP", json);
				client.Execute(RestClient.RequestMethod.POST);
				msg = client.getResponse();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return msg;
		}

	}

}
