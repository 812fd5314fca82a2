package com.bradano.mindful.fragments;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

/**
 * Base fragment: subclasses keep the Unbinder of their view bindings here, released with the view.
 */
public abstract class AbstractFragment extends Fragment {

    protected Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
