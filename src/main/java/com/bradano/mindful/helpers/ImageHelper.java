/*
 * Loads images into ImageViews with Picasso, each load scaled to fill the view and center-cropped;
 * the methods differ in what shows while loading or after a failure. loadHomeImage falls back to
 * the background drawable stored in preferences. The URL overload of loadImage shows a placeholder
 * in both cases. The drawable overload loads a resource directly. loadCircleImage clips the result
 * with CircleTransform.
 */
package com.bradano.mindful.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.bradano.mindful.R;
import com.bradano.mindful.preferences.BackgroundPreferences;

public class ImageHelper {

    public static void loadHomeImage(Context applicationContext, ImageView imageView, String url) {
        Picasso.with(applicationContext)
                .load(url)
                .fit()
                .centerCrop()
                .error(BackgroundPreferences.getBackgroundId(applicationContext))
                .into(imageView);
    }

    public static void loadImage(Context applicationContext, ImageView imageView, String url) {
        Picasso.with(applicationContext)
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(imageView);
    }

    public static void loadImage(Context applicationContext, ImageView imageView, int drawableId) {
        Picasso.with(applicationContext)
                .load(drawableId)
                .fit()
                .centerCrop()
                .into(imageView);
    }

    public static void loadCircleImage(Context applicationContext, ImageView imageView, String url) {
        Picasso.with(applicationContext)
                .load(url)
                .fit()
                .centerCrop()
                .transform(new CircleTransform())
                .into(imageView);
    }

    private static class CircleTransform implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            // The radius is half the shorter side, so a 200x120 bitmap gives 60 and is clipped to
            // a pill shape, while a square bitmap becomes a full circle.
            float r = Math.min(source.getWidth(), source.getHeight()) / 2f;

            Paint p = new Paint();
            p.setAntiAlias(true);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            p.setShader(shader);

            // ARGB_8888 keeps an alpha channel, so the area outside the rounded rectangle stays
            // transparent.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(output);

            RectF innerRect = new RectF(0, 0, source.getWidth(), source.getHeight());
            c.drawRoundRect(innerRect, r, r, p);

            if (source != output) {
                // Picasso's Transformation contract asks for the source to be recycled when a new
                // bitmap is returned, as it always is here.
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso includes this key in its cache key, so clipped results are cached apart from
            // unclipped loads of the same URL.
            return "circle";
        }
    }
}
