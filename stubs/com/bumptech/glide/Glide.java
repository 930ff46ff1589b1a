// Stand-in for Glide (com.bumptech.glide): loads an image file into an ImageView by decoding it on the spot.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static final class RequestManager {
        public RequestBuilder asBitmap() {
            return new RequestBuilder();
        }
    }

    public static final class RequestBuilder {
        private String path;
        private boolean centerCrop;

        public RequestBuilder load(String path) {
            this.path = path;
            return this;
        }

        public RequestBuilder centerCrop() {
            centerCrop = true;
            return this;
        }

        public void into(ImageView view) {
            if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            view.setImageBitmap(bitmap);
        }
    }
}
