/*
 * Shows an explanation passed in by the caller, with two buttons that open the sign-in or the
 * sign-up screen. newInstance stores the explanation and the register source in the fragment
 * arguments, and onCreateView binds the views and shows the explanation. Each click builds an
 * intent that carries the stored source, and starts it through the host activity with the shared
 * authentication request code.
 */
package com.bradano.mindful.fragments.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.authentication.AbstractAuthenticationActivity;
import com.bradano.mindful.fragments.AbstractFragment;
import com.bradano.mindful.managers.MixpanelManager;

/**
 * Why an account is needed, with the way to sign in or sign up. Both screens are started from the
 * host activity, whose onAuthenticationResult then gets their result.
 */
public class AuthenticationFragment extends AbstractFragment {

    /**
     * Argument keys written by newInstance and read back by onCreateView and getSource, so both
     * sides must use the same names.
     */
    private static final String ARG_EXPLANATION = "explanation";
    private static final String ARG_SOURCE = "source";

    @BindView(R.id.authentication_fragment_explanation) TextView explanationView;

    /**
     * The values go into the arguments bundle, which Android restores when it recreates the
     * fragment. A null source is stored as is and comes back null from getSource.
     */
    public static AuthenticationFragment newInstance(String explanation, MixpanelManager.RegisterSource source) {
        Bundle args = new Bundle();
        args.putString(ARG_EXPLANATION, explanation);
        args.putSerializable(ARG_SOURCE, source);

        AuthenticationFragment fragment = new AuthenticationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authentication, container, false);
        // The binder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);

        // The fragment must come from newInstance: otherwise getArguments() is null and this line
        // throws.
        explanationView.setText(getArguments().getString(ARG_EXPLANATION));

        return view;
    }

    @OnClick(R.id.authentication_fragment_signin)
    void onSignIn() {
        startForResult(Henson.with(getActivity()).gotoSignInActivity().source(getSource()).build());
    }

    @OnClick(R.id.authentication_fragment_signup)
    void onSignUp() {
        startForResult(Henson.with(getActivity()).gotoSignUpActivity().source(getSource()).build());
    }

    private MixpanelManager.RegisterSource getSource() {
        // The cast holds because newInstance is the only place shown that writes this key, and it
        // writes a RegisterSource.
        return (MixpanelManager.RegisterSource) getArguments().getSerializable(ARG_SOURCE);
    }

    /**
     * Started from the activity, not the fragment, so the request code reaches it unchanged.
     */
    private void startForResult(Intent intent) {
        getActivity().startActivityForResult(intent, AbstractAuthenticationActivity.AUTHENTICATION_REQUEST_CODE);
    }
}
