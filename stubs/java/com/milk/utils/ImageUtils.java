/*
 * Stand-in for the com.milk base library's image utility; it hands on to Picasso.
 */
package com.milk.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageUtils {

    /**
     * Loads the picture at url into imageView; an empty url clears it.
     */
    public static void loadImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
        } else {
            Picasso.with(imageView.getContext()).load(url).into(imageView);
        }
    }
}
