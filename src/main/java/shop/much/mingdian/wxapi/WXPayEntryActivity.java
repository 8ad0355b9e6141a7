/*
 * Receives the WeChat SDK callback that relaunches this activity, turns the result into a PayEvent
 * on the default EventBus, and then closes itself. Both onCreate and onNewIntent pass the
 * launching intent to the IWXAPI, which calls back onReq or onResp on this object, so api must be
 * created in onCreate before any new intent arrives.
 */
package shop.much.mingdian.wxapi;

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
		// Replaces the stored intent so that later getIntent calls see this newest launch rather
		// than the first one.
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
			// Error codes other than cancel, OK and ERR_COMM post no event; any response whose
			// type is not 5 posts ERROR instead.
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

		// Finishes after every response, whether or not an event was posted.
		finish();
	}


}
