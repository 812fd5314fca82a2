/*
 * Displays a topic or program as a rounded image with a title and subtitle, at a fixed width. The
 * constructor sets the width and side padding, inflates the layout into itself and binds the
 * children. bind then fills them; Program instances may use a downloaded image and show their own
 * subtitle.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.models.Program;
import com.bradano.mindful.views.cards.RoundedImageView;

public class TopicView extends RelativeLayout {

    @BindView(R.id.topic_image) RoundedImageView imageView;
    @BindView(R.id.topic_title) TextView titleView;
    @BindView(R.id.topic_subtitle) TextView subtitleView;

    public TopicView(Context context) {
        this(context, null);
    }

    public TopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = getResources().getDimensionPixelSize(R.dimen.small_padding);

        // Width comes from the topic_image_width dimension while height wraps the content; the
        // padding that follows applies to left and right only.
        setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.topic_image_width), ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(padding, 0, padding, 0);

        LayoutInflater.from(context).inflate(R.layout.view_topic, this, true);
        ButterKnife.bind(this, this);
    }

    public void bind(AbstractTopicProgram topicProgram) {
        boolean isProgram = topicProgram instanceof Program;

        // Only programs are looked up in DownloadManager by uuid; a null result, or any
        // non-program, falls back to the icon field.
        String image = isProgram ? DownloadManager.getInstance(getContext()).getProgramImage(topicProgram.uuid) : null;

        imageView.setImageURI(image == null ? topicProgram.icon : image);
        titleView.setText(topicProgram.title);
        // For non-programs the session count both picks the plural form and fills the format
        // argument.
        subtitleView.setText(isProgram ? ((Program)topicProgram).subtitle : getResources().getQuantityString(R.plurals.topic_session_count, topicProgram.sessionCount, topicProgram.sessionCount));
    }
}
