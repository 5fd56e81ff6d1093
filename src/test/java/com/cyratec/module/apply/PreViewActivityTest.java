package com.cyratec.module.apply;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.ImageView;

import com.cyratec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // com.cyratec.app.App is not written yet
public class PreViewActivityTest {
    @Test
    public void opensWithItsImage() {
        PreViewActivity activity = Robolectric.buildActivity(PreViewActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.imageView);
        assertNotNull(image);
    }
}
