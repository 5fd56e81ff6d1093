package com.cyratec.module.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyratec.Device;
import com.cyratec.module.start.MainActivity;
import com.cyratec.module.start.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchGameActivityTest {

    @Rule public final Device device = new Device();

    /** A game found by name from the buy picker's search box goes on in the picker: its types show. */
    @Test
    public void aGameFoundByNameGoesOnInTheBuyPicker() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "c_search", "et_search=冰霜");
        assertTrue(device.shows("冰霜纪元"));
        device.step("recycler_view#0");
        assertEquals(MainActivity.class, device.front().getClass());
        // 冰霜纪元 trades game coins and equipment, not accounts.
        assertTrue(device.shows("冰霜纪元") && device.shows("装备"));
        assertFalse(device.shows("游戏账号"));
    }

    /** Typing on past every game's name in the buy picker's search box leaves no game listed. */
    @Test
    public void searchTextMatchingNoGameEmptiesTheBuyPickerList() throws Exception {
        device.launch(SplashActivity.class);
        device.steps("cb_login_check", "loading_dialog_agree_btn", "bottom_bar#1", "c_search", "et_search=冰");
        assertTrue(device.shows("冰霜纪元"));
        device.step("et_search=冰x");
        assertFalse(device.shows("冰霜纪元"));
    }
}
