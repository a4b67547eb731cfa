/*
 * Converts dp to whole pixels; adding a half before truncating rounds non-negative values to the
 * nearest pixel.
 */
package com.jalvovex.weidget;

import android.content.Context;

public class UnitTransform {

    /**
     * dp转px，四舍五入；例如密度 3 时 50dp 得 150px
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
