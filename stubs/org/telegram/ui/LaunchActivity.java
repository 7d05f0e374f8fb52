/*
 * Stand-in for the messenger's main activity, the app's launcher. It holds the stack of screens
 * (ActionBarLayout); its first screen is a plain list of this project's entry screens, as the
 * messenger's menu would offer them. Tapping an entry opens that screen; the sticker maker is an
 * activity of its own. Back closes the top screen, and at the first screen leaves the app.
 */
package org.telegram.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tools.NiceWriterSettingsFragment;
import com.tools.TagSettingsFragment;
import com.tools.settings.ChatSettingsFragment;
import com.tools.stickerMaker.Start_Up;

import iv.nile.com.R;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Unlike the messenger's LaunchActivity, which opens its chat list first, reads the launch intent
 * for shared files and links, and has a side drawer and tablet layouts, this one has none of
 * these: the launch intent is never read, and its single stack holds only the entry list and the
 * screens opened from it.
 */
public class LaunchActivity extends Activity {

    private ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
        actionBarLayout.presentFragment(new MainMenuFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationLoader.currentActivity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!actionBarLayout.fragmentsStack.isEmpty()) {
            BaseFragment top = actionBarLayout.fragmentsStack.get(actionBarLayout.fragmentsStack.size() - 1);
            top.onActivityResultFragment(requestCode, resultCode, data);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (actionBarLayout.fragmentsStack.size() > 1) {
            actionBarLayout.closeLastFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Every screen still on the stack is destroyed, top first, so each removes its observers.
        for (int i = actionBarLayout.fragmentsStack.size() - 1; i >= 0; i--) {
            actionBarLayout.fragmentsStack.get(i).onFragmentDestroy();
        }
        actionBarLayout.fragmentsStack.clear();
        actionBarLayout.removeAllViews();
        if (ApplicationLoader.currentActivity == this) {
            ApplicationLoader.currentActivity = null;
        }
        super.onDestroy();
    }

    /** The first screen: the project's entry screens, in this order. */
    public static class MainMenuFragment extends BaseFragment {

        private static final int ENTRY_PERSONAL_SETTINGS = 0;
        private static final int ENTRY_CHAT_SETTINGS = 1;
        private static final int ENTRY_VIEW_SETTINGS = 2;
        private static final int ENTRY_NICE_WRITER = 3;
        private static final int ENTRY_CHANNEL_TAGS = 4;
        private static final int ENTRY_STICKER_MAKER = 5;

        @Override
        public View createView(Context context) {
            actionBar.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()));

            String[] labels = new String[]{
                    context.getString(R.string.personalsetting),
                    context.getString(R.string.ChatSetting),
                    context.getString(R.string.ViewSetting),
                    context.getString(R.string.NiceWriter),
                    context.getString(R.string.ChannelManagement),
                    "Sticker maker"
            };

            ListView listView = new ListView(context);
            listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openEntry(position);
                }
            });
            fragmentView = listView;
            return fragmentView;
        }

        private void openEntry(int position) {
            if (position == ENTRY_PERSONAL_SETTINGS) {
                presentFragment(new TaleSettingsActivity());
            } else if (position == ENTRY_CHAT_SETTINGS) {
                presentFragment(new ChatSettingsFragment());
            } else if (position == ENTRY_VIEW_SETTINGS) {
                presentFragment(new AppSettingProxy());
            } else if (position == ENTRY_NICE_WRITER) {
                presentFragment(new NiceWriterSettingsFragment());
            } else if (position == ENTRY_CHANNEL_TAGS) {
                presentFragment(new TagSettingsFragment());
            } else if (position == ENTRY_STICKER_MAKER) {
                Activity activity = getParentActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(activity, Start_Up.class));
                }
            }
        }
    }
}
