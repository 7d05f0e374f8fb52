/*
 * Supplies Telegram dialogs to a RecyclerListView, choosing the source list by an integer type
 * given to the constructor. Most types read a list from the current account's MessagesController;
 * others build a new Dialogs instance, filter through HiddenDialogCache or read DialogHolder. The
 * list is fetched again on every call, so counts and items always reflect what the source holds at
 * that moment. While the controller has not reached the end of the dialogs, one extra row of view
 * type 1 follows the last dialog. That row is drawn as a PushDialogCell but is neither enabled nor
 * bound.
 */
package com.tools.cat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tools.DialogHolder;
import com.tools.tabs.HiddenDialogCache;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.support.widget.RecyclerView;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.PushDialogCell;
import org.telegram.ui.Cells.SecurityDialogCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Dialogs;

public class DialogAdapter extends RecyclerListView.SelectionAdapter {

    // which dialog list this adapter shows
    private int listType;
    private Context context;
    // the account whose MessagesController lists are shown
    private int currentAccount = UserConfig.selectedAccount;
    // the last computed item count
    private int itemCount;
    /**
     * Dialog id to highlight when listType is 0 on a tablet. It is set through setSelectedId and
     * compared in onBindViewHolder.
     */
    private long selectedId;


    public DialogAdapter(Context context, int type) {
        this.context = context;
        listType = type;
    }

    /**
     * Maps listType to a source list. Types 0 and 5 return the same groups list, and types 1 and 2
     * each build a new Dialogs list. Type 11, or any other value not listed, returns null.
     */
    private ArrayList<TLRPC.TL_dialog> getDialogs() {


        if (listType == 0) {
            return MessagesController.getInstance(currentAccount).dialogsGroups;
        } else if (listType == 1) {
            return new Dialogs().getDialogs();
        } else if (listType == 2) {
            return new Dialogs().getDialogs();
        } else if (listType == 3) {
            return MessagesController.getInstance(currentAccount).dialogsAll;
        } else if (listType == 4) {
            return MessagesController.getInstance(currentAccount).dialogsUsers;
        } else if (listType == 5) {
            return MessagesController.getInstance(currentAccount).dialogsGroups;
        } else if (listType == 6) {
            return MessagesController.getInstance(currentAccount).dialogsMegaGroups;
        } else if (listType == 7) {
            return MessagesController.getInstance(currentAccount).dialogsChannels;
        } else if (listType == 8) {
            return MessagesController.getInstance(currentAccount).dialogsBots;
        } else if (listType == 9) {
            return MessagesController.getInstance(currentAccount).dialogsFavs;
        } else if (listType == 10) {
            return MessagesController.getInstance(currentAccount).dialogsPosh;
        } else if (listType == 12) {
            return HiddenDialogCache.filterDialogs(MessagesController.getInstance(currentAccount).dialogs, true);
        } else if (listType == 13) {
            return DialogHolder.dialogs;

        }
        return null;
    }

    public TLRPC.TL_dialog getDialog(int position) {
        ArrayList<TLRPC.TL_dialog> arrayList = getDialogs();
        // Any position outside the list gives null, including the trailing loading row.
        if (position >= 0 && position < arrayList.size()) {
            return arrayList.get(position);
        }
        return null;
    }

    public void setSelectedId(long id) {
        selectedId = id;
    }

    /**
     * Java reads itemCount before getItemCount() runs, so the stored count is compared with a
     * fresh one, and the call also saves the fresh count. A count of exactly 1 always reports a
     * change.
     */
    public boolean isCountChanged() {
        return itemCount != getItemCount() || itemCount == 1;
    }

    @Override
    public int getItemCount() {
        int count = getDialogs().size();
        // While the first load is still running and no dialogs are cached, no rows are shown at
        // all, not even the loading row. In that case itemCount keeps its old value.
        if (count == 0 && MessagesController.getInstance(currentAccount).loadingDialogs) {
            return 0;
        }
        // For example, 20 dialogs with more still to fetch give a count of 21, and position 20 is
        // the loading row.
        if (!MessagesController.getInstance(currentAccount).dialogsEndReached) {
            count++;
        }
        itemCount = count;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last dialog is type 1. Once dialogsEndReached is set,
        // that position lies beyond getItemCount, so no type-1 row appears.
        if (position == getDialogs().size()) {
            return 1;
        }
        return 0;
    }


    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() != 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {

            case 0: {
                PushDialogCell cell = (PushDialogCell) holder.itemView;
                // Every row except the last counted one gets a separator. While more dialogs
                // remain, that last row is the loading row.
                cell.useSeparator = (position != getItemCount() - 1);
                TLRPC.TL_dialog dialog = getDialog(position);
                // The highlight is updated only for list type 0 on tablets. Elsewhere the cell
                // keeps whatever selected state it already had.
                if (listType == 0 && AndroidUtilities.isTablet()) {
                    cell.setDialogSelected(dialog.id == selectedId);
                }
                cell.setDialog(dialog, position, listType);
                break;
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Both view types get the same cell class; type 1 differs only in being disabled and never
        // bound. Any other view type leaves view null.
        switch (viewType) {
            case 0:
                view = new PushDialogCell(context, false);
                break;
            case 1:
                view = new PushDialogCell(context, false);
                break;


        }
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only views that are SecurityDialogCell instances re-check their dialog index when they
        // are attached.
        if (holder.itemView instanceof SecurityDialogCell) {
            ((SecurityDialogCell) holder.itemView).checkCurrentDialogIndex();
        }
    }
}
