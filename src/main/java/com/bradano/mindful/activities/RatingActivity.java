/*
 * Asks the user to rate the app. Each creation records that the prompt was shown. The like button
 * opens the store listing, and the underlined link runs the contact setting; both mark the app as
 * rated and close the screen. Closing through the toolbar home button calls
 * MarkPreferences.resetFinishedSessions instead.
 */
package com.bradano.mindful.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.SettingsHelper;
import com.bradano.mindful.models.settings.Setting;
import com.bradano.mindful.preferences.MarkPreferences;
import com.bradano.mindful.views.shapes.RoundedButtonShapeView;

public class RatingActivity extends AbstractDrawerActivity {

    @BindView(R.id.rating_remark_link)
    TextView remarkLink;

    @BindView(R.id.rating_like_button)
    RoundedButtonShapeView likeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swaps the up arrow for a close icon; its press is handled in onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ico_close_dark);

        String link = getString(R.string.mark_application_dont_mark);
        SpannableString content = new SpannableString(link);
        // The underline spans the whole string, 0 to length, so the text reads as a link.
        content.setSpan(new UnderlineSpan(), 0, link.length(), 0);
        remarkLink.setText(content);

        // Runs on every creation, including recreation after a rotation.
        MarkPreferences.setMarkShowed(this);
    }

    @OnClick(R.id.rating_remark_link)
    void onRemark() {
        MarkPreferences.setAppMarked(this);
        SettingsHelper.handleSetting(this, Setting.CONTACT_ROW);
        finish();
    }

    @OnClick(R.id.rating_like_button)
    void onLike() {
        MarkPreferences.setAppMarked(this);
        goToMarket();
        finish();
    }

    private void goToMarket() {
        // Tries the store app's market scheme first; when no app handles it,
        // ActivityNotFoundException triggers the web listing below.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK with NEW_DOCUMENT
        // open it in its own task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    protected boolean isPopup() {
        // Shown as a popup on tablets only.
        return isTablet;
    }

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Only the toolbar close button reaches this branch; the system back press does not
            // pass through onOptionsItemSelected.
            MarkPreferences.resetFinishedSessions(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_rating;
    }
}
