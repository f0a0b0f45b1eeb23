// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the settings of the current selection.
package com.luck.picture.lib.config;

import android.content.Context;

/**
 * One selection runs at a time: PictureSelectionModel fills this and
 * PictureSelector.obtainMultipleResult reads it back when the picker answers.
 */
public final class PictureSelectionConfig {

    private static PictureSelectionConfig sInstance = new PictureSelectionConfig();

    /** Application context, for reading picked content and writing the cache files. */
    public Context context;
    public int mimeType = PictureConfig.TYPE_IMAGE;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public boolean isCamera = true;
    public boolean enableCrop;
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean isCompress;
    /** Files up to this size (KB) are taken as they are instead of being compressed. */
    public int minimumCompressSize = 100;
    public int themeStyleId;

    // Settings of the library's own gallery and crop screens; the system picker that stands in
    // for them has none of these, so they are only kept.
    public int imageSpanCount = 4;
    public boolean enablePreview;
    public boolean zoomAnim;
    public boolean synOrAsy;
    public int overrideWidth;
    public int overrideHeight;
    public boolean freeStyleCropEnabled;
    public boolean showCropFrame;
    public boolean showCropGrid;
    public boolean rotateEnabled;
    public boolean scaleEnabled;
    public boolean isDragFrame;

    public static PictureSelectionConfig getInstance() {
        return sInstance;
    }

    /**
     * Starts a new selection with default settings.
     */
    public static PictureSelectionConfig getCleanInstance(Context context) {
        sInstance = new PictureSelectionConfig();
        sInstance.context = context.getApplicationContext();
        return sInstance;
    }
}
