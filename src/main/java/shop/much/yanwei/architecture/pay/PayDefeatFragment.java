/*
 * Shows a failed payment result and offers two exits: a details screen, or back to the previous
 * screen. The factory methods store the order id and optional group-buy data in the arguments
 * Bundle, and onCreate reads them back into fields. initView uses the isGroup flag to pick the
 * label on the order button by posting a message to the handler. The click handler reads the same
 * flag to choose which screen to open, so both depend on onCreate having run first.
 */
package shop.much.yanwei.architecture.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.OrderMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.base.BaseMainFragment;

public class PayDefeatFragment extends BaseMainFragment {

  @BindView(R.id.tv_order)
  TextView tvOrder;

  private static final String KEY_ORDER_ID = "order_id";
  private String            orderId;
  private boolean           isGroup;
  private String            groupSid;
  private String            spuSid;


  /**
   * This form stores no isGroup key, so onCreate reads it as false and the fragment behaves as an
   * ordinary order.
   */
  public static PayDefeatFragment newInstance(String orderId) {
    Bundle         args     = new Bundle();
    PayDefeatFragment fragment = new PayDefeatFragment();
    args.putString(KEY_ORDER_ID, orderId);
    fragment.setArguments(args);
    return fragment;
  }

  public static PayDefeatFragment newInstance(String orderId, boolean isGroup, String groupSid,
      String spuSid) {
    Bundle            args     = new Bundle();
    PayDefeatFragment fragment = new PayDefeatFragment();
    args.putString(KEY_ORDER_ID, orderId);
    args.putBoolean("isGroup", isGroup);
    args.putString("groupSid", groupSid);
    args.putString("spuSid", spuSid);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      orderId = getArguments().getString(KEY_ORDER_ID);
      // Missing keys fall back to false or null, which is what happens with the single-argument
      // factory.
      isGroup = getArguments().getBoolean("isGroup");
      groupSid = getArguments().getString("groupSid");
      spuSid = getArguments().getString("spuSid");
    }
  }

  @Override public int getLayout() {
    return R.layout.fragment_pay_defeat;
  }

  @Override public void initView() {
    setTitle("付款结果");
    if(isGroup) {
      // The label is set through the handler rather than directly, so the text changes on a later
      // pass of the thread's message loop, after initView returns.
      handler.sendEmptyMessage(0);
    } else {
      handler.sendEmptyMessage(1);
    }
  }

  @OnClick({R.id.tv_order, R.id.tv_pay_again}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_order:
        //跳转详情界面
        if(isGroup) {
          // Group orders open the group-buy details for spuSid; other orders open the order list
          // at index 0.
          start(CollageDetailFragment.newInstance(spuSid));
        } else {
          start(OrderMainFragment.newInstance(0));
        }
        break;
      case R.id.tv_pay_again:
        // Removes this fragment and returns to the previous one on the stack.
        pop();
        break;
    }
  }

  /**
   * Message 0 sets the group-buy label and message 1 sets the order label; any other value leaves
   * the text unchanged.
   */
  Handler handler = new Handler(){
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what){
        case 0:
          tvOrder.setText("拼团详情");
          break;
        case 1:
          tvOrder.setText("查看订单");
          break;
      }
    }
  };
}
