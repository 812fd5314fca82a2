/*
 * Wraps an ImageView in a CardView so that images show with rounded corners and a slight shadow.
 * The constructor inflates the child layout into this card and binds imageView before any styling
 * is applied. setImageURI then passes the URL to ImageHelper, which loads it into that bound
 * child.
 */
package com.bradano.mindful.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.ImageHelper;

/** Rounded image */
public class RoundedImageView extends CardView {
    /**
     * Set by ButterKnife.bind in the constructor and null again once the binding is unbound.
     */
    @BindView(R.id.rounded_image)
    ImageView imageView;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The third argument, true, attaches the inflated layout as a child of this card, which
        // the following bind call needs in order to find rounded_image.
        LayoutInflater.from(context).inflate(R.layout.view_image_rounded, this, true);
        ButterKnife.bind(this, this);

        setCardElevation(3.0f);
        // The corner radius comes from a dimension resource converted to whole pixels.
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_image_radius));
        // With corner-overlap prevention off, CardView adds no inner padding around the image on
        // platforms that cannot clip content to rounded corners.
        setPreventCornerOverlap(false);
    }

    /** Loads the image at the given URL into the imageView */
    public void setImageURI(String url) {
        ImageHelper.loadImage(getContext(), imageView, url);
    }
}
