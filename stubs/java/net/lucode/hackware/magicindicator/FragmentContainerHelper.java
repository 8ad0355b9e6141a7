// Stand-in for MagicIndicator (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator;

/**
 * Drives an indicator for content that is switched without a ViewPager.
 */
public class FragmentContainerHelper {
    private final MagicIndicator mIndicator;

    public FragmentContainerHelper(MagicIndicator indicator) {
        mIndicator = indicator;
    }

    public void handlePageSelected(int selectedIndex) {
        mIndicator.onPageSelected(selectedIndex);
        mIndicator.onPageScrolled(selectedIndex, 0f, 0);
    }
}
