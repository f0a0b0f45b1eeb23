// Stand-in for PictureSelector 2.x (com.luck.picture.lib): picks media through the system picker and previews it in the system viewer.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers with the Android system picker and system viewer, where PictureSelector 2.x opens its
 * own gallery, preview, video and audio screens; obtainMultipleResult reads back the settings kept
 * in PictureSelectionConfig once the picker answers.
 */
public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    /**
     * The picker's answer goes to the fragment's onActivityResult.
     */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return openGallery(PictureMimeType.ofImage()).themeStyle(themeStyleId);
    }

    Context getContext() {
        return mActivity;
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The media of a picker answer. A list under PictureConfig.EXTRA_RESULT_SELECTION is taken
     * as it is; otherwise each picked Uri (or the camera's thumbnail) is copied into the cache,
     * then cropped and compressed as the selection asked, at most maxSelectNum of them (one in
     * SINGLE mode).
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        // The library reads only this list and gives an empty list when it is absent. Here, when
        // it is absent, the Uris the picker returned are turned into media, and the crop and
        // compress settings are applied to them.
        ArrayList<LocalMedia> selected = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (selected != null) {
            return selected;
        }
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        Context context = config.context;
        int max = config.selectionMode == PictureConfig.SINGLE ? 1 : config.maxSelectNum;

        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            if (uris.isEmpty()) {
                // The camera without an output file answers with a thumbnail under "data".
                Bitmap thumbnail = data.getParcelableExtra("data");
                if (thumbnail != null) {
                    File file = PictureFileUtils.saveBitmap(context, thumbnail, "camera", 100);
                    result.add(toMedia(context, config, file, "image/jpeg"));
                }
            }
            for (Uri uri : uris) {
                if (result.size() >= max) {
                    break;
                }
                String type = context.getContentResolver().getType(uri);
                if (type == null) {
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                }
                if (type == null) {
                    type = "image/jpeg";
                }
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                File file = PictureFileUtils.copyToCache(context, uri,
                        TextUtils.isEmpty(extension) ? "" : "." + extension);
                result.add(toMedia(context, config, file, type));
            }
        } catch (IOException e) {
            Log.e(TAG, "picked media could not be read", e);
        }
        return result;
    }

    private static LocalMedia toMedia(Context context, PictureSelectionConfig config, File file, String type)
            throws IOException {
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), PictureMimeType.pictureToVideo(type), type);
        if (media.getMimeType() != PictureConfig.TYPE_IMAGE) {
            return media;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        media.setWidth(options.outWidth);
        media.setHeight(options.outHeight);
        String source = media.getPath();
        if (config.enableCrop) {
            File cut = PictureFileUtils.crop(context, source, config.aspectRatioX, config.aspectRatioY);
            media.setCut(true);
            media.setCutPath(cut.getAbsolutePath());
            source = media.getCutPath();
        }
        if (config.isCompress) {
            File compressed = PictureFileUtils.compress(context, source, config.minimumCompressSize);
            media.setCompressed(true);
            media.setCompressPath(compressed.getAbsolutePath());
        }
        return media;
    }

    /**
     * Opens the picture at position in the system viewer (the compressed, else the cut, else the
     * original file or URL).
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        String path = media.isCompressed() ? media.getCompressPath()
                : media.isCut() ? media.getCutPath() : media.getPath();
        view(path, "image/*");
    }

    /**
     * The library plays video and audio in its own screens; here they go to whichever installed
     * app accepts ACTION_VIEW for the type.
     */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivity(intent);
    }
}
