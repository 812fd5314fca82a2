// Stand-in for the advancedrecyclerview library's RecyclerSectionAdapter: items grouped under section header rows.
package com.github.stephenvinouze.advancedrecyclerview.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item's section key comes from the provider; sections follow the order in which their key
 * first appears, keys compared with equals. Item positions given to onBindItemView, isItemViewToggled
 * and the click callback are indexes into getItems(); section positions given to
 * onBindSectionItemView are indexes for sectionAt.
 */
public abstract class RecyclerSectionAdapter<S, T> extends RecyclerAdapter<T> {

    public interface SectionProvider<S, T> {
        S sectionOf(T item);
    }

    private static final int SECTION_VIEW_TYPE = -1;

    private final SectionProvider<S, T> sectionProvider;
    private final List<S> sections = new ArrayList<>();
    /**
     * One entry per row: an item position, or -1 - s for the header of section s. Null until
     * rebuilt after a change.
     */
    private List<Integer> rows;

    public RecyclerSectionAdapter(Context context, SectionProvider<S, T> sectionProvider) {
        super(context);
        this.sectionProvider = sectionProvider;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows = null;
            }
        });
    }

    public abstract View onCreateSectionItemView(ViewGroup parent, int viewType);

    public abstract void onBindSectionItemView(View sectionView, int sectionPosition);

    public S sectionAt(int sectionPosition) {
        rows();
        return sections.get(sectionPosition);
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows().get(position) < 0 ? SECTION_VIEW_TYPE : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_VIEW_TYPE) {
            return new RecyclerView.ViewHolder(onCreateSectionItemView(parent, viewType)) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = rows().get(position);
        if (row < 0) {
            onBindSectionItemView(holder.itemView, -1 - row);
        } else {
            onBindItemView(holder.itemView, row);
        }
    }

    @Override
    int itemPosition(int adapterPosition) {
        return adapterPosition < 0 ? -1 : Math.max(rows().get(adapterPosition), -1);
    }

    private List<Integer> rows() {
        if (rows == null) {
            sections.clear();
            List<List<Integer>> sectionItems = new ArrayList<>();
            List<T> items = getItems();
            for (int i = 0; i < items.size(); i++) {
                S section = sectionProvider.sectionOf(items.get(i));
                int index = sections.indexOf(section);
                if (index < 0) {
                    index = sections.size();
                    sections.add(section);
                    sectionItems.add(new ArrayList<>());
                }
                sectionItems.get(index).add(i);
            }
            rows = new ArrayList<>();
            for (int s = 0; s < sections.size(); s++) {
                rows.add(-1 - s);
                rows.addAll(sectionItems.get(s));
            }
        }
        return rows;
    }
}
