package shop.much.yanwei.architecture.article;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import shop.much.yanwei.R;
import shop.much.yanwei.ui.MainCenterClick;
import shop.much.yanwei.util.SharedPreferenceUtil;

/**
 * The share sheet of an article, with the text size of the detail page below the platforms. A
 * new size is kept as "font_size" (1 to 4, 2 normal) and reported with result code 0x234.
 */
public class ArticleShareActivity extends MainCenterClick {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioGroup group = (RadioGroup) findViewById(R.id.font_size_group);
        group.setVisibility(View.VISIBLE);
        ((RadioButton) group.getChildAt(SharedPreferenceUtil.getInstance().getInt("font_size", 2) - 1)).setChecked(true);
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            SharedPreferenceUtil.getInstance().putInt("font_size", radioGroup.indexOfChild(radioGroup.findViewById(checkedId)) + 1);
            setResult(0x234);
        });
    }
}
