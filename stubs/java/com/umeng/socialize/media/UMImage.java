// Stand-in for Umeng share (com.umeng.socialize, not served): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public boolean isLoadImgByCompress = true;
    public CompressStyle compressStyle = CompressStyle.SCALE;

    /** The bytes, url or resource id it was made from. */
    private final Object source;

    public UMImage(Context context, byte[] image) {
        super(null);
        source = image;
    }

    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
        source = imageUrl;
    }

    public UMImage(Context context, int resId) {
        super(null);
        source = resId;
    }

    public Object getSource() {
        return source;
    }
}
