/*
 * Provides the anchor titles of a MagicIndicator: one colour-transition title per storey bean,
 * shown at 15 sp in the given normal and selected colours. Tapping a title moves the indicator's
 * selection to it and asks StoreyAdapter's item click listener to jump to that storey, passing the
 * bean's displayLines. No indicator shape is drawn.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.content.Context;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;

/**
 * 楼层锚点标题
 */
class StoreyTitleAdapter extends CommonNavigatorAdapter {
    final StoreyAdapter storeyAdapter;
    /**
     * A raw List. Each element is cast to StoreyImgTxtBean when used, so any other element type
     * throws ClassCastException there.
     */
    final List storeyImgTxtBeans;
    final int normalColor;
    final int selectColor;
    final MagicIndicator magicIndicator;

    StoreyTitleAdapter(StoreyAdapter storeyAdapter, List storeyImgTxtBeans, int normalColor, int selectColor, MagicIndicator magicIndicator) {
        this.storeyAdapter = storeyAdapter;
        this.storeyImgTxtBeans = storeyImgTxtBeans;
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        this.magicIndicator = magicIndicator;
    }

    @Override
    public int getCount() {
        return storeyImgTxtBeans.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectColor);
        titleView.setText(((StoreyImgTxtBean) storeyImgTxtBeans.get(i)).getName());
        titleView.setTextSize(15);
        titleView.setOnClickListener(v -> {
            // Selecting the page and then reporting a scroll offset of 0 moves the indicator
            // straight to the tapped title without a ViewPager driving it.
            magicIndicator.onPageSelected(i);
            magicIndicator.onPageScrolled(i, 0f, 0);

            int displayLines = ((StoreyImgTxtBean)storeyImgTxtBeans.get(i)).getDisplayLines();
            //执行楼层跳转
            storeyAdapter.mOnItemClickListener.onElevatorChange( i,displayLines);
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null gives the navigator no indicator, so only the title colours show the
        // selection.
        return null;
    }
}
