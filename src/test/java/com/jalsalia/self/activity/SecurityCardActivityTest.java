/*
 * Covers security cards in the self tab. The demo user starts with one card; a new one is uploaded
 * with a picture from a temporary folder, and then one is deleted. The file chooser is answered by
 * passing the result for the last started intent to the front activity. The store records the game
 * account, file name and byte size of the upload.
 */
package com.jalsalia.self.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.cyratec.Device;
import com.cyratec.server.Store;
import com.jalsalia.acticity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Security cards (密保卡) of the self tab: the list, uploading one, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCardActivityTest {

	@Rule
	public final Device device = new Device();
	/**
	 * Owns card.jpg and deletes it after the test.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void anUploadedCardIsListedAndADeletedOneIsGone() throws Exception {
		device.launch(SplashActivity.class);
		device.steps("guide_pager#4", "iv_guide_left", "btn_login", "txt_username=demo2024", "et_pwd=Demo1234", "btn_login",
				"gesturepwd_guide_btn", "gesturepwd_create_lockview~12369", "gesturepwd_create_lockview~12369",
				"rd_self", "android:button2", "line_mibao");
		assertEquals(1, ((ListView) device.view("lv_cards")).getCount());

		device.steps("ll_confirm", "edt_card_name=法师号密保", "edt_card_account=mage2024", "btn_card_file");
		// The file manager hands back the picture chosen.
		File picture = folder.newFile("card.jpg");
		// Five bytes, so the stored size reads 5.
		Files.write(picture.toPath(), new byte[] {1, 2, 3, 4, 5});
		List<Intent> started = device.started();
		Activity add = device.front();
		// The result must match the intent the add screen started for the chooser, and it must
		// arrive before btn_commit.
		shadowOf(add).receiveResult(started.get(started.size() - 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		device.step("btn_commit");
		assertTrue(device.toasts().contains("密保卡上传成功"));
		assertEquals(SecurityCardActivity.class, device.front().getClass());
		assertEquals(2, ((ListView) device.view("lv_cards")).getCount());
		// The upload is added after the seeded card, at index 1.
		Store.SecurityCard card = device.server().store().user("demo2024").securityCards.get(1);
		assertEquals("mage2024 card.jpg 5", card.gameAccount + " " + card.fileName + " " + card.size);

		// tv_right enters edit mode, text_delete picks the card, and button1 confirms the dialog.
		device.steps("tv_right", "text_delete", "android:button1");
		assertTrue(device.toasts().contains("删除成功"));
		assertEquals(1, ((ListView) device.view("lv_cards")).getCount());
		// The card left carries the uploaded card's name, so the seeded card was the one removed.
		assertEquals("法师号密保", device.server().store().user("demo2024").securityCards.get(0).cardName);
	}
}
