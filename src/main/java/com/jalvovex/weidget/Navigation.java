/*
 * Contract for the adapter behind BottomNavigationBar: items, selection and its listener, the
 * selection animation, icon tinting and per-tab badges. BottomNavigationBar casts each
 * implementation to a RecyclerView adapter.
 */
package com.jalvovex.weidget;

import java.util.List;

public interface Navigation {
    void setItems(List<NavigationItem> items);

    void setItems(List<NavigationItem> items,boolean ispreload);

    void setTabSelectedListener(OnTabSelectedListener listener);

    //当前选中
    void setSelected(int position);

    //选中哪一个之前的
    void setFirstSelectedPosition(int position);

    void setAnimationProvider(AnimationProvider animationProvider);

    AnimationProvider getAnimationProvider();

    void setDynamiceffect(boolean isdynamiceffect);

    void setColorWithText(boolean isWithText);

    void showBadage(int position);

    void showBadage(int position,String text);

    boolean isBadageShow(int position);

    void hideBadage(int postion);

    int getPreSelected();

    /**
     * 設置圖片大小
     */
    void setItemSize(int icon_w,int icon_h);
}
