/*
 * Receives results from the WeChat SDK. onCreate and onNewIntent both hand the current intent to
 * handleIntent, which calls back onReq or onResp. onResp turns a payment result into a PayEvent
 * posted on the default EventBus for subscribers elsewhere, then finishes the activity after every
 * response.
 */
package shop.much.yanwei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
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
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private static int TIME = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The api is created only here, so onNewIntent relies on onCreate having run first.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Makes later getIntent calls return this intent rather than the launch one.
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

		// A response of any other type posts ERROR instead, whatever its errCode.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Codes other than ERR_OK, ERR_COMM and ERR_USER_CANCEL post no event.
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					EventBus.getDefault().post(new PayEvent(PayEvent.Pay.SUCCESS));
					break;
				case BaseResp.ErrCode.ERR_COMM:
					EventBus.getDefault().post(new PayEvent(PayEvent.Pay.FAILED));
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					EventBus.getDefault().post(new PayEvent(PayEvent.Pay.CANCEL));
					break;
			}
		} else
			EventBus.getDefault().post(new PayEvent(PayEvent.Pay.ERROR));
		// Runs after every response, whether or not an event was posted; for example, a pay
		// response with ERR_AUTH_DENIED closes the activity with no event.
		finish();

	}
}
