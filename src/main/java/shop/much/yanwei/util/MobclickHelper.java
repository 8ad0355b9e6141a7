/*
 * Sends named Umeng analytics events through MobclickAgent.onEvent, with one method per event id,
 * via a shared instance. Each call needs a context and carries no extra attributes.
 */
package shop.much.yanwei.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's Umeng analytics events.
 */
public class MobclickHelper {

    /** Share type of a special (topic) page. */
    public static final String KEY_SPECIAL = "special";

    private static final MobclickHelper INSTANCE = new MobclickHelper();

    public static MobclickHelper getInstance() {
        return INSTANCE;
    }

    public void onEventMainPageShowDialog(Context context) {
        MobclickAgent.onEvent(context, "main_page_show_dialog");
    }

    public void onEventMainPageClickDialog(Context context) {
        MobclickAgent.onEvent(context, "main_page_click_dialog");
    }

    /**
     * The Pensive methods send view and click event pairs for the mine center and the goods detail
     * pages.
     */
    public void onPensiveMineCenterView(Context context) {
        MobclickAgent.onEvent(context, "mine_center_view");
    }

    public void onPensiveMineCenterClick(Context context) {
        MobclickAgent.onEvent(context, "mine_center_click");
    }

    public void onPensiveGoodsDetailView(Context context) {
        MobclickAgent.onEvent(context, "goods_detail_view");
    }

    public void onPensiveGoodsDetailClick(Context context) {
        MobclickAgent.onEvent(context, "goods_detail_click");
    }
}
