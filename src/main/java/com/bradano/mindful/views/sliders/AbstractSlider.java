/*
 * Base layout for the home sliders. It inflates a title, an "all" button and a recycler view into
 * itself, binds them to the protected fields and sets the list to scroll horizontally. Subclasses
 * run this constructor first and then set the title, button and adapter.
 */
package com.bradano.mindful.views.sliders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;

public abstract class AbstractSlider extends RelativeLayout {

	@BindView(R.id.slider_title)
	protected TextView titleView;

	@BindView(R.id.slider_all_button)
	protected TextView buttonView;

	@BindView(R.id.slider_recycler_view)
	protected RecyclerView recyclerView;

	// region Constructors

	public AbstractSlider(Context context) {
		this(context, null);
	}

	public AbstractSlider(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.view_slider, this, true);
		// Binding has to follow inflation, because the fields are looked up among the inflated
		// children. Subclass constructors rely on the fields being non-null.
		ButterKnife.bind(this, this);

		recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
		// Tells the recycler view that item changes never change its own size.
		recyclerView.setHasFixedSize(true);
	}

	// endregion Constructors
}
