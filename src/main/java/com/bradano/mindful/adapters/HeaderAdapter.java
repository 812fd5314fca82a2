/*
 * Generic list adapter holding at most one header item at index 0 followed by row items, each
 * wrapped in a HeaderAdapterItem tagged HEADER or ROW. Subclasses supply creation and binding of
 * header and row views, clicks are unwrapped and sent to a HeaderClickCallback as the header or
 * row value, and toggleRowItemView shifts row positions past the header. setRowItems keeps any
 * header and refreshes the list, while setHeader does not notify, so its change appears only after
 * a later refresh such as setRowItems.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.github.stephenvinouze.advancedrecyclerview.callbacks.ClickCallback;

import java.util.List;

public abstract class HeaderAdapter<HEADER_T, ROW_T> extends RecyclerAdapter<HeaderAdapter.HeaderAdapterItem> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;
    private HeaderClickCallback<HEADER_T, ROW_T> callback;


    protected HeaderAdapter(Context context) {
        super(context);
        // Single choice lets toggleRowItemView keep at most one row selected.
        this.setChoiceMode(ChoiceMode.SINGLE_CHOICE);
        super.setClickCallback(new ClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a callback clicks are ignored; the item is read from the current list,
                // so a header position yields the header value.
                if (callback != null) {
                    HeaderAdapterItem item = (HeaderAdapterItem) getItems().get(position);
                    if (item.type == Type.HEADER) {
                        callback.onHeaderClick(item.header);
                    }
                    else {
                        callback.onRowClick(item.row);
                    }
                }
            }
        });
    }

    public void toggleRowItemView(int position) {
        // Row indices exclude the header: with a header, row 2 is list item 3.
        if (getItems().size() > 0 && getItems().get(0).type == Type.HEADER)
            toggleItemView(position + 1);
        else
            toggleItemView(position);
    }

    public void setHeaderClickCallBack(HeaderClickCallback<HEADER_T, ROW_T> callback) {
        this.callback = callback;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderView(parent);

            case TYPE_ROW:
                return onCreateRowView(parent);

            default:
                throw new IllegalStateException("Unknown viewType");
        }
    }

    @Override
    protected void onBindItemView(View view, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                // Header views are set disabled before the subclass binds them.
                view.setEnabled(false);
                onBindHeader(view, position, ((HeaderAdapterItem) getItems().get(position)).header);
                break;

            case TYPE_ROW:
                onBindRow(view, position, ((HeaderAdapterItem) getItems().get(position)).row);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        HeaderAdapterItem item = (HeaderAdapterItem) getItems().get(position);
        switch (item.type) {
            case HEADER:
                return TYPE_HEADER;

            case ROW:
                return TYPE_ROW;

            default:
                throw new IllegalStateException("Unknown type");
        }
    }

    protected abstract View onCreateHeaderView(ViewGroup parent);

    protected abstract void onBindHeader(View view, int position, HEADER_T header);

    protected abstract View onCreateRowView(ViewGroup parent);

    protected abstract void onBindRow(View view, int position, ROW_T row);

    public void setHeader(HEADER_T header) {
        HeaderAdapterItem item = new HeaderAdapterItem();
        item.type = Type.HEADER;
        item.header = header;
        // Replaces an existing header instead of stacking a second one, keeping the single-header
        // rule.
        if (getItems().size() > 0 && getItems().get(0).type == Type.HEADER) {
            getItems().set(0, item);
        }
        else {
            // Inserts without notifying the adapter.
            getItems().add(0, item);
        }
    }

    public final void setRowItems(List<ROW_T> rows) {
        HeaderAdapterItem header = null;
        // Only index 0 can be a header, so checking it is enough to preserve the header.
        if (getItems().size() > 0 && getItems().get(0).type == Type.HEADER) {
            // Keep the existing header
            header = (HeaderAdapterItem) getItems().get(0);
        }
        getItems().clear();
        if (header != null) getItems().add(header);
        // Rows are wrapped in input order; an empty list leaves just the header, if any.
        for (ROW_T row : rows) {
            HeaderAdapterItem item = new HeaderAdapterItem();
            item.type = Type.ROW;
            item.row = row;
            getItems().add(item);
        }
        this.notifyDataSetChanged();
    }

    public enum Type {
        HEADER,
        ROW
    }

    /**
     * Exactly one of header or row is meaningful, as chosen by type; the other stays null.
     */
    class HeaderAdapterItem {

        HEADER_T header;
        ROW_T row;
        Type type;
    }

    /**
     * Receives the unwrapped header or row value of a clicked item.
     */
    public static abstract class HeaderClickCallback<HEADER_T, ROW_T> {
        public abstract void onHeaderClick(HEADER_T h);
        public abstract void onRowClick(ROW_T r);
    }
}
