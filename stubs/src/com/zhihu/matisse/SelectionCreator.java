// Stand-in of Matisse (com.zhihu.matisse): the picker's options; forResult starts the picker with them.
package com.zhihu.matisse;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.Set;

public final class SelectionCreator {
    /** The options of the picker being shown (one picker at a time). */
    public static SelectionCreator current;

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    public int themeId;
    public boolean countable;
    public int maxSelectable = 1;
    public int gridExpectedSize;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public boolean accepts(File file) {
        for (MimeType type : mimeTypes) {
            if (type.matches(file.getName())) return true;
        }
        return false;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** The stand-in picker has no camera tile, so taking a photo is not offered. */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    /**
     * The strategy is dropped. In Matisse it sets where photos taken from the picker are saved,
     * and this picker never takes any.
     */
    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        current = this;
        matisse.activity.startActivityForResult(new Intent(matisse.activity, MatisseActivity.class), requestCode);
    }
}
