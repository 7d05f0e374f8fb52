/*
 * Stand-in for the messenger's ActionBar. Here it is a plain horizontal bar: a back button
 * (hidden until setBackButtonImage gives it an image) and a title. Tapping the back button
 * reports item id -1 to the ActionBarMenuOnItemClick. Its background is the theme's action bar
 * colour at the time the bar is made.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBar extends LinearLayout {

    /** Receives taps on the bar's items; the back button is id -1. */
    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    private final ImageView backButtonImageView;
    private final TextView titleTextView;
    private ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public ActionBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        setMinimumHeight(dp(context, 56));

        backButtonImageView = new ImageView(context);
        backButtonImageView.setScaleType(ImageView.ScaleType.CENTER);
        backButtonImageView.setVisibility(GONE);
        backButtonImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionBarMenuOnItemClick != null) {
                    actionBarMenuOnItemClick.onItemClick(-1);
                }
            }
        });
        addView(backButtonImageView, new LayoutParams(dp(context, 56), dp(context, 56)));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xffffffff);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    public void setBackButtonImage(int resource) {
        backButtonImageView.setImageResource(resource);
        backButtonImageView.setVisibility(resource != 0 ? VISIBLE : GONE);
    }

    /**
     * This bar has no menu items that the title could overlap, so the title always has the whole
     * width and there is nothing to change.
     */
    public void setAllowOverlayTitle(boolean value) {
    }

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
    }

    /** The title as shown, or null when none has been set. */
    public String getTitle() {
        CharSequence text = titleTextView.getText();
        return TextUtils.isEmpty(text) ? null : text.toString();
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    static int dp(Context context, float value) {
        return (int) Math.ceil(context.getResources().getDisplayMetrics().density * value);
    }
}
