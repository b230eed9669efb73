/*
 * A TextView that always renders in the app's bundled semi-bold font. Each of the four
 * constructors runs the matching super constructor and then init, so views built in code or
 * inflated from XML get the same typeface.
 */
package com.talsavel.cloudtutorial;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewFontSemiBold extends TextView {

    public TextViewFontSemiBold(Context context) {
        super(context);
        init();
    }

    public TextViewFontSemiBold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewFontSemiBold(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TextViewFontSemiBold(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The typeface is created from the asset again for every new view.
     */
    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Poppins-SemiBold.ttf");
        setTypeface(tf);
    }


}
