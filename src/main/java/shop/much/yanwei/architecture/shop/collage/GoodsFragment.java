/*
 * Shows a group-buy product page inside a slide-to-details layout. Loading is delegated to a
 * GoodsPresenter, whose results come back through the IGoodsView callbacks. initView creates the
 * presenter and the helper views for banner, info, intro, members and comments in their
 * containers. It also builds a two-column list of other group offers, whose header holds a web
 * view. Product detail is fetched on lazy init. The first slide status change loads the web detail
 * page, and when that page reports its load status, fetching of the offer list begins.
 * setCollageDetailFragment must run before initView, because the member view and both click
 * handlers use that parent.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.presenter.GoodsPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.dialog.BottomDialogHelper;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.widget.SlideDetailsLayout;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

public class GoodsFragment extends BaseMainFragment implements IGoodsView, SlideDetailsLayout.OnSlideDetailsListener {
    private GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean;
    @BindView(R.id.slide_layout)
    SlideDetailsLayout mSlideDetailsLayout;
    @BindView(R.id.banner_view)
    FrameLayout mBannerContainer;
    @BindView(R.id.limit_group_num)
    TextView mLimitGroupNum;
    @BindView(R.id.limit_group_time)
    TextView mLimitGroupTime;
    @BindView(R.id.info_container)
    FrameLayout mInfoContainer;
    @BindView(R.id.intro_container)
    FrameLayout mIntroContainer;
    @BindView(R.id.collage_member_container)
    FrameLayout mMemberContainer;
    @BindView(R.id.comment_container)
    FrameLayout mCommentContainer;
    @BindView(R.id.bottom_collage_rv)
    RecyclerView mRecyclerView;
    private SubCollageAdapter mSubCollageAdapter;
    private WebView mItemWebView;
    private ImageView mOtherTopView;
    private GoodsPresenter mPresenter;
    /**
     * Guards the web detail page so it loads only on the first slide status change, not on every
     * open or close.
     */
    private boolean isWebFirstLoad = true;
    private String spuSid;
    /**
     * Becomes true once setGoodsData has run, so a repeated lazy init does not fetch the detail
     * again.
     */
    private boolean isLoadDetail = false;

    private BannerView mBannerView;
    private InfoView mInfoView;
    private CollageIntroView mCollageIntroView;
    private MemberView mMemberView;
    private CommentView mCommentView;
    private boolean isGroupHead = false;
    private CollageDetailFragment collageDetailFragment;

    public void setCollageDetailFragment(CollageDetailFragment collageDetailFragment) {
        this.collageDetailFragment = collageDetailFragment;
    }

    /**
     * Relays the group flag to the parent's top share control and to the info view. Because of the
     * cast, the parent fragment must be a CollageDetailFragment.
     */
    @Subscribe
    public void onEvent(IsGroupEvent event) {
        ((CollageDetailFragment)getParentFragment()).setTopShare(event.isGroup());
        if (event.isGroup()) {
            mInfoView.setShareGroup(true);
        } else {
            mInfoView.setShareGroup(false);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.goods_fragment_layout;
    }

    @Override
    public void initView() {
        // Events can arrive from here on. onDestroyed undoes this registration.
        EventBus.getDefault().register(this);
        // The "spuSid" argument is required. It is used for the detail request, the web page URL
        // and the product page opened when the group ends.
        spuSid = getArguments().getString("spuSid");
        mPresenter = new GoodsPresenter();
        mPresenter.setBaseFragment(this);
        mSlideDetailsLayout.setOnSlideDetailsListener(this);

        mBannerView = new BannerView(getContext(), mBannerContainer, this);

        mInfoView = new InfoView(getContext(), mInfoContainer);
        mCollageIntroView = new CollageIntroView(getContext(), mIntroContainer);
        mCollageIntroView.setBaseFragment(this);
        // The member view receives collageDetailFragment at this point, so a null parent here
        // stays null inside it.
        mMemberView = new MemberView(_mActivity, mMemberContainer,collageDetailFragment);
        mCommentView = new CommentView(_mActivity, mCommentContainer);

        mInfoView.setOnClickListener(() -> collageDetailFragment.creatGroup());
        mCommentView.setOnSeeAllClickListener(() -> collageDetailFragment.goCommentTab());

        initSubCollage();
    }

    private void initSubCollage() {
        View headView = getLayoutInflater().inflate(R.layout.detail_collage_head_view, null);
        mItemWebView = headView.findViewById(R.id.web_detail);
        mOtherTopView = (ImageView) headView.findViewById(R.id.other_top_view);
        mSubCollageAdapter = new SubCollageAdapter(this);
        mSubCollageAdapter.addHeaderView(headView);
        // The end of the list asks the presenter for more offers. The base adapter does not
        // trigger this when the first page does not fill the screen.
        mSubCollageAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreCollageData(), mRecyclerView);
        mSubCollageAdapter.disableLoadMoreIfNotFullPage();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(12, 12));
        mRecyclerView.setAdapter(mSubCollageAdapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Skips the request once detail has been delivered, for example when the view is
        // initialised again.
        if (!isLoadDetail)
            mPresenter.getGoodsData(spuSid);
    }

    @Override
    public void setGoodsData(GoodsDetailBean dataBean) {
        isLoadDetail = true;
        // Sets the display flag to 1 on the bean before any section view reads it.
        dataBean.getData().setGroupDisplayOriginal(1);
        // wrapBannerData can return null when the bean, its data or its image list is missing.
        mBannerView.setBannerUrl(wrapBannerData(dataBean));
        mInfoView.setCollageInfo(dataBean.getData());
        mCommentView.getGoodsDetailComments(dataBean.getData().getSid());

        // The number comes straight from the bean. Three people gives the label "限时3人团".
        mLimitGroupNum.setText("限时" + dataBean.getData().getGroupPeopleNumber() + "人团");
        mInfoView.initData(dataBean);
        collageDetailFragment.setDetaiData(dataBean.getData());

    }

    @Override
    public void updateLimitTime(String time) {
        mLimitGroupTime.setText(time);
    }

    @Override
    public void onCollageTimeEnd() {
        // On timeout the countdown text is reset, and the parent switches to its ended state. A
        // bottom dialog then offers two choices: the group list on the left, or the regular detail
        // page for the same spuSid on the right.
        mLimitGroupTime.setText("距结束:  00：00：00");
        collageDetailFragment.setGroupEndUI();
        BottomDialogHelper.getInstance()
                .attach(getContext())
                .setListener(new BottomDialogHelper.OnclickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        ((BaseMainFragment) getParentFragment()).start(CollageListFragment.newInstance());
                    }

                    @Override
                    public void onRightBtnClick() {
                        ((BaseMainFragment) getParentFragment()).start(GoodsDetailMainFragment.newInstance(spuSid));
                    }
                })
                .showGuideBySelf();
    }

    @Override
    public void setMoreCollageData(List<GoodsDetailBean> list) {

    }

    @Override
    public void setNewCollageData(List<GoodsDetailBean> list) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadMoreEnd() {
        // With true, the base adapter removes the load-more footer once no further pages exist.
        mSubCollageAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadMoreError() {
        mSubCollageAdapter.loadMoreFail();
    }

    @Override
    public void collageEmpty() {
        // Hides the header image above the offer list when the list has no entries, and on error
        // as well.
        mOtherTopView.setVisibility(View.GONE);
    }

    @Override
    public void collageError() {
        mOtherTopView.setVisibility(View.GONE);
    }

    public void updateGoodsPirce(String pricePtOri, String pricePtCur) {
        mInfoView.updatePirce(pricePtOri, pricePtCur);
    }

    /**
     * Builds the banner's URL list in order: every image path, then the video path (if non-empty)
     * inserted at index 0. For example, images [a.jpg, b.jpg] with video v.mp4 give [v.mp4, a.jpg,
     * b.jpg]. An empty video path leaves just [a.jpg, b.jpg].
     */
    private ArrayList<String> wrapBannerData(GoodsDetailBean sDetail) {
        ArrayList<String> list = new ArrayList<>();
        if (sDetail == null || sDetail.getData() == null || sDetail.getData().getSpuImages() == null) {
            return null;
        }
        GoodsDetailBean.DataBean bean = sDetail.getData();
        for (GoodsDetailBean.DataBean.SpuImagesBean b : bean.getSpuImages()) {
            list.add(b.getImagePath());
        }
        if (!TextUtils.isEmpty(bean.getVideoPath())) {
            list.add(0, bean.getVideoPath());
        }
        return list;
    }

    public void setMemberView(CollageMemberEntity entity) {
        mMemberView.setMemberData(entity);
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        // Runs on any status change. Whichever direction comes first, the web detail page is
        // loaded once.
        if (isWebFirstLoad) {
            loadWebDetail();
            isWebFirstLoad = false;
        }
    }

    private void loadWebDetail() {
        WebViewInitializer initializer = new WebViewInitializer(new LoadingDialog(getContext()));
        WebView webView = initializer.createFromWebView(mItemWebView);
        // The offer list is requested only after the web page reports its load status, so the list
        // follows the detail page.
        initializer.setLoadStatusListener(() -> {
            mPresenter.getNewCollageData();
        });
        // The URL is the base constant, then spuSid, then "&channel=" and the app channel. spuSid
        // "123" with channel "abc" appends "123&channel=abc".
        webView.loadUrl(C.GOODS_INFO_HTML + spuSid + "&channel" + "=" + AppConfig.getInstance().getChannel());
    }

    /**
     * This is not a lifecycle override, so whoever owns the fragment must call it. The null checks
     * cover the case where initView never ran.
     */
    public void onDestroyed() {
        if (mMemberView != null) mMemberView.ondestory();
        if (mInfoView != null) mInfoView.ondestory();
        if (mPresenter != null) mPresenter.cancelTimer();
        EventBus.getDefault().unregister(this);
    }

}
