/*
 * Stand-in for the MagicIndicator library's IPagerIndicator, written from the app's calls; the
 * library is not served by Maven Central. A view drawn over the titles that follows the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    /** Bounds of each title view inside the strip, in tab order. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
