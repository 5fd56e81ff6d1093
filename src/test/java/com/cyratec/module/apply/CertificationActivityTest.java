/*
 * Seeds a new user with a name, ID number and bank card, logs in through a stored token and grants
 * camera permission before walking the certification flow. It checks the masked name and ID, feeds
 * a picked photo back as an activity result and then declines the face-check app's download. The
 * user must end in certify state 1, and reopening certification must land on the review screen.
 */
package com.cyratec.module.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyratec.Device;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.start.SplashActivity;
import com.cyratec.server.Store;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    @Rule public final Device device = new Device();

    @Test
    public void anIdPhotoAndTheApplicationPutTheUserInReview() throws Exception {
        Store store = device.server().store();
        Store.User user = store.user("newbie2025");
        // These values are what the masked check below expects: only the name's first character,
        // and the ID's first three and last two digits, stay visible.
        user.accountName = "林新";
        user.idNo = "110101199203040567";
        user.bankCard = new Store.BankCard();
        user.bankCard.bankId = 4;
        user.bankCard.accountNo = "6214830000123456";
        SharePHelper.getInstance().login().putToken(store.openSession(user));
        // Granted before launch, as the photo tap below expects camera access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#4", "c_apply", "my_apply_ll_certification");
        assertEquals("林* 110*************67", device.text("certification_tv_name") + " " + device.text("certification_tv_sfzh"));

        // The front of the ID card, as the system's picker hands it back.
        device.step("certification_iv_shzm");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id-front.png");
        // The file starts with PNG signature bytes so that a real file exists behind the URI
        // handed back.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        List<Intent> started = device.started();
        // The result answers the most recently started intent, which is the picker opened by the
        // photo tap.
        shadowOf(device.front()).receiveResult(started.get(started.size() - 1), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // After this tap exactly one image must have reached the store.
        device.step("certification_tv_name");
        assertEquals(1, user.idImages.size());

        // Alipay, which verifies the face, is not installed: the person declines to download it.
        device.steps("certification_ll_next", "certification1_ll_next", "android:button2", "certification1_ll_next");
        assertTrue(device.shows("客服将在2小时内审核完成"));
        assertEquals(1, user.certifyState);
        device.steps("certification2_ll_btn", "my_apply_ll_certification");
        assertTrue(device.front() instanceof Certification2Activity && device.shows("查看我的申请"));
    }
}
