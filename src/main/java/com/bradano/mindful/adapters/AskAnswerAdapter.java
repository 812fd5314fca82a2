/*
 * Shows an optional question followed by answers in one list: a non-null question is stored as
 * item 0 and gets the question layout, and every other item gets the answer layout. Binding only
 * sets text, so both layouts must inflate to a TextView root.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.mindful.R;

import java.util.List;

public class AskAnswerAdapter extends RecyclerAdapter<String> {
    private static final int QUESTION_VIEW = 0;
    private static final int ANSWER_VIEW = 1;

    private String question;

    public AskAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case QUESTION_VIEW:
                return LayoutInflater.from(getContext()).inflate(R.layout.view_question, parent, false);

            case ANSWER_VIEW:
                return LayoutInflater.from(getContext()).inflate(R.layout.view_answer, parent, false);

            default:
                throw new IllegalStateException("Unknown viewtype" + viewType);
        }
    }

    @Override
    protected void onBindItemView(View view, int position) {
        // Cast fails if either layout's root is not a TextView.
        TextView textView = (TextView) view;
        textView.setText(getItems().get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // With question Q and answers A and B, positions 0, 1, 2 yield QUESTION, ANSWER, ANSWER;
        // with a null question all positions are answers.
        if (question != null && position == 0)
            return QUESTION_VIEW;
        else
            return ANSWER_VIEW;
    }

    public void setData(String question, List<String> answers) {
        // Kept so getItemViewType knows whether item 0 is the question.
        this.question = question;

        getItems().clear();
        if (question != null)
            getItems().add(0, question);
        // Answers must be non-null; an empty list leaves only the question, if any.
        getItems().addAll(answers);

        notifyDataSetChanged();
    }
}
