/*
 * Shows the settings screen, where each Setting becomes one of three views: a main view, a header
 * or a plain row. getItemViewType picks the kind from the setting's flags, and onCreateItemView
 * builds the matching view. onBindItemView treats all three as a SettingView, so they bind the
 * same way.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.models.settings.Setting;
import com.bradano.mindful.views.settings.SettingHeaderView;
import com.bradano.mindful.views.settings.SettingMainView;
import com.bradano.mindful.views.settings.SettingRowView;
import com.bradano.mindful.views.settings.SettingView;

public class SettingsAdapter extends RecyclerAdapter<Setting> {

    /**
     * View type numbers; each one must be handled in getItemViewType, onCreateItemView and
     * onBindItemView.
     */
    private static final int TYPE_MAIN = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ROW = 2;

    public SettingsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        Setting setting = getItems().get(position);
        // isMain is checked first, so a setting that is both main and header is shown as main; a
        // setting that is neither becomes a row.
        if (setting.isMain()) {
            return TYPE_MAIN;
        } else if (setting.isHeader()) {
            return TYPE_HEADER;
        }
        return TYPE_ROW;
    }

    @Override
    protected View onCreateItemView(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_MAIN:
                return new SettingMainView(getContext());
            case TYPE_HEADER:
                return new SettingHeaderView(getContext());
            case TYPE_ROW:
                return new SettingRowView(getContext());
        }
        // Reached only for a view type other than the three returned by getItemViewType.
        throw new IllegalStateException("Unknown Settings viewType");
    }

    @Override
    protected void onBindItemView(View view, int position) {
        SettingView settingView = null;
        // The type is worked out again from the item, so each cast relies on the view having been
        // created for that same type.
        switch (getItemViewType(position)) {
            case TYPE_MAIN:
                settingView = ((SettingMainView) view);
                break;
            case TYPE_HEADER:
                settingView = ((SettingHeaderView) view);
                break;
            case TYPE_ROW:
                settingView = ((SettingRowView) view);
                break;
        }
        if (settingView != null) {
            settingView.bind(getItems().get(position));
        }
    }
}
