/*
 * Shows three vertical seek bars for mental, physical and emotional ratings and lets the host
 * activity read each one as a fraction of its bar's maximum. The host must implement
 * OnSessionAssessmentListener, which onAttach checks. A touch on any bar is forwarded to the host
 * as onValueAvailable, so it knows a value can be read. The getters read the bound views, so they
 * only work after onCreateView has bound them.
 */
package com.bradano.mindful.fragments.sessions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.fragments.AbstractFragment;
import com.bradano.mindful.views.VerticalSeekBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class SessionAssessmentFragment extends AbstractFragment implements VerticalSeekBar.OnVerticalSeekBarListener {

    private OnSessionAssessmentListener listener;

    @BindView(R.id.session_assessment_mental_seekbar) VerticalSeekBar mentalSeekBar;
    @BindView(R.id.session_assessment_physical_seekbar) VerticalSeekBar physicalSeekBar;
    @BindView(R.id.session_assessment_emotional_seekbar) VerticalSeekBar emotionalSeekBar;

    /**
     * The max and min caption views of the three bars, bound in the listed order: mental,
     * physical, emotional, each max before min.
     */
    @BindViews({
            R.id.session_assessment_mental_max_title,
            R.id.session_assessment_mental_min_title,
            R.id.session_assessment_physical_max_title,
            R.id.session_assessment_physical_min_title,
            R.id.session_assessment_emotional_max_title,
            R.id.session_assessment_emotional_min_title
    })
    List<TextView> labelViews;

    public static SessionAssessmentFragment newInstance() {
        return new SessionAssessmentFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is made on the activity, not on the passed context. A failed cast is rethrown
        // with a message naming the required interface, so a wrong host fails at attach time
        // rather than on the first touch.
        try {
            listener = (OnSessionAssessmentListener) getActivity();
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString() + " must implement " + OnSessionAssessmentListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_assessment, container, false);
        unbinder = ButterKnife.bind(this, view);

        mentalSeekBar.setOnVerticalSeekBarListener(this);
        physicalSeekBar.setOnVerticalSeekBarListener(this);
        emotionalSeekBar.setOnVerticalSeekBarListener(this);

        return view;
    }

    public float getMentalValue() {
        return getSeekBarValue(mentalSeekBar);
    }

    public float getPhysicalValue() {
        return getSeekBarValue(physicalSeekBar);
    }

    public float getEmotionalValue() {
        return getSeekBarValue(emotionalSeekBar);
    }

    private float getSeekBarValue(VerticalSeekBar seekBar) {
        // Ratio of the bar's value to its maximum: for example, a value of 25 on a bar with max
        // 100 gives 0.25.
        float value = seekBar.getValue() / ((float) seekBar.getMax());
        // The root locale's symbols and a '.' separator, so Float.valueOf can parse the text in
        // locales that would otherwise write "0,25" or native digits.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setDecimalSeparator('.');

        // The pattern "#.##" keeps at most two decimals and uses DecimalFormat's default half-even
        // rounding: 2/3 = 0.666… becomes "0.67", and 1/8 = 0.125 becomes "0.12".
        DecimalFormat format = new DecimalFormat("#.##");
        format.setDecimalFormatSymbols(symbols);

        // Formatting and then parsing back yields the ratio rounded to two places, for example
        // 0.67f. The parse relies on the '.' separator set above.
        return Float.valueOf(format.format(value));
    }

    @Override
    public void onSeekBarTouch() {
        // All three bars register this fragment, so a touch on any of them reaches the activity
        // that was captured in onAttach.
        listener.onValueAvailable();
    }

    /**
     * Implemented by the host activity to learn that the user has touched a bar and that the
     * getters now have a value to read.
     */
    public interface OnSessionAssessmentListener {

        void onValueAvailable();
    }
}
