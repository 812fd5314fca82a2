/*
 * Wires AskItemView's title, answer list and single-question fields to their views, and forwards
 * taps on the single-question view to onSingleQuestionClick; unbind undoes both.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class AskItemView_ViewBinding implements Unbinder {
  private AskItemView target;

  /**
   * Holds the clickable single-question view so unbind can remove its listener after the target's
   * field has been cleared.
   */
  private View view7f080048;

  @UiThread
  public AskItemView_ViewBinding(AskItemView target) {
    this(target, target);
  }

  @UiThread
  public AskItemView_ViewBinding(final AskItemView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.ask_title, "field 'title'", TextView.class);
    target.answerContainer = Utils.findRequiredViewAsType(source, R.id.ask_answer_container, "field 'answerContainer'", RecyclerView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    View view = Utils.findRequiredView(source, R.id.ask_single_question, "field 'singleQuestion' and method 'onSingleQuestionClick'");
    target.singleQuestion = Utils.castView(view, R.id.ask_single_question, "field 'singleQuestion'", TextView.class);
    view7f080048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSingleQuestionClick();
      }
    });
  }

  @Override
  public void unbind() {
    AskItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.answerContainer = null;
    target.singleQuestion = null;

    // Dropping the listener stops it from calling back into the target, which the anonymous class
    // still references.
    view7f080048.setOnClickListener(null);
    view7f080048 = null;
  }
}
