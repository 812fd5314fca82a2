/*
 * Feeds the pages of the onboarding tour. Page n is a new TourFragment built from the nth entries
 * of three parallel resource arrays for title, subtitle and image.
 */
package com.bradano.mindful.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bradano.mindful.R;
import com.bradano.mindful.fragments.TourFragment;

public class TourAdapter extends FragmentPagerAdapter {

    /**
     * The three arrays are read at the same index, so they must stay the same length and in the
     * same page order.
     */
    private final int[] TITLES = {
            R.string.tour_title_1,
            R.string.tour_title_2,
            R.string.tour_title_3,
            R.string.tour_title_4,
            R.string.tour_title_5
    };

    private final int[] SUBTITLES = {
            R.string.tour_subtitle_1,
            R.string.tour_subtitle_2,
            R.string.tour_subtitle_3,
            R.string.tour_subtitle_4,
            R.string.tour_subtitle_5
    };

    private final int[] IMAGES = {
            R.drawable.bg_tour_1,
            R.drawable.bg_tour_2,
            R.drawable.bg_tour_3,
            R.drawable.bg_tour_4,
            R.drawable.bg_tour_5
    };

    public TourAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // For example, position 2 builds a page from the third title, the third subtitle and the
        // third image.
        return TourFragment.newInstance(TITLES[position], SUBTITLES[position], IMAGES[position]);
    }

    @Override
    public int getCount() {
        // The page count comes from SUBTITLES alone, which is why the other two arrays must match
        // its length.
        return SUBTITLES.length;
    }
}
