/*
 * Stand-in for the messenger's BaseFragment: one screen in the fragment stack (ActionBarLayout).
 * The stack calls onFragmentCreate, gives the screen a fresh ActionBar and asks createView for
 * its content; it calls onFragmentDestroy when the screen is closed. Dialogs shown through
 * showDialog are remembered, and their dismissal is reported to onDialogDismiss.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.telegram.messenger.UserConfig;

public class BaseFragment {

    protected View fragmentView;
    protected ActionBarLayout parentLayout;
    protected ActionBar actionBar;
    protected int currentAccount = UserConfig.selectedAccount;
    protected Bundle arguments;

    /** The dialog last shown through showDialog, until it is dismissed. */
    private Dialog visibleDialog;

    /** The view the stack shows for this screen: the action bar above fragmentView. */
    View pageView;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    /** Builds the screen's content; the stack calls it when the screen is shown or rebuilt. */
    public View createView(Context context) {
        return null;
    }

    /** Called before the screen is shown; returning false keeps it off the stack. */
    public boolean onFragmentCreate() {
        return true;
    }

    /** Called once the screen has left the stack. Closes a dialog it still shows. */
    public void onFragmentDestroy() {
        if (visibleDialog != null) {
            Dialog dialog = visibleDialog;
            visibleDialog = null;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    /** Receives the hosting activity's results while this screen is on top. */
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
    }

    /** Puts the given screen on top of the stack this screen is in. */
    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    /** Closes this screen: the one below it shows again when it was on top. */
    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.removeFragmentFromStack(this);
        }
    }

    /**
     * Shows the dialog and remembers it; when it is dismissed, onDialogDismiss receives it. A dialog
     * still showing from an earlier call is dismissed first. Returns the dialog, or null when there
     * is no activity to show it in.
     */
    public Dialog showDialog(Dialog dialog) {
        if (dialog == null) {
            return null;
        }
        Activity activity = getParentActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (visibleDialog != null && visibleDialog != dialog) {
            visibleDialog.dismiss();
        }
        visibleDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (visibleDialog == d) {
                    visibleDialog = null;
                }
                onDialogDismiss((Dialog) d);
            }
        });
        dialog.show();
        return dialog;
    }

    /** Called when a dialog shown through showDialog has been dismissed. */
    public void onDialogDismiss(Dialog dialog) {
    }

    /** The activity hosting the stack, or null while the screen is in none. */
    public Activity getParentActivity() {
        return parentLayout != null ? parentLayout.getParentActivity() : null;
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }
}
