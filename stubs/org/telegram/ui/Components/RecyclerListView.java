/*
 * Stand-in for the messenger's RecyclerListView: its RecyclerView, with the adapter base class
 * that says which rows can be tapped (SelectionAdapter) and a plain view holder (Holder).
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.telegram.messenger.support.widget.RecyclerView;

public class RecyclerListView extends RecyclerView {

    /** An adapter whose rows say whether they can be tapped. */
    @SuppressWarnings("rawtypes")
    public abstract static class SelectionAdapter extends RecyclerView.Adapter {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);
    }

    /** A view holder that only holds its row's view. */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public RecyclerListView(Context context) {
        super(context);
    }

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
