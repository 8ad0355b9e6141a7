package shop.much.yanwei.index

/**
 * Receives HomePagePresenter's results, one callback per home page section plus an error message;
 * list elements may be null.
 */
interface HomePageView {
    fun onError(errStr:String)

    fun onBanner(bannerList: List<HomePageBean.BannerBean?>)

    fun onConsultationBean(consultationLit:List<HomePageBean.ConsultationBean?>)

    fun onService(serviceList: List<HomePageBean.ServiceBean?>)

    fun onMenu(menuList:List<HomePageBean.MenuBean?>)

    fun onGuide(guideList:List<HomePageBean.GuideBean?>)
}
