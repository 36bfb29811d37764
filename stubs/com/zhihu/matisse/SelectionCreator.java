package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

/**
 * Stand-in for Matisse's SelectionCreator: the settings of one pick; forResult(requestCode) opens
 * the system picture picker for a result.
 */
public final class SelectionCreator {

    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /** Theme of Matisse's own picker screen; the system picker keeps its own. */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    /** Numbered ticks on picked items; the system picker shows its own marks. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** Most pictures one pick may return. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The original-size option of Matisse's preview; the system picker returns what it has. */
    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    /** Largest original size in MB that Matisse's preview allows; the system picker sets none. */
    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    /** The image loader of Matisse's grid; see {@link ImageEngine}. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Opens the system picture picker; the pick comes back to onActivityResult with the code. */
    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.mimeTypeName;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
