/*
 * Stand-in for the messenger's ActionBarLayout: the stack of screens (BaseFragment) inside the
 * hosting activity. Only the top screen's view is in the layout; presenting a screen puts its
 * view in place of the one below, and closing it builds the one below again and shows it (a list
 * that was only put back would take no tap until laid out again). No animations.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ActionBarLayout extends FrameLayout {

    public ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();

    private final Activity parentActivity;

    public ActionBarLayout(Activity activity) {
        super(activity);
        parentActivity = activity;
    }

    Activity getParentActivity() {
        return parentActivity;
    }

    /**
     * Creates the screen (onFragmentCreate may refuse, and then nothing changes), builds its view
     * and shows it on top. Returns whether the screen was shown.
     */
    public boolean presentFragment(BaseFragment fragment) {
        if (fragment == null || fragmentsStack.contains(fragment) || parentActivity.isFinishing()) {
            return false;
        }
        fragment.parentLayout = this;
        if (!fragment.onFragmentCreate()) {
            fragment.parentLayout = null;
            return false;
        }
        BaseFragment previous = getTopFragment();
        fragmentsStack.add(fragment);
        buildPage(fragment);
        if (previous != null && previous.pageView != null && previous.pageView.getParent() == this) {
            removeView(previous.pageView);
        }
        addView(fragment.pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return true;
    }

    /**
     * Removes the top screen, destroys it and shows the one below, built again. Closing the last screen
     * finishes the activity.
     */
    public void closeLastFragment() {
        if (fragmentsStack.isEmpty()) {
            return;
        }
        BaseFragment top = fragmentsStack.remove(fragmentsStack.size() - 1);
        if (top.pageView != null && top.pageView.getParent() == this) {
            removeView(top.pageView);
        }
        top.pageView = null;
        top.onFragmentDestroy();

        BaseFragment previous = getTopFragment();
        if (previous == null) {
            parentActivity.finish();
            return;
        }
        buildPage(previous);
        addView(previous.pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds every screen's view again (a new action bar and createView), so they pick up changed
     * settings and theme colours. With keepTop the top screen keeps its current view. There are no
     * animations here, so animated changes nothing.
     */
    public void rebuildAllFragmentViews(boolean keepTop, boolean animated) {
        for (int i = 0; i < fragmentsStack.size(); i++) {
            BaseFragment fragment = fragmentsStack.get(i);
            if (keepTop && i == fragmentsStack.size() - 1) {
                continue;
            }
            boolean shown = fragment.pageView != null && fragment.pageView.getParent() == this;
            if (shown) {
                removeView(fragment.pageView);
            }
            buildPage(fragment);
            if (shown) {
                addView(fragment.pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    /** Closes the given screen: the top one as closeLastFragment does, any other in place. */
    void removeFragmentFromStack(BaseFragment fragment) {
        int index = fragmentsStack.indexOf(fragment);
        if (index < 0) {
            return;
        }
        if (index == fragmentsStack.size() - 1) {
            closeLastFragment();
            return;
        }
        fragmentsStack.remove(index);
        if (fragment.pageView != null && fragment.pageView.getParent() == this) {
            removeView(fragment.pageView);
        }
        fragment.pageView = null;
        fragment.onFragmentDestroy();
    }

    private BaseFragment getTopFragment() {
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    /** Gives the screen a new action bar and content view and puts both in its page view. */
    private void buildPage(BaseFragment fragment) {
        fragment.actionBar = new ActionBar(parentActivity);
        View content = fragment.createView(parentActivity);
        if (content == null) {
            content = fragment.fragmentView;
        }
        if (content == null) {
            content = new FrameLayout(parentActivity);
        }
        fragment.fragmentView = content;
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }

        LinearLayout page = new LinearLayout(parentActivity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xffffffff);
        page.addView(fragment.actionBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        fragment.pageView = page;
    }
}
