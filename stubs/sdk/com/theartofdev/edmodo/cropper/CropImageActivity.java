// Stand-in for the Android Image Cropper's CropImageActivity: not the vendor's code. With no
// layout and no user interaction, it decodes the image, cuts the largest centred part of the
// requested aspect ratio (when the ratio is fixed), writes it as a JPEG to the cache folder and
// returns its file Uri with RESULT_OK; on failure it returns
// CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with no data.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setResult(RESULT_OK, new Intent().setData(crop(getIntent())));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }

    private Uri crop(Intent request) throws Exception {
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(request.getData())) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IllegalArgumentException("Not an image: " + request.getData());
        }
        int ratioX = request.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 0);
        int ratioY = request.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 0);
        int width = source.getWidth();
        int height = source.getHeight();
        if (request.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false) && ratioX > 0 && ratioY > 0) {
            // The widest cut of ratioX:ratioY that fits, e.g. 2:3 of 1000x1000 is 666x1000.
            if ((long) width * ratioY > (long) height * ratioX) {
                width = (int) ((long) height * ratioX / ratioY);
            } else {
                height = (int) ((long) width * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Always writes a quality-90 JPEG and ignores any output format or quality in the
            // request, unlike the library, which honours them.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
