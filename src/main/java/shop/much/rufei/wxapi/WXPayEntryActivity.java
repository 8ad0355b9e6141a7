/*
 * Receives the WeChat SDK callback that relaunches this activity, maps the response to a PayEvent
 * posted on the default EventBus, and then closes itself. onCreate and onNewIntent both give the
 * launching intent to the IWXAPI, which calls onReq or onResp back on this object, so api has to
 * be created in onCreate before a new intent can arrive.
 */
package shop.much.rufei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.architecture.pay.bean.PayEvent;
import shop.much.yanwei.util.Logl;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	private static final String TAG =
			"MicroMsg.SDKSample.WXPayEntryActivity";

	private static int TIME = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return this launch instead of the
		// first one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Logl.d(req.openId);
	}

	@Override
	public void onResp(BaseResp resp) {
		Logl.d("onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() == 5) {
			// Only cancel, OK and ERR_COMM post an event here; other codes post nothing, while a
			// response whose type is not 5 posts ERROR.
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					EventBus.getDefault().post(new PayEvent(PayEvent.Pay.CANCEL));
					break;
				case BaseResp.ErrCode.ERR_OK:
					EventBus.getDefault().post(new PayEvent(PayEvent.Pay.SUCCESS));
					break;
				case BaseResp.ErrCode.ERR_COMM:
					EventBus.getDefault().post(new PayEvent(PayEvent.Pay.FAILED));
					break;
			}
		} else {
			EventBus.getDefault().post(new PayEvent(PayEvent.Pay.ERROR));
		}

		// Runs after every response, including those that posted no event.
		finish();
	}


}
