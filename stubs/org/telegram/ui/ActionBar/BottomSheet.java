/*
 * Stand-in for the messenger's BottomSheet: a dialog at the bottom of the screen with an optional
 * title and one row per item. Tapping a row calls the listener with this sheet and the row's
 * index, then dismisses the sheet.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class BottomSheet extends Dialog {

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private DialogInterface.OnClickListener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
            this.items = items;
            this.onClickListener = onClickListener;
            return this;
        }

        public BottomSheet create() {
            BottomSheet sheet = new BottomSheet(context);
            sheet.setUp(title, items, onClickListener);
            return sheet;
        }
    }

    public BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    private void setUp(CharSequence title, CharSequence[] items, final DialogInterface.OnClickListener onClickListener) {
        Context context = getContext();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xffffffff);
        container.setPadding(0, dp(8), 0, dp(8));

        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(0xff757575);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setPadding(dp(16), dp(8), dp(16), dp(8));
            container.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                final int index = i;
                TextView row = new TextView(context);
                row.setText(items[i]);
                row.setTextColor(0xff212121);
                row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinHeight(dp(48));
                row.setPadding(dp(16), 0, dp(16), 0);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClick(BottomSheet.this, index);
                        }
                        dismiss();
                    }
                });
                container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(container);
        // The sheet simply appears as a plain dialog pinned to the bottom, with no slide-in
        // animation, unlike the messenger's sheet, which animates up from the bottom edge when
        // shown.
        setContentView(scrollView);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(float value) {
        return ActionBar.dp(getContext(), value);
    }
}
