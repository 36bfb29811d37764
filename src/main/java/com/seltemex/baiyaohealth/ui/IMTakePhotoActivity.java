/*
 * Captures one photo through the camera app and hands its file URI back as this activity's result.
 * onCreate makes a new file name in a cache directory and starts the camera with it.
 * onSaveInstanceState keeps the file across recreation, so onActivityResult can still find it. The
 * result is RESULT_OK with the URI only when the camera reports success and the file exists;
 * otherwise the activity finishes with the default canceled result.
 */
package com.seltemex.baiyaohealth.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera app into a new file and returns the file's URI as this
 * activity's result data.
 */
public class IMTakePhotoActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the camera has already been started, so only the file is restored and
        // no second capture begins.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
            return;
        }
        // Falls back to the internal cache when getExternalCacheDir returns null, for instance
        // when external storage is not available.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        photoFile = new File(dir, System.currentTimeMillis() + ".jpg");

        // getUriForFile throws if no FileProvider with this authority covers the file's directory;
        // the content URI lets the camera app write to the file.
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file is only named in onCreate, not created, so exists() is true only if the camera
        // actually wrote it.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photoFile.exists()) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photoFile)));
        }
        finish();
    }
}
