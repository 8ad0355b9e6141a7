/*
 * Fetches the home page from the mall interface on schedulers set by RxUtils and hands each
 * section to the attached HomePageView. The sections go out in a fixed order: banner,
 * consultation, service, menu, guide. If the request fails, the bundled homepage.json asset is
 * parsed instead and fed through the same callbacks. A bad response code or missing data is
 * reported through onError with the server message.
 */
package shop.much.yanwei.index

import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils

import rx.Subscriber

import shop.much.yanwei.base.BasePresenter
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils

class HomePagePresenter : BasePresenter<HomePageView>() {

    fun loadHomeData() {
        HttpUtil.getInstance().mallInterface.loadHaChengFeiHomePage()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(object : Subscriber<ResponseBean<HomePageBean>>() {
                    override fun onCompleted() {

                    }

                    // Any network or parsing error falls back to the assets copy; if that is empty
                    // or missing, the fixed message "系统异常" goes to the view.
                    override fun onError(e: Throwable) {

                        val homePageStr = ResourceUtils.readAssets2String("homepage.json")

                        if (!TextUtils.isEmpty(homePageStr)) {
                            // Gson maps the asset JSON straight onto HomePageBean, so it must
                            // match that class's shape.
                            val bean: HomePageBean = GsonUtils.fromJson(homePageStr, HomePageBean::class.java)
                            // If the view is detached, get() returns null and each callback is
                            // skipped.
                            mViewRef?.get()?.onBanner(bean.banner)
                            mViewRef?.get()?.onConsultationBean(bean.consultation)
                            mViewRef?.get()?.onService(bean.service)
                            mViewRef?.get()?.onMenu(bean.menu)
                            mViewRef?.get()?.onGuide(bean.guide)
                        } else {
                            mViewRef?.get()?.onError("系统异常")
                        }

                    }

                    override fun onNext(bean: ResponseBean<HomePageBean>) {
                        // Data counts as success only when code is 200 and data is non-null.
                        if (bean.code == 200 && bean.data != null) {
                            with(bean.data!!) {
                                mViewRef?.get()?.onBanner(banner)
                                mViewRef?.get()?.onConsultationBean(consultation)
                                mViewRef?.get()?.onService(service)
                                mViewRef?.get()?.onMenu(menu)
                                mViewRef?.get()?.onGuide(guide)
                            }

                        } else {
                            mViewRef?.get()?.onError(bean.message)
                        }
                    }
                })

    }
}
