// Stand-in for the advancedrecyclerview library's RecyclerAdapter: items, click callback and choice modes.
package com.github.stephenvinouze.advancedrecyclerview.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.stephenvinouze.advancedrecyclerview.callbacks.ClickCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subclasses create and bind the item views. The item list is kept by reference. The selection is
 * a set of item positions that survives notifyDataSetChanged and is cleared by setItems and
 * clearItems.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum ChoiceMode {
        NONE, SINGLE_CHOICE, MULTIPLE_CHOICE
    }

    private final Context context;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private List<T> items = new ArrayList<>();
    private ChoiceMode choiceMode = ChoiceMode.NONE;
    private ClickCallback clickCallback;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Null counts as an empty list.
     */
    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops the items without emptying the list the caller handed in.
     */
    public void clearItems() {
        setItems(null);
    }

    public void setChoiceMode(ChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
    }

    public ClickCallback getClickCallback() {
        return clickCallback;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Multiple choice flips the position; otherwise it becomes the only selected one. A negative
     * position does nothing.
     */
    public void toggleItemView(int position) {
        if (position < 0) {
            return;
        }
        if (choiceMode == ChoiceMode.MULTIPLE_CHOICE) {
            if (!selectedPositions.remove(position)) {
                selectedPositions.add(position);
            }
        } else {
            selectedPositions.clear();
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public boolean isItemViewToggled(int position) {
        return selectedPositions.contains(position);
    }

    public void clearSelectedItemViews() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    protected abstract View onCreateItemView(ViewGroup parent, int viewType);

    protected abstract void onBindItemView(View view, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(onCreateItemView(parent, viewType)) {
        };
        holder.itemView.setOnClickListener(view -> onItemClick(view, itemPosition(holder.getBindingAdapterPosition())));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemView(holder.itemView, position);
    }

    /**
     * Maps an adapter position to an item position, or -1 when the row holds no item.
     */
    int itemPosition(int adapterPosition) {
        return adapterPosition;
    }

    private void onItemClick(View view, int position) {
        if (position < 0) {
            return;
        }
        // Single choice moves the selection to the tapped item; multiple choice leaves toggling to
        // the callback.
        if (choiceMode == ChoiceMode.SINGLE_CHOICE) {
            toggleItemView(position);
        }
        if (clickCallback != null) {
            clickCallback.onItemClick(view, position);
        }
    }
}
