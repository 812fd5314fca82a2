// Stand-in for the linkifiedtextview library's FontTextView: a TextView whose font comes from an asset.
package com.stephenvinouze.linkifiedtextview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The font is the asset path in the un-prefixed XML attribute font, e.g.
 * font="fonts/Roboto-Regular.ttf". Without it the theme's font is kept.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String font = attrs != null ? attrs.getAttributeValue(null, "font") : null;
        if (font != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
    }
}
