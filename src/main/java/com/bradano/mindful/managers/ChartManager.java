/*
 * Turns an assessment group into x-axis dates and three parallel series of chart entries, one each
 * for mental, physical and emotional scores. loadData picks the weekly, monthly or yearly list,
 * clears the four lists and refills them, and the getters hand out those same list objects. Each
 * filled series starts and ends with a zero-valued margin point. Between them sits one point per
 * period step from the first to the last assessment date. The assessment field remembers the last
 * matched assessment and keeps it between calls.
 */
package com.bradano.mindful.managers;

import com.github.mikephil.charting.data.Entry;
import com.bradano.mindful.helpers.ChartHelper;
import com.bradano.mindful.models.assessments.Assessment;
import com.bradano.mindful.models.assessments.AssessmentGroup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ChartManager {

    /**
     * Days an empty weekly slot must lie from a neighbouring assessment before it is drawn as a
     * zero point rather than left as a gap.
     */
    private static final int SKIPPING_THRESHOLD = 7;

    private final List<DateTime> dates = new ArrayList<>();
    private final List<Entry> mentalEntries = new ArrayList<>();
    private final List<Entry> physicalEntries = new ArrayList<>();
    private final List<Entry> emotionalEntries = new ArrayList<>();

    private Assessment assessment;

    public ChartManager() {
    }

    public List<DateTime> getDates() {
        return dates;
    }

    public List<Entry> getMentalEntries() {
        return mentalEntries;
    }

    public List<Entry> getPhysicalEntries() {
        return physicalEntries;
    }

    public List<Entry> getEmotionalEntries() {
        return emotionalEntries;
    }

    /**
     * Takes the first and last items as the earliest and latest dates, so data must be in date
     * order. With a null group or an empty list, all four lists are left empty.
     */
    public void loadData(AssessmentGroup group, ChartHelper.TimeFilter timeFilter) {
        dates.clear();
        mentalEntries.clear();
        physicalEntries.clear();
        emotionalEntries.clear();

        List<Assessment> data = null;

        switch (timeFilter) {
            case WEEK:
                data = group != null ? group.weekly : null;
                break;
            case MONTH:
                data = group != null ? group.monthly : null;
                break;
            case YEAR:
                data = group != null ? group.yearly : null;
                break;
        }

        if (data != null && !data.isEmpty()) {
            DateTime minDate = new DateTime(data.get(0).date);
            DateTime maxDate = new DateTime(data.get(data.size() - 1).date);

            // Index 0 is a margin one period before the first assessment, with zero values.
            DateTime marginStartDate = ChartHelper.getPreviousDate(minDate, timeFilter);
            dates.add(marginStartDate);
            addEntries(0, null);

            DateTime currentDate;
            // A single date yields three points: margin at x 0, the assessment at x 1, margin end
            // at x 2.
            if (minDate.isEqual(maxDate)) {
                currentDate = minDate;

                dates.add(currentDate);
                addEntries(1, data.get(0));
            } else {
                currentDate = minDate;

                int i = 1;
                // Populate dates and PRMs for each XAxis' label
                while (currentDate.isBefore(maxDate) || currentDate.isEqual(maxDate)) {
                    Assessment currentAssessment = null;
                    for (Assessment a : data) {
                        if (new DateTime(a.date).isEqual(currentDate)) {
                            currentAssessment = a;
                            break;
                        }
                    }

                    boolean didSkipPeriod = false;
                    // Only weekly data can leave gaps. An empty day stays a gap unless it is at
                    // least seven days after the last matched assessment or seven days before the
                    // next one in the list. Example: previous on day 1, next on day 4, empty day 2
                    // gives no entry. With no earlier match, or no later item, it stays a gap. If
                    // the remembered assessment comes from an earlier call and is not in this
                    // list, indexOf gives -1 and the first item is used as the next one.
                    if (currentAssessment == null && timeFilter == ChartHelper.TimeFilter.WEEK) {
                        didSkipPeriod = true;
                        if (assessment != null) {
                            try {
                                Assessment nextAssessment = data.get(data.indexOf(assessment) + 1);
                                if (!currentDate.minusDays(SKIPPING_THRESHOLD).isBefore(new DateTime(assessment.date)) || !currentDate.plusDays(SKIPPING_THRESHOLD).isAfter(new DateTime(nextAssessment.date))) {
                                    didSkipPeriod = false;
                                }
                            } catch (IndexOutOfBoundsException e) {
                            }
                        }
                    }

                    // The date is added even for a gap, so the dates list and the x values (i)
                    // stay aligned. Entry lists can therefore be shorter than dates.
                    dates.add(currentDate);
                    if (!didSkipPeriod) {
                        addEntries(i, currentAssessment);
                    }
                    i++;

                    currentDate = ChartHelper.getNextDate(currentDate, timeFilter);

                    if (currentAssessment != null) {
                        assessment = currentAssessment;
                    }
                }
            }

            // Margin end
            DateTime marginEndDate = ChartHelper.getNextDate(dates.get(dates.size() - 1), timeFilter);
            dates.add(marginEndDate);
            addEntries(dates.size() - 1, null);
        }
    }

    /**
     * A null assessment gives zero for all three series at x index.
     */
    private void addEntries(int index, Assessment assessment) {
        mentalEntries.add(new Entry(index, assessment != null ? assessment.mental : 0));
        physicalEntries.add(new Entry(index, assessment != null ? assessment.physical : 0));
        emotionalEntries.add(new Entry(index, assessment != null ? assessment.emotional : 0));
    }
}
