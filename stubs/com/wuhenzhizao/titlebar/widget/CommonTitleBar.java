// Stand-in for the titlebar library's CommonTitleBar, which no registry here serves: a bar with a left image button.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class CommonTitleBar extends LinearLayout {

    private final ImageButton leftImageButton;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftImageButton = new ImageButton(context);
        leftImageButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(leftImageButton);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }
}
