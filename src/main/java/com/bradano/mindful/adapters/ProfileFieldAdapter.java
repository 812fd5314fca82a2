/*
 * Shows static values grouped under string headers, from which one value is picked. The base
 * adapter runs in single choice mode, and each row shows its title together with its current
 * toggle state.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.models.staticdatas.StaticModel;
import com.bradano.mindful.views.ProfileHeaderView;
import com.bradano.mindful.views.ProfileItemValueView;

public class ProfileFieldAdapter extends HeaderAdapter<String, StaticModel> {

    public ProfileFieldAdapter(Context context) {
        super(context);
        // The choice mode is set in the constructor so it applies before any row is bound or
        // toggled.
        setChoiceMode(RecyclerAdapter.ChoiceMode.SINGLE_CHOICE);
    }

    @Override
    protected View onCreateHeaderView(ViewGroup viewGroup) {
        return new ProfileHeaderView(getContext());
    }

    @Override
    protected View onCreateRowView(ViewGroup viewGroup) {
        return new ProfileItemValueView(getContext());
    }

    /**
     * Only the item's title is shown. The toggle state is read from the adapter at bind time, so a
     * row changes its look only after it is bound again.
     */
    @Override
    protected void onBindRow(View view, int position, StaticModel item) {
        ((ProfileItemValueView) view).bind(item.title, isItemViewToggled(position));
    }

    @Override
    protected void onBindHeader(View view, int position, String header) {
        ((ProfileHeaderView) view).bind(header);
    }
}
