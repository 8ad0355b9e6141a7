/*
 * Full-screen image pager, started through one of three launch overloads. Two overloads send a
 * string list and one sends an integer list, together with a start position and a load-more flag.
 * initViews reads the extras and builds PhotoPagerAdapter from whichever list arrived, preferring
 * the string list. It then jumps to the start page and keeps a label such as "03/12" in step with
 * every page change. Tapping a photo or the back title closes the activity.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.adapter.PhotoPagerAdapter;
import shop.much.yanwei.widget.PhotoViewPager;
import shop.much.yanwei.widget.YanweiTextView;

public class MallBigPhotoActivity extends BaseWithEmptyActivity implements View.OnClickListener {
    /**
     * Start page from the "position" extra. It defaults to 0 when the extra is absent.
     */
    int currentPosition;
    /**
     * Number of pages. It is used as the denominator of the page label.
     */
    int totalIndi;
    /**
     * Most recently selected page, updated in onPageSelected.
     */
    int positionNow;
    boolean isNeedLoadMore = false;

    @BindView(R.id.title_back)
    YanweiTextView titleBack;

    @BindView(R.id.page_indicator)
    TextView tvIndicator;

    @BindView(R.id.photo_viewpager)
    PhotoViewPager viewPager;

    PhotoPagerAdapter adapter;
    ArrayList<String> list;
    ArrayList<Integer> listInt;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mall_big_photo;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        list = intent.getStringArrayListExtra("list_str");
        listInt = intent.getIntegerArrayListExtra("list_int");
        currentPosition = intent.getIntExtra("position", 0);
        isNeedLoadMore = intent.getBooleanExtra("is_need_load_more", false);
        titleBack.setText("");
        // At least one list extra must be present. When "list_str" is missing, listInt.size() is
        // called, and that throws a NullPointerException if "list_int" is missing too.
        totalIndi = list == null ? listInt.size() : list.size();

        // If both extras are sent, the string list is shown and the integer list is ignored.
        if (list != null) {
            adapter = new PhotoPagerAdapter(this, list);
        } else {
            adapter = new PhotoPagerAdapter(this, listInt);
        }

        viewPager.setAdapter(adapter);
        adapter.setTapListener(new PhotoPagerAdapter.OnTapListener() {
            @Override
            public void onPhotoClick() {
                finish();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItemWithIndi(position);
                positionNow = position;
            }
        });

        // For a start page of 0, setCurrentItem selects the page that is already current and fires
        // no onPageSelected. The explicit call below therefore sets the label in every case.
        viewPager.setCurrentItem(currentPosition);
        setCurrentItemWithIndi(currentPosition);

        titleBack.setOnClickListener(this);
    }

    public static void launch(Context context, ArrayList<String> list, int position) {
        Intent intent = new Intent(context, MallBigPhotoActivity.class);
        intent.putStringArrayListExtra("list_str", list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument overload, plus the flag read into isNeedLoadMore. Without it, that
     * flag defaults to false.
     */
    public static void launch(Context context, ArrayList<String> list, int position, boolean isNeedLoadMore) {
        Intent intent = new Intent(context, MallBigPhotoActivity.class);
        intent.putStringArrayListExtra("list_str", list);
        intent.putExtra("position", position);
        intent.putExtra("is_need_load_more", isNeedLoadMore);
        context.startActivity(intent);
    }

    /**
     * The integer-list variant takes the list last, which keeps its signature distinct from the
     * string overload.
     */
    public static void launch(Context context, int position, boolean isNeedLoadMore,
                              ArrayList<Integer> list) {
        Intent intent = new Intent(context, MallBigPhotoActivity.class);
        intent.putIntegerArrayListExtra("list_int", list);
        intent.putExtra("position", position);
        intent.putExtra("is_need_load_more", isNeedLoadMore);
        context.startActivity(intent);
    }

    private void setCurrentItemWithIndi(int position) {
        viewPager.setCurrentItem(position);
        StringBuilder str = new StringBuilder();
        // Only the one-based page number is padded to two digits: position 3 gives "04/12" and
        // position 9 gives "10/12". The total is never padded.
        if (position < 9) {
            str.append("0");
        }
        str.append(position + 1).append("/").append(totalIndi);
        tvIndicator.setText(str.toString());

        if (!isNeedLoadMore) return;

        int last = totalIndi;

    }

    @Override
    public void onClick(View v) {
        // Only the back title view is registered with this listener, so every other ID falls
        // through.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

}
