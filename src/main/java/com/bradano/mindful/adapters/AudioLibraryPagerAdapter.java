/*
 * Feeds the audio library pager two fixed pages. Each page's fragment and its title are chosen by
 * the same position test.
 */
package com.bradano.mindful.adapters;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bradano.mindful.R;
import com.bradano.mindful.fragments.sessions.FavoriteSessionListFragment;
import com.bradano.mindful.fragments.sessions.HistorySessionListFragment;

/**
 * The two audio library tabs: history at 0, favourites at 1.
 */
public class AudioLibraryPagerAdapter extends FragmentPagerAdapter {

    private final Resources res;

    public AudioLibraryPagerAdapter(FragmentManager fm, Resources res) {
        super(fm);
        this.res = res;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives favourites. A new fragment is built whenever the pager
        // asks for one.
        return position == 0 ? new HistorySessionListFragment() : new FavoriteSessionListFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the Resources given at construction. For example, position 1 maps to
        // home_favorites_title.
        return res.getString(position == 0 ? R.string.home_historical_title : R.string.home_favorites_title);
    }
}
