package com.tools.stickerMaker;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tools.stickerMaker.category.FirstCategoryFragment;
import com.tools.stickerMaker.category.SecondCategoryFragment;
import com.tools.stickerMaker.category.ThirdCategoryFragment;

/**
 * The background pager's pages: the three sticker category fragments. The fragments are
 * framework ones, so this adapter adds them to the pager and removes them itself, in one
 * transaction per update that is committed in finishUpdate.
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Must match the cases in createFragment. Any position from 2 up gets the third fragment.
     */
    private static final int PAGE_COUNT = 3;

    private final FragmentManager fragmentManager;
    private FragmentTransaction currentTransaction;

    public ImagePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new FirstCategoryFragment();
            case 1:
                return new SecondCategoryFragment();
            default:
                return new ThirdCategoryFragment();
        }
    }

    /**
     * The tag a page's fragment is added under, so that a fragment the manager restored (for
     * example after the activity was recreated) is reused instead of added twice.
     */
    private static String fragmentTag(int containerId, int position) {
        // The container id is part of the tag, so pagers with different ids never share a
        // fragment. The pager needs an id for add anyway.
        return "sticker_pager:" + containerId + ":" + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            // Opened lazily. Every instantiate and destroy until finishUpdate joins this one
            // transaction.
            currentTransaction = fragmentManager.beginTransaction();
        }
        String tag = fragmentTag(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // A fragment found by tag is already in the manager. Adding it again would throw, so
            // it is only attached.
            currentTransaction.attach(fragment);
        } else {
            fragment = createFragment(position);
            currentTransaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Removed, not detached: the fragment and its state go, and revisiting the page creates a
        // new one.
        currentTransaction.remove((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Does not throw after the activity saved its state, but such a change may be missing
            // after a restore.
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            // Runs now, so fragment views exist before isViewFromObject compares them.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // getView is null until the fragment's view is created. executePendingTransactions makes
        // that happen first.
        return ((Fragment) object).getView() == view;
    }
}
