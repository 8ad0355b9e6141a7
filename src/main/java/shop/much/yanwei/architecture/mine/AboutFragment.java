/*
 * Screen that shows the app version from AppConfig as "版本号：" plus the version name. Tapping that
 * version text opens a DomainPopu popup over the host activity.
 */
package shop.much.yanwei.architecture.mine;

import android.widget.TextView;

import butterknife.BindView;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.domain.DomainPopu;

/**
 * @Note: 关于我们
 */
public class AboutFragment extends BaseMainFragment {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void initView() {
        setTitle("关于我们");
        tvVersion.setText("版本号：" + AppConfig.getInstance().getVersionName());
        // The popup is built anew on each tap with the current activity, so repeated taps create
        // separate instances.
        tvVersion.setOnClickListener(v -> new DomainPopu(_mActivity).show());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_about;
    }

}
