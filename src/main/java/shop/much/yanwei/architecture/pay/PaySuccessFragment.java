/*
 * Shows a successful payment with two exits: the home screen or the order list. The order id
 * passed to newInstance travels in the arguments Bundle and is read back in onCreate. The title
 * bar's back action and the home button both call backMain, so the two leave the result screen the
 * same way.
 */
package shop.much.yanwei.architecture.pay;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.OrderMainFragment;
import shop.much.yanwei.base.BaseMainFragment;

public class PaySuccessFragment extends BaseMainFragment {

  private static final String KEY_ORDER_ID = "order_id";
  private String orderId;

  public static PaySuccessFragment newInstance(String orderId) {
    Bundle args = new Bundle();
    PaySuccessFragment fragment = new PaySuccessFragment();
    args.putString(KEY_ORDER_ID, orderId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      orderId = getArguments().getString(KEY_ORDER_ID);
    }
  }


  @Override public int getLayout() {
    return R.layout.fragment_pay_success;
  }

  @Override public void initView() {
    // The title's back action is replaced with backMain, so pressing it goes to the main screen
    // instead of the default back behaviour.
    setTitle("付款结果", v->{backMain();});
  }

  @OnClick({R.id.tv_index, R.id.tv_order}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_index:
        backMain();
        break;
      case R.id.tv_order:
        //跳转详情界面
        start(OrderMainFragment.newInstance(0));
        break;
    }
  }

  private void backMain(){
    // Started with SINGLETASK mode, which asks the navigator to reuse an existing MainFragment
    // rather than push another copy.
    start(MainFragment.newInstance(), SINGLETASK);
  }
}
