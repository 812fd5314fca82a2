/*
 * Shows one program's details and its session list. onCreate injects programId, looks the program
 * up, then fills the texts, images and RecyclerView from it, so injection must come first. On
 * phones the toolbar title starts transparent and fades in as the scroll view moves past the
 * header; on tablets it is white at once. Download events refresh the list, and tapping the coach
 * avatar or name opens the coach URL.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;
import com.bradano.mindful.R;
import com.bradano.mindful.adapters.ProgramSessionListAdapter;
import com.bradano.mindful.events.DownloadStatusChangedEvent;
import com.bradano.mindful.helpers.ImageHelper;
import com.bradano.mindful.helpers.ProgramHelper;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.models.Program;

public class ProgramActivity extends AbstractDrawerActivity {

    @BindView(R.id.program_thumbnail)
    ImageView thumbnail;

    @BindView(R.id.program_title)
    TextView title;

    @BindView(R.id.program_subtitle)
    TextView subTitle;

    @BindView(R.id.program_coach_avatar)
    ImageView coachAvatar;

    @BindView(R.id.program_coach_name)
    TextView coachName;

    @BindView(R.id.program_coach_desc)
    TextView coachDesc;

    @BindView(R.id.program_recycler)
    RecyclerView recycler;

    @BindView(R.id.program_scroll)
    @Nullable
    NestedScrollView scrollView;

    @BindView(R.id.program_header)
    View header;

    public String programId;

    private Program program;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills programId from the launch extras; it must run before the lookup below, and a
        // missing extra throws here.
        Dart.inject(this);

        // Kept in a field because onCoachClick reads it later; if the lookup returned null, the
        // next line would throw NullPointerException.
        program = ProgramHelper.get(programId);

        toolbar.setTitle(program.title);
        title.setText(program.title);
        subTitle.setText(program.subtitle);
        coachName.setText(getString(R.string.program_author, program.coach.name));
        coachDesc.setText(program.desc);

        // A non-null path from DownloadManager takes priority over the program's own icon and
        // coach image below.
        final String programImage = DownloadManager.getInstance(this).getProgramImage(program.uuid);
        final String programsCoach = DownloadManager.getInstance(this).getProgramsCoach(program.uuid);

        ImageHelper.loadImage(this, thumbnail, programImage == null ? program.icon : programImage);
        ImageHelper.loadCircleImage(this, coachAvatar, programsCoach == null ? program.coach.image : programsCoach);

        if (isTablet) {
            toolbar.setTitleTextColor(Color.WHITE);
        } else {
            toolbar.setTitleTextColor(Color.TRANSPARENT);

            if (scrollView != null) {
                // Fade the toolbar in as the header scrolls out of view
                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        int headerHeight = header.getHeight();
                        // Scroll offset as a fraction of header height, clamped to 0..1: with a
                        // 400px header, scrollY 100 gives 0.25 and scrollY 600 gives 1.
                        float position = Math.min((float) Math.abs(scrollY) / headerHeight, 1);
                        position = Math.max(position, 0);

                        applyAlphaToToolbar(position);

                        // The toolbar background and title share the same fraction: 0.25 gives
                        // alpha round(63.75) = 64, a quarter-opaque white title.
                        int grayScale = Math.round(255 * position);
                        int textColor = Color.argb(grayScale, 255, 255, 255);

                        toolbar.setTitleTextColor(textColor);
                    }
                });
            }
        }

        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Auto-measure lets the list size itself to its content inside the outer scroll view.
        lm.setAutoMeasureEnabled(true);
        recycler.setLayoutManager(lm);

        ProgramSessionListAdapter adapter = new ProgramSessionListAdapter(this);
        adapter.setItems(program.getMySessions());
        recycler.setAdapter(adapter);
        // With nested scrolling off, the outer NestedScrollView does the scrolling and the list
        // moves as part of the page.
        recycler.setNestedScrollingEnabled(false);
        recycler.hasNestedScrollingParent();
    }

    @Override
    protected String getToolbarTitle() {
        // Null here because the toolbar title is set directly from the program in onCreate.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_program;
    }

    @OnClick({R.id.program_coach_avatar, R.id.program_coach_name})
    void onCoachClick() {
        // A null or unparsable coach URL, or no app able to view it, is only logged, so the tap
        // does nothing.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(program.coach.url));
            startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDownloadUpdate(DownloadStatusChangedEvent event) {
        super.onDownloadUpdate(event);
        // Rebinds every session row so each shows its new download state.
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        // Translucent only on phones, where the toolbar fades in over the header.
        return !isTablet;
    }
}
