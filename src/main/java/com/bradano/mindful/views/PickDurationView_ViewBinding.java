/*
 * Binds PickDurationView's four duration TextViews to the layout and routes their clicks to its
 * onFiveClick, onTenClick, onFifteenClick and onTwentyClick methods. For each view, the
 * constructor looks it up, checks that it is a TextView and stores it in the target's field. It
 * also keeps its own reference to the view so that unbind can detach the listener. unbind reverses
 * all of this and can succeed only once per binding.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class PickDurationView_ViewBinding implements Unbinder {

    private PickDurationView target;

    private View fiveClickView;
    private View tenClickView;
    private View fifteenClickView;
    private View twentyClickView;

    /**
     * Uses the target itself as the root that is searched for the child views.
     */
    public PickDurationView_ViewBinding(PickDurationView view) {
        this(view, view);
    }

    public PickDurationView_ViewBinding(final PickDurationView target, View view) {

        this.target = target;

        // findRequiredView throws an IllegalStateException naming the field and method when the id
        // is absent, and castView does the same when the view is not a TextView.
        View viewFive = Utils.findRequiredView(view, R.id.pick_duration_five, "field 'five' and method 'onFiveClick'");
        target.five = Utils.castView(viewFive, R.id.pick_duration_five, "field 'five'", TextView.class);
        fiveClickView = viewFive;
        // DebouncingOnClickListener ignores clicks that arrive before the reset posted by the
        // previous click has run, so a quick double tap calls onFiveClick once.
        viewFive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFiveClick();
            }
        });

        View viewTen = Utils.findRequiredView(view, R.id.pick_duration_ten, "field 'ten' and method 'onTenClick'");
        target.ten = Utils.castView(viewTen, R.id.pick_duration_ten, "field 'ten'", TextView.class);
        tenClickView = viewTen;
        viewTen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTenClick();
            }
        });

        View viewFifteen = Utils.findRequiredView(view, R.id.pick_duration_fifteen, "field 'fifteen' and method 'onFifteenClick'");
        target.fifteen = Utils.castView(viewFifteen, R.id.pick_duration_fifteen, "field 'fifteen'", TextView.class);
        fifteenClickView = viewFifteen;
        viewFifteen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFifteenClick();
            }
        });

        View viewTwenty = Utils.findRequiredView(view, R.id.pick_duration_twenty, "field 'twenty' and method 'onTwentyClick'");
        target.twenty = Utils.castView(viewTwenty, R.id.pick_duration_twenty, "field 'twenty'", TextView.class);
        twentyClickView = viewTwenty;
        viewTwenty.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTwentyClick();
            }
        });
    }

    @Override
    public void unbind() {
        PickDurationView target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.five = null;
        target.ten = null;
        target.fifteen = null;
        target.twenty = null;

        // The kept view references let the listeners be detached after the target's fields are
        // nulled, so the views stop holding the target through them.
        fiveClickView.setOnClickListener(null);
        fiveClickView = null;
        tenClickView.setOnClickListener(null);
        tenClickView = null;
        fifteenClickView.setOnClickListener(null);
        fifteenClickView = null;
        twentyClickView.setOnClickListener(null);
        twentyClickView = null;
    }
}
