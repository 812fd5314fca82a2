/*
 * Wires TopicView's image, title and subtitle fields to the views with matching ids, requiring
 * each to exist and to have the declared type, with the image as a RoundedImageView. unbind
 * releases the target and nulls the fields; a second call throws IllegalStateException because the
 * target reference is already cleared.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.cards.RoundedImageView;

public class TopicView_ViewBinding implements Unbinder {
  private TopicView target;

  public TopicView_ViewBinding(TopicView target) {
    this(target, target);
  }

  public TopicView_ViewBinding(TopicView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'imageView'", RoundedImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.topic_subtitle, "field 'subtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.subtitleView = null;
  }
}
