package shop.much.yanwei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import shop.much.yanwei.architecture.article.adapter.ViewPagerAdapter;

/**
 * The fragment pager adapter with the manager given first.
 */
public class FragmentAdapter extends ViewPagerAdapter {

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fragments, fm);
    }
}
