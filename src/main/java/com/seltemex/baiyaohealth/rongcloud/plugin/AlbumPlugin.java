/*
 * Keeps the library image plugin's behaviour unchanged and only swaps its panel icon for the app's
 * own drawable.
 */
package com.seltemex.baiyaohealth.rongcloud.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.seltemex.baiyaohealth.R;

import io.rong.imkit.plugin.ImagePlugin;

public class AlbumPlugin extends ImagePlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.plugin_image);
    }
}
