package shop.much.yanwei.architecture.mall.sticky;

/**
 * Told by StickyItemDecoration where the pinned header sits.
 */
public interface OnStickyChangeListener {
    /**
     * The header is pinned, pushed up by offset pixels (0 or less) by the next sticky item.
     */
    void onScrollable(int offset);

    /**
     * No sticky item is above the top of the list.
     */
    void onInVisible();
}
