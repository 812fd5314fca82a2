/*
 * Shows the profile screen: a gauge, name, completion percentage, three stats, the first ask item
 * and a line chart of mental, physical and emotional series. onCreate draws the profile cached in
 * ProfilePreferences and fetches assessments, whose group reaches ChartManager through
 * updateTimeFilter and loadData. onResume fetches the profile again, caches it and redraws it. The
 * chart depends on timeFilter, which picks the period ChartManager loads, and on filters, which
 * picks the series ChartHelper draws; series buttons only redraw, while period buttons reload data
 * first.
 */
package com.bradano.mindful.activities.profile;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.fragments.AnswerActivity;
import com.bradano.mindful.helpers.ChartHelper;
import com.bradano.mindful.managers.ChartManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.Stat;
import com.bradano.mindful.models.assessments.AssessmentGroup;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.views.AskItemView;
import com.bradano.mindful.views.GaugeView;
import com.bradano.mindful.views.StatView;
import com.bradano.mindful.views.shapes.RoundedButtonShapeView;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.SafeCallback;
import com.bradano.mindful.webservices.responses.AssessmentResponse;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileActivity extends AnswerActivity {

    @BindView(R.id.profile_gauge) GaugeView gaugeView;
    @BindView(R.id.profile_name) TextView nameView;
    @BindView(R.id.profile_completion) TextView completionView;
    @BindView(R.id.profile_chartview) LineChart lineChart;
    @BindView(R.id.profile_chart_graduation) ImageView graduationView;
    @BindView(R.id.profile_chart_empty) TextView emptyView;
    @BindView(R.id.profile_mental_button) RoundedButtonShapeView mentalButton;
    @BindView(R.id.profile_physical_button) RoundedButtonShapeView physicalButton;
    @BindView(R.id.profile_emotional_button) RoundedButtonShapeView emotionalButton;
    @BindView(R.id.profile_week_button) TextView weekButton;
    @BindView(R.id.profile_month_button) TextView monthButton;
    @BindView(R.id.profile_year_button) TextView yearButton;
    @BindView(R.id.profile_average_stat_view) StatView averageStatView;
    @BindView(R.id.profile_session_stat_view) StatView sessionStatView;
    @BindView(R.id.profile_total_stat_view) StatView totalStatView;
    @BindView(R.id.profile_ask_view) AskItemView askItemView;

    /**
     * Holds the dates and the three entry lists for the last loaded group and period; loadChart
     * reads them, so toggling a series can redraw without loading again.
     */
    private ChartManager chartManager;
    /**
     * Starts as WEEK, so onCreate's updateTimeFilter(WEEK) skips the restyling branch and only
     * loads data, unless another period was picked first.
     */
    private ChartHelper.TimeFilter timeFilter = ChartHelper.TimeFilter.WEEK;
    /**
     * Series currently drawn; it starts with every SetFilter value so all series show, and an
     * empty set switches the empty text to the no-filter message.
     */
    private final EnumSet<ChartHelper.SetFilter> filters = EnumSet.allOf(ChartHelper.SetFilter.class);
    /**
     * Null until the assessments fetch succeeds; loadData passes it to ChartManager on each period
     * change.
     */
    private AssessmentGroup assessmentGroup;

    /**
     * Length in milliseconds of the chart's Y animation on each redraw.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Caps the visible x-span so long periods scroll instead of squeezing every point in; see
     * loadChart.
     */
    private static final int MAX_VISIBLE_ENTRIES = 6;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chartManager = new ChartManager();
        askItemView.setListener(this);

        // Chart styling is applied once here; later redraws replace only the data, axis formatter
        // and visible range.
        ChartHelper.configure(this, lineChart, isTablet);
        // Draws the cached profile at once, before the fetch in onResume replaces it.
        loadProfile(ProfilePreferences.getProfile(this));

        // load assessments
        APIController.getInstance().getAssessmentApi().fetchAssessments()
            .enqueue(new SafeCallback<AssessmentResponse>() {
                @Override public void onSuccess(AssessmentResponse assessmentResponse) {
                    // Chart data is loaded only after this succeeds; the failure and network error
                    // handlers do nothing, so then nothing here loads chart data.
                    assessmentGroup = assessmentResponse.assessments;
                    updateTimeFilter(ChartHelper.TimeFilter.WEEK);

                    // scroll to the last entry of the chart
                    lineChart.moveViewToX(lineChart.getXChartMax());
                }

                @Override public void onFailure(AssessmentResponse errorResponse, Response<AssessmentResponse> response) {}

                @Override public void onNetworkError(Call<AssessmentResponse> call, Throwable t) {}
            });
    }

    @Override protected void onResume() {
        super.onResume();

        // reload profile
        APIController.getInstance().getProfileApi().getProfile()
            .enqueue(new SafeCallback<Profile>() {
                @Override public void onSuccess(Profile profile) {
                    // Stored before drawing so the next onCreate can show this profile before any
                    // fetch returns.
                    ProfilePreferences.setProfile(ProfileActivity.this, profile);
                    loadProfile(profile);
                }

                @Override public void onFailure(Profile errorResponse, Response<Profile> response) { }

                @Override public void onNetworkError(Call<Profile> call, Throwable t) { }
            });
    }

    @Override protected String getToolbarTitle() {
        return getString(R.string.home_profile_label);
    }

    @Override protected MixpanelManager.ProfileSource getProfileSource() {
        return MixpanelManager.ProfileSource.PROFILE;
    }

    private void loadProfile(Profile profile) {
        // If completion is 0.456, then 0.456 × 100 = 45.6 rounds to 46 and the text is "46%".
        final String completion = String.format("%d%%", Math.round(profile.completion * 100));
        SpannableString colorSpan = new SpannableString(String.format(getString(R.string.profile_info_completed_by), completion));
        // The colored range is counted back from the end by the percentage's length, so it covers
        // the percentage only when the format string ends with its placeholder.
        colorSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            colorSpan.length() - completion.length(), colorSpan.length(), 0);

        gaugeView.bind(profile);

        // First name, one space, then name; String.format prints a null part as "null".
        nameView.setText(String.format("%s %s", profile.firstName, profile.name));
        completionView.setText(colorSpan, TextView.BufferType.SPANNABLE);

        // stats
        loadStats(profile.stats);

        // ask item
        loadAskItems(profile.ask);
    }

    private void loadData(AssessmentGroup group, ChartHelper.TimeFilter filter) {
        // Loads the group for the given period into chartManager first, because loadChart reads
        // only from chartManager.
        chartManager.loadData(group, filter);
        loadChart();
    }

    private void loadChart() {
        int entriesCount = chartManager.getDates().size();

        // Rebuilt on every redraw because the axis labels depend on the current dates and period.
        ChartHelper.configureAxisFormatter(this, lineChart, chartManager.getDates(), timeFilter);

        lineChart.setData(ChartHelper.generateLineData(this, chartManager.getMentalEntries(),
            chartManager.getPhysicalEntries(),
            chartManager.getEmotionalEntries(), filters));

        // Equal minimum and maximum fix the visible x-span: with 4 dates it is min(3, 6) = 3, so
        // everything fits, while with 30 dates it is 6 and the rest is reached by scrolling.
        lineChart.setVisibleXRangeMinimum(Math.min(entriesCount - 1, MAX_VISIBLE_ENTRIES));
        lineChart.setVisibleXRangeMaximum(Math.min(entriesCount - 1, MAX_VISIBLE_ENTRIES));

        lineChart.animateY(ANIMATION_DURATION, Easing.EasingOption.EaseInCubic);

        // All three series must hold data, not just one, for the graduation image to show.
        boolean hasEntries = !chartManager.getMentalEntries().isEmpty()
            && !chartManager.getPhysicalEntries().isEmpty()
            && !chartManager.getEmotionalEntries().isEmpty()
            && !filters.isEmpty(); // don't show graduation view if chart is empty

        graduationView.setVisibility(hasEntries ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasEntries ? View.GONE : View.VISIBLE);

        // Set even while hidden; no selected series gives the no-filter message, otherwise the
        // no-data message.
        emptyView.setText(getString(filters.isEmpty() ? R.string.profile_chart_no_filter : R.string.profile_chart_no_data));
    }

    private void loadStats(Stat stat) {
        // The same Stat feeds all three views; each StatType picks which figure that view shows.
        averageStatView.bind(stat, StatView.StatType.AVERAGE_TIME);
        sessionStatView.bind(stat, StatView.StatType.SESSION_COUNT);
        totalStatView.bind(stat, StatView.StatType.TOTAL_TIME);
    }

    private void loadAskItems(List<String> items) {
        // Stored so updateAnswers can bind the same list again later.
        this.askItems = items;

        if (items == null || items.isEmpty()) {
            askItemView.setVisibility(View.GONE);
        } else {
            askItemView.setVisibility(View.VISIBLE);
            // Only the first item is shown; the rest of the list is kept but not displayed here.
            askItemView.bindAskItem(items.get(0));
        }
    }

    private void updateSetFilter(ChartHelper.SetFilter setFilter) {
        // Toggles membership: a present series is removed and its button greyed, an absent one is
        // added and its button takes the series color.
        boolean hadFilter = filters.contains(setFilter);

        if (hadFilter) {
            filters.remove(setFilter);
        } else {
            filters.add(setFilter);
        }

        switch (setFilter) {
            case MENTAL:
                mentalButton.setColor(ContextCompat.getColor(this, hadFilter ? R.color.text_chart_disabled : R.color.colorMental));
                break;
            case PHYSICAL:
                physicalButton.setColor(ContextCompat.getColor(this, hadFilter ? R.color.text_chart_disabled : R.color.colorPhysical));
                break;
            case EMOTIONAL:
                emotionalButton.setColor(ContextCompat.getColor(this, hadFilter ? R.color.text_chart_disabled : R.color.colorEmotional));
                break;
        }

        // Redraws from the data already in chartManager, with no new load.
        loadChart();
    }

    private void updateTimeFilter(ChartHelper.TimeFilter filter) {
        // Buttons are restyled only when the period changes, but the load below runs on every
        // call, so tapping the current period reloads its data.
        if (this.timeFilter != filter) {
            this.timeFilter = filter;

            switch (filter) {
                case WEEK:
                    underlineTimeTextFilter(weekButton);
                    break;
                case MONTH:
                    underlineTimeTextFilter(monthButton);
                    break;
                case YEAR:
                    underlineTimeTextFilter(yearButton);
                    break;
            }
        }

        loadData(assessmentGroup, filter);
    }

    private void underlineTimeTextFilter(TextView textView) {
        // Restyles all three buttons each call: the chosen one gets an underline, dark text and
        // full opacity, the others lose underlines, take the chart text color and drop to 30%
        // alpha.
        for (TextView child : Arrays.asList(weekButton, monthButton, yearButton)) {
            final CharSequence text = child.getText();

            if (child == textView) {
                // A new SpannableString wraps the current text so the underline spans every
                // character.
                SpannableString underlineSpan = new SpannableString(text);
                underlineSpan.setSpan(new UnderlineSpan(), 0, text.length(), 0);

                child.setText(underlineSpan, TextView.BufferType.SPANNABLE);
                child.setTextColor(ContextCompat.getColor(this, R.color.text_dark));
                child.setAlpha(1.f);
            } else {
                // remove underline
                try {
                    // Underlines are removed in place when the text is already a SpannableString;
                    // other text types throw ClassCastException here and are kept unchanged.
                    final SpannableString spannableText = (SpannableString) text;
                    UnderlineSpan[] spans = spannableText.getSpans(0, text.length(), UnderlineSpan.class);

                    for (UnderlineSpan span : spans) {
                        spannableText.removeSpan(span);
                    }
                } catch (ClassCastException ex) {
                    // text without spans, nothing to remove
                }

                // Set again so the view shows the text after its spans were removed.
                child.setText(text);
                child.setTextColor(ContextCompat.getColor(this, R.color.text_chart));
                child.setAlpha(.3f);
            }
        }
    }

    @OnClick(R.id.profile_mental_button) void onMentalFilterClick() {
        updateSetFilter(ChartHelper.SetFilter.MENTAL);
    }

    @OnClick(R.id.profile_physical_button) void onPhysicalFilterClick() {
        updateSetFilter(ChartHelper.SetFilter.PHYSICAL);
    }

    @OnClick(R.id.profile_emotional_button) void onEmotionalFilterClick() {
        updateSetFilter(ChartHelper.SetFilter.EMOTIONAL);
    }

    @OnClick(R.id.profile_week_button) void onWeekFilterClick() {
        updateTimeFilter(ChartHelper.TimeFilter.WEEK);
    }

    @OnClick(R.id.profile_month_button) void onMonthFilterClick() {
        updateTimeFilter(ChartHelper.TimeFilter.MONTH);
    }

    @OnClick(R.id.profile_year_button) void onYearFilterClick() {
        updateTimeFilter(ChartHelper.TimeFilter.YEAR);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass sees each item first; only items it leaves unhandled reach this switch,
        // and unknown ids return false.
        if (!super.onOptionsItemSelected(item)) {
            switch (item.getItemId()) {
                case R.id.menu_edit:
                    startActivity(Henson.with(this).gotoEditProfileActivity().build());
                    return true;
                case R.id.menu_more:
                    startActivity(Henson.with(this).gotoSettingsActivity().build());
                    return true;
                default:
                    return false;
            }
        }

        return true;
    }

    @Override protected void updateAnswers() {
        // Binds the stored list again, so the view shows whatever its first item now holds.
        loadAskItems(askItems);
    }

    @Override protected boolean isDrawerEnabled() {
        return false;
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_profile;
    }
}
