/*
 * Stand-in for the MagicIndicator library's IPagerTitleView, written from the app's calls; the
 * library is not served by Maven Central. A tab title that shows whether its page is selected and,
 * while the pager moves, how far the move has gone.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** enterPercent runs from 0 to 1 as this title's page comes in. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** leavePercent runs from 0 to 1 as this title's page goes out. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
