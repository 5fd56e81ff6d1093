// Stand-in for Image Chooser Library (not served by Maven Central): choose() hands picking to
// the system - its image picker (type 291, ACTION_GET_CONTENT) or its camera (type 294,
// ACTION_IMAGE_CAPTURE) - with the type as request code. The caller passes the activity result
// to submit(), which copies the image into the folder named in the constructor (under the app's
// files directory) on a worker thread and tells the listener its path.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {

    private static final int PICK_PICTURE = 291;
    private static final int CAPTURE_PICTURE = 294;

    private final Activity activity;
    private final int type;
    private final File folder;
    private ImageChooserListener listener;
    private String filePath;

    public ImageChooserManager(Activity activity, int type, String folderName, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
        File base = activity.getExternalFilesDir(null);
        this.folder = new File(base != null ? base : activity.getFilesDir(), folderName);
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the system's picker or camera. Returns the file the photo will be saved to (camera),
     * or null (picker: the file is named when the result arrives).
     */
    public String choose() {
        Intent intent;
        if (type == PICK_PICTURE) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            filePath = null;
        } else if (type == CAPTURE_PICTURE) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            filePath = newFile(".jpg").getAbsolutePath();
        } else {
            throw new IllegalArgumentException("Cannot choose an image with type " + type);
        }
        activity.startActivityForResult(intent, type);
        return filePath;
    }

    /** Restores the camera file path returned by choose() after the activity was recreated. */
    public void reinitialize(String path) {
        filePath = path;
    }

    public void submit(final int requestCode, final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = requestCode == CAPTURE_PICTURE ? saveCapture(data) : savePick(data);
                    listener.onImageChosen(new ChosenImage(path));
                } catch (IOException e) {
                    listener.onError(e.getMessage());
                }
            }
        }).start();
    }

    private String savePick(Intent data) throws IOException {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            throw new IOException("No image was picked");
        }
        File file = newFile(".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    private String saveCapture(Intent data) throws IOException {
        if (data != null && data.getData() != null) {
            return savePick(data);
        }
        Object bitmap = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(bitmap instanceof Bitmap)) {
            throw new IOException("The camera returned no photo");
        }
        File file = filePath != null ? new File(filePath) : newFile(".jpg");
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    private File newFile(String extension) {
        folder.mkdirs();
        return new File(folder, "IMG_" + System.currentTimeMillis() + extension);
    }
}
