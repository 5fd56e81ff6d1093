/*
 * Shows in full screen the image stored as sfz.jpg at the root of external storage.
 */
package com.cyratec.module.apply;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.cyratec.R;

public class PreViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_view);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // If the file is missing or cannot be decoded, decodeFile returns null and the image view
        // stays empty.
        String sfzPath = Environment.getExternalStorageDirectory().getPath() + "/sfz.jpg";
        ImageView imgView = (ImageView) findViewById(R.id.imageView);
        imgView.setImageBitmap(BitmapFactory.decodeFile(sfzPath));
    }
}
