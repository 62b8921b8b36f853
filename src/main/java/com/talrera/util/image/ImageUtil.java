/*
 * Every public load method goes through load(). load() checks the view and its host, then starts a
 * Glide request bound to the view with the given options. Only loadCircleInto crops to a circle.
 */
package com.talrera.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads image URLs into views with Glide; nothing happens for a missing view or a destroyed host. */
public class ImageUtil {
    /**
     * A shared static options object, so changes made to it through this field are seen by every
     * later user.
     */
    public static RequestOptions centerCropOptions = RequestOptions.centerCropTransform();

    public static void loadImg(ImageView view, String url) {
        load(view, url, new RequestOptions());
    }

    public static void loadInto(Fragment fragment, String url, ImageView view) {
        load(view, url, new RequestOptions());
    }

    public static void loadInto(Context context, String url, ImageView view) {
        load(view, url, new RequestOptions());
    }

    public static void loadCircleInto(Context context, String url, ImageView view) {
        load(view, url, RequestOptions.circleCropTransform());
    }

    public static Bitmap readBitMap(Context context, int resId) {
        // Decodes the resource at full size; the result is null when the resource cannot be
        // decoded as a bitmap.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    private static void load(ImageView view, String url, RequestOptions options) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // Glide refuses to start a load for a destroyed activity, so the request is skipped here
        // instead.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Glide.with(view) ties the request to the lifecycle of the view's fragment or activity.
        Glide.with(view).load(url).apply(options).into(view);
    }
}
