/*
 * Stand-in for the messenger's BaseFragmentAdapter: the base of the settings screens' list
 * adapters. Here it is Android's BaseAdapter with nothing added.
 */
package org.telegram.ui.Adapters;

import android.widget.BaseAdapter;

public abstract class BaseFragmentAdapter extends BaseAdapter {
}
