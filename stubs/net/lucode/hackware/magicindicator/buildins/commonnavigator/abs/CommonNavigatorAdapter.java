/*
 * Stand-in for the MagicIndicator library's CommonNavigatorAdapter, written from the app's calls;
 * the library is not served by Maven Central. Supplies the tab count, one title view per tab and
 * the indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
