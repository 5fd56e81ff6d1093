/*
 * Builds PreViewActivity without intent extras, runs it through setup and checks only that its
 * layout holds R.id.imageView.
 */
package com.cyratec.module.apply;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.cyratec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreViewActivityTest {
    @Test
    public void opensWithItsImage() {
        PreViewActivity activity = Robolectric.buildActivity(PreViewActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.imageView);
        assertNotNull(image);
    }
}
