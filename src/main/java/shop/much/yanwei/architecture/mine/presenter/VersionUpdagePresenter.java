/*
 * Supplies the version-update view with a fixed list of four image URLs, built in memory without
 * any network request. The view is reached through mViewRef from BasePresenter.
 */
package shop.much.yanwei.architecture.mine.presenter;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.architecture.mine.view.IVersionUpdateView;
import shop.much.yanwei.base.BasePresenter;

public class VersionUpdagePresenter extends BasePresenter<IVersionUpdateView> {

    public void getVersionData() {
        List<String> bean = new ArrayList<>();
        bean.add("http://img.smzy.com/imges/2019/0327/20190327093436437.jpg");
        bean.add("http://ww2.sinaimg.cn/large/72931c1dtw1esxlh07d22j20k00zkju8.jpg");
        bean.add("http://clubimg.dbankcdn.com/data/attachment/forum/201511/25/195207nvv9psps4kpfvas6.png");
        bean.add("http://img.smzy.com/imges/2019/0221/20190221105752511.jpg");
        // The result of mViewRef.get() is used without a null check, so the view must still be
        // held when this runs.
        mViewRef.get().setVersionData(bean);
    }
}
