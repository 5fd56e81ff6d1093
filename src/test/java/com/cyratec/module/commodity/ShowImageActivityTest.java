/*
 * Checks the full-screen picture pager opened from an account row, then the detail page's own
 * big-picture pager, driving the app from the splash screen with the Device rule. The first page's
 * image is fetched from the simulated server by Glide on its own threads. The test therefore polls
 * the image's top-left pixel, idling the main looper between tries, until it matches the served
 * picture's colour. After that the page counters and the return to the account detail are checked
 * in order.
 */
package com.cyratec.module.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratec.Device;
import com.cyratec.module.account.AccountDetailActivity;
import com.cyratec.module.account.ShowBigImgActivity;
import com.cyratec.module.start.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowImageActivityTest {

    @Rule public final Device device = new Device();

    /** A row's pictures full screen, then the detail's pictures full screen from the one tapped. */
    @Test
    public void aRowsAndADetailsPicturesArePagedFullScreen() throws Exception {
        device.launch(SplashActivity.class);
        // 暗影之城 → 游戏账号 → 电信一区 → 风语者, then the pictures of 满级战士 全套史诗装备 (3 pictures)
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "recycler_view#2", "recycler_view#2",
                "recycler_view#1", "recycler_view#1", "commodity_list_rv_account@0", "account_list_item_look");
        assertEquals(ShowImageActivity.class, device.front().getClass());
        assertEquals("1/3", device.text("show_image_tv_page"));
        // The served picture (stubs/server/img/commodity.png, solid #c04848) arrives from Glide's own threads.
        ImageView page = (ImageView) ((ViewGroup) device.view("show_image_banner")).getChildAt(0);
        // Tries at most 100 times with 50 ms sleeps, about five seconds in all. Idling the main
        // looper lets Glide's posted result reach the ImageView. If the picture never arrives, the
        // loop simply ends and the assertion below fails.
        for (int i = 0; i < 100 && pixel(page) != 0xffc04848; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0xffc04848, pixel(page));
        assertTrue(device.shows("¥888") && device.shows("满级战士 全套史诗装备"));
        device.step("show_image_banner#2");
        assertEquals("3/3", device.text("show_image_tv_page"));

        device.steps("show_image_tv_lookDetail", "account_detail_banner#1", "account_detail_banner#1");
        assertEquals(ShowBigImgActivity.class, device.front().getClass());
        assertEquals("2/3", device.text("show_big_image_tv_page"));
        device.steps("show_big_image_banner#0", "show_big_image_tv_close");
        assertEquals(AccountDetailActivity.class, device.front().getClass());
    }

    /**
     * Returns the top-left pixel as ARGB, or 0 while the view holds no BitmapDrawable. An empty
     * page therefore never equals the expected opaque colour.
     */
    private static int pixel(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0) : 0;
    }
}
