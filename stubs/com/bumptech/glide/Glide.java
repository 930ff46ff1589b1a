// Stand-in for Glide (com.bumptech.glide): loads an image file or a drawable resource into an ImageView on the spot.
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

        public RequestBuilder load(int drawableRes) {
            RequestBuilder builder = new RequestBuilder();
            builder.drawableRes = drawableRes;
            return builder;
        }
    }

    public static final class RequestBuilder {
        private String path;
        private int drawableRes;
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
            // Glide crops the bitmap itself; here only the view's scale type changes.
            if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (drawableRes != 0) {
                view.setImageResource(drawableRes);
                return;
            }
            // The file is decoded at full size on the calling thread, unlike Glide; a bad path
            // clears the image.
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            view.setImageBitmap(bitmap);
        }
    }
}
