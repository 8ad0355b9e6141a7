/*
 * Inflates the group member section into a container, shows open groups in a horizontal list
 * through CollageMemberAdapter, and links the list to the detail fragment. Tapping a group opens a
 * bottom confirmation dialog; a join from that dialog comes back through onJoinClickListener and
 * goes to the fragment's joinGroup. When the adapter reports a change through updateMember, the
 * dialog is dismissed and the fragment reloads members, which arrive again in setMemberData.
 * ondestory cancels the adapter's timers.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.BottomDialogHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.divider.DividerItemDecoration;

public class MemberView implements BottomDialogHelper.OnJoinClickListener {


    private Activity mContext;
    private CollageMemberAdapter mAdapter;
    /**
     * May be null; each use checks it, so without a fragment joins, reloads and the explanation
     * page are skipped.
     */
    private CollageDetailFragment baseFragment;
    private View viewRoot;

    @BindView(R.id.collage_member_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.member_top_layout)
    LinearLayout mMemberTopLayout;
    @BindView(R.id.collage_total_num)
    TextView mTotalNum;

    /**
     * Views are bound before initView runs, because it configures the bound RecyclerView.
     */
    public MemberView(Activity activity, ViewGroup container, CollageDetailFragment collageFragment) {
        mContext = activity;
        baseFragment = collageFragment;
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.collage_member_layout, container);
        ButterKnife.bind(this, viewRoot);
        initView();
    }

    private void initView() {
        mAdapter = new CollageMemberAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 0));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnitemClickListener(new CollageMemberAdapter.OnitemClickListener() {
            @Override
            public void onItemClickListener(CollageMemberEntity.Member member, long stamp) {
                if (member == null || member.getUsers() == null)
                    ToastUtil.showCenter("信息不足");
                else {
                    BottomDialogHelper.getInstance().attach(mContext)
                            .setData(member)
                            .setStamp(stamp)
                            .setJoinListener(MemberView.this)
                            .showConfirmDialog();
                }
            }

            @Override
            public void updateMember() {
                BottomDialogHelper.getInstance().dismissDialog();
                if (baseFragment != null)
                    baseFragment.getMemberData();
            }
        });
    }

    /**
     * The joined group's id, dynamic flag and people count pass through to the fragment unchanged.
     */
    @Override
    public void onJoinClickListener(String groupId, boolean dynamic, int peopleNum) {
        if (mContext != null && baseFragment != null)
            baseFragment.joinGroup(groupId, dynamic, peopleNum);
    }

    /**
     * The explanation URL is the HTML host, the path "pintuan-explain/" and the app channel as a
     * query parameter, opened in a WebViewFragment on the fragment's stack.
     */
    @OnClick(R.id.collage_intro_web)
    void startWebPage() {
        String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "pintuan-explain/?channel="+ AppConfig.getInstance().getChannel();
        if(baseFragment!=null)
            baseFragment.start(WebViewFragment.newInstance(url, "拼团说明"));
    }

    /**
     * entity must not be null; the adapter gets the list either way, and the header appears only
     * for a positive count, e.g. 3 shows "3人正在开团,可直接参与".
     */
    public void setMemberData(CollageMemberEntity entity) {
        if (entity.getAddPeopleNumber() > 0) {
            mMemberTopLayout.setVisibility(View.VISIBLE);
            mTotalNum.setText(entity.getAddPeopleNumber() + "人正在开团,可直接参与");
            mAdapter.setDatas(entity.getVos());
        } else {
            mAdapter.setDatas(entity.getVos());
            mMemberTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the adapter's timers so they do not keep running after the page is gone.
     */
    public void ondestory() {
        if (mAdapter != null)
            mAdapter.cancelTimers();
    }
}
