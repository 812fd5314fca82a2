/*
 * Shows one tour page. newInstance puts three resource ids into the fragment's arguments, and
 * onCreateView reads them after binding the views. Because the ids live in the arguments rather
 * than in fields, a page the system recreates comes back with the same content.
 */
package com.bradano.mindful.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;

/**
 * One page of the tour: an image with a title and a subtitle.
 */
public class TourFragment extends AbstractFragment {

    /**
     * The keys are shared by newInstance and onCreateView, so a value written under one key is
     * read under the same key.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_SUBTITLE = "subtitle";
    private static final String ARG_IMAGE = "image";

    @BindView(R.id.tour_fragment_image) ImageView imageView;
    @BindView(R.id.tour_fragment_title) TextView titleView;
    @BindView(R.id.tour_fragment_subtitle) TextView subtitleView;

    /**
     * The title and subtitle are string resource ids and the image is a drawable id. All three are
     * passed on unresolved.
     */
    public static TourFragment newInstance(@StringRes int title, @StringRes int subtitle, @DrawableRes int image) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_SUBTITLE, subtitle);
        args.putInt(ARG_IMAGE, image);

        TourFragment fragment = new TourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour, container, false);
        // The binding must come before the reads below. The unbinder is kept so that
        // AbstractFragment can release the views in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Relies on the fragment having been created through newInstance, since only newInstance
        // sets these arguments.
        imageView.setImageResource(getArguments().getInt(ARG_IMAGE));
        titleView.setText(getArguments().getInt(ARG_TITLE));
        subtitleView.setText(getArguments().getInt(ARG_SUBTITLE));

        return view;
    }
}
