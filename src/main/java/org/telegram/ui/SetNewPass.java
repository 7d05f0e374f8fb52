/*
 * A BaseFragment screen with a back button in its action bar and a vertical layout inside a
 * FrameLayout. The layout holds a masked single-line password field and an OK row beneath it. A
 * tap on the row runs savePassword, which reads the field, checks it and either shows a toast or
 * stores the text and closes the fragment.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tools.filter.Settings2;

import iv.nile.com.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.TextSettingsCell;

/**
 * Enter a new password: a password box and a save row below it. Saving an empty box only shows
 * the "enter your password" toast; otherwise the text is stored with Settings2.setPass exactly as
 * typed and the screen closes.
 */
public class SetNewPass extends BaseFragment {

    private EditText passwordField;

    public SetNewPass(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("SetNewPassword", R.string.SetNewPassword));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled, so every other item id is ignored. With the back image
                // set above, a tap on back closes the screen unsaved.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // The view is kept in fragmentView as well as returned, as BaseFragment expects.
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.addView(linearLayout);
        // Adding a child without params gives it FrameLayout's own LayoutParams, so this cast
        // holds. The width and height are then widened to fill the frame horizontally.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        linearLayout.setLayoutParams(layoutParams);

        passwordField = new EditText(context);
        // The password variation must be combined with TYPE_CLASS_TEXT to take effect. It hides
        // the typed characters.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setSingleLine(true);
        passwordField.setHint(LocaleController.getString("Pleaseenteryourpassword", R.string.Pleaseenteryourpassword));
        // Ten dp truncated to whole pixels: at density 3 this is 30 px on each side.
        int p = (int) (10 * context.getResources().getDisplayMetrics().density);
        passwordField.setPadding(p, p, p, p);
        linearLayout.addView(passwordField, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextSettingsCell saveCell = new TextSettingsCell(context);
        // Passing a null value shows only the label. Passing false leaves out the divider under
        // the row.
        saveCell.setTextAndValue(LocaleController.getString("OK", R.string.OK), null, false);
        saveCell.setClickable(true);
        saveCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePassword();
            }
        });
        linearLayout.addView(saveCell, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return fragmentView;
    }

    private void savePassword() {
        // The text is not trimmed, so an entry of only spaces passes the check below and is
        // stored.
        String text = passwordField.getText().toString();
        // Same test as the password dialog in TaleSettingsActivity: only a truly empty entry is
        // refused.
        if (text.equals("")) {
            // The toast needs the hosting activity as its context. The screen stays open so the
            // user can try again.
            Toast.makeText(getParentActivity(), R.string.Pleaseenteryourpassword, Toast.LENGTH_SHORT).show();
            return;
        }
        Settings2.setPass(text);
        // The fragment closes only after the password is stored. An empty entry returns above
        // without reaching here.
        finishFragment();
    }
}
