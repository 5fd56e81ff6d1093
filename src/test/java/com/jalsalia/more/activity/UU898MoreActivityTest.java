/*
 * Tests the More tab's entries, reached without login after the first-run guide: the about and
 * help pages, feedback, the questionnaire and cache clearing. Results are checked on screen and in
 * the server's store, which keeps feedback and answers, so each test sees exactly what the app
 * sent. webPage reads the last url a WebView was asked to load.
 */
package com.jalsalia.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.cyratec.Device;
import com.cyratec.R;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UU898MoreActivityTest {

	@Rule
	public final Device device = new Device();

	/** The old generation's start on a first run, then the More tab. */
	private void openMoreTab() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "rd_more");
	}

	private String webPage(String id) {
		return shadowOf((WebView) device.view(id)).getLastLoadedUrl();
	}

	@Test
	public void aboutShowsTheVersionDialsTheHotlineAndOpensTheSiteAndHelpPages() throws Exception {
		openMoreTab();
		device.step("ll_more_about");
		assertEquals("1.0", device.text("version_number"));
		device.step("teb");
		// The last started intent is the dial. Its tel: uri is built from the number shown on the
		// teb view itself.
		Intent call = device.started().get(device.started().size() - 1);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:" + device.text("teb")), call.getData());
		device.step("Web_add");
		assertEquals("http://www.company.example", webPage("webView_help"));
		// Two backs return to the tab before the help page is opened.
		device.steps("back", "back", "ll_more_help");
		assertEquals("客服帮助", device.text("tv_Title"));
		assertEquals("http://help.company.example", webPage("webView_help"));
	}

	@Test
	public void feedbackIsRefusedEmptyAndKeptByTheServerWhenSent() throws Exception {
		openMoreTab();
		Store store = device.server().store();
		// Content of only spaces counts as empty: the toast appears and nothing reaches the store.
		device.steps("ll_more_feedback", "feedback_content=  ", "feedback_submit");
		assertEquals("请输入问题详情", device.toasts().get(device.toasts().size() - 1));
		assertTrue(store.feedbacks.isEmpty());
		device.steps("feedback_content=发布商品后搜索不到", "feedback_submit");
		assertTrue(device.toasts().contains("提交成功，感谢您的反馈"));
		assertTrue(device.front() instanceof UU898MoreActivity);
		assertEquals(1, store.feedbacks.size());
		// The title is a fixed category set by the screen, not typed by the user.
		assertEquals("优化建议", store.feedbacks.get(0).title);
		assertEquals("发布商品后搜索不到", store.feedbacks.get(0).content);
	}

	@Test
	public void questionnaireShowsTheStoresQuestionsAndKeepsTheChosenAnswer() throws Exception {
		openMoreTab();
		Store store = device.server().store();
		device.step("ll_more_investigation");
		assertTrue(device.shows(store.questions.get(0).title));
		assertTrue(device.shows(store.questions.get(0).choices.get(1).title));
		device.steps("item_investigation_rg#1", "investigation_submit");
		assertTrue(device.toasts().contains("提交成功，感谢您的参与"));
		assertTrue(device.front() instanceof UU898MoreActivity);
		// Choosing position 1 of the first question stores that choice's id as the only answer.
		assertEquals(Arrays.asList(store.questions.get(0).choices.get(1).id), store.questionnaireAnswers.get(0).choiceIds);
	}

	@Test
	public void questionnaireNeedsEveryQuestionAnsweredAndSendsTheAnswersInOrder() throws Exception {
		Store store = device.server().store();
		// A second question with choices 21 and 22 is added before the tab opens, so the
		// questionnaire fetches both.
		Store.Question second = new Store.Question();
		second.id = "2";
		second.title = "您是否愿意向朋友推荐本平台？";
		for (String[] choice : new String[][] {{"21", "愿意"}, {"22", "不愿意"}}) {
			Store.Choice c = new Store.Choice();
			c.id = choice[0];
			c.title = choice[1];
			second.choices.add(c);
		}
		store.questions.add(second);
		openMoreTab();
		// Sent with nothing chosen, the answers are refused and the screen stays.
		device.steps("ll_more_investigation", "investigation_submit");
		assertTrue(device.toasts().contains("请回答所有问题"));
		assertTrue(device.front() instanceof InvestigationActivity);

		device.step("item_investigation_rg#2");
		// With one question of two answered, submit stays disabled.
		assertFalse(device.view("investigation_submit").isEnabled());
		ListView list = (ListView) device.view("investigation_list");
		((ViewGroup) list.getChildAt(1).findViewById(R.id.item_investigation_rg)).getChildAt(0).performClick();
		assertTrue(device.view("investigation_submit").isEnabled());
		device.step("investigation_submit");
		assertTrue(device.front() instanceof UU898MoreActivity);
		// Answers follow question order: the first question's chosen id, then 21.
		assertEquals(Arrays.asList("13", "21"), store.questionnaireAnswers.get(0).choiceIds);
	}

	@Test
	public void clearCacheDeletesTheCacheFilesThenFindsNothingToClear() throws Exception {
		openMoreTab();
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		// Three 1 KB files, one inside a subfolder, are written before clearing.
		new File(cache, "web").mkdirs();
		for (String name : new String[] {"a.png", "b.json", "web/page.html"}) {
			try (FileOutputStream out = new FileOutputStream(new File(cache, name))) {
				out.write(new byte[1024]);
			}
		}
		device.step("ll_more_clear");
		// The progress dialog's maximum is 3, the count of files including the nested one; the
		// folder itself is not counted.
		assertEquals(3, ((ProgressDialog) ShadowDialog.getLatestDialog()).getMax());
		assertTrue(device.toasts().contains("清理已完成"));
		// Nothing is left in the cache folder, so the web subfolder is removed too.
		assertEquals(0, cache.listFiles().length);
		device.step("ll_more_clear");
		// A second clear finds no files and shows the nothing-to-clear toast instead.
		assertEquals("暂无待清理数据", device.toasts().get(device.toasts().size() - 1));
	}
}
