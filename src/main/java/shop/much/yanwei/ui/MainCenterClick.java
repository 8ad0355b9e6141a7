/*
 * Shows a share sheet as a bottom panel. The Intent extras supply a link, title, intro, image and
 * an article or content id, and tapping a grid cell shares that link through the UMeng SDK to the
 * SHARE_MEDIA platform at the same index, or copies it to the clipboard. Before each share, the
 * base link in outurlPeizhi is restored into outurl and extended with a send_id, a ptype code and,
 * for WEIXIN article shares, a server-issued linkId. SINA shares first try a short-link service.
 * The flags canshare and isItemClick gate repeated taps and are reset in shareListener, and a
 * successful share posts follow-up requests and usually closes the Activity.
 */
package shop.much.yanwei.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.CenterGridviewAdapter;
import shop.much.yanwei.architecture.article.entity.AddArticleBean;
import shop.much.yanwei.architecture.mine.bean.AddScoreBean;
import shop.much.yanwei.architecture.mine.bean.AddScorePost;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.bean.ShareLinkBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.ApiService.MallInterface;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.util.SharedPreferenceUtil;

/**
 * Started through the launch overloads at the bottom, which also play the slide-up animation;
 * initWindow reshapes the window into a full-width panel.
 */
public class MainCenterClick extends Activity implements View.OnClickListener {
	private TextView button_down;
	private GridView gridview;
    /* 是否是直接分享商品链接 */
    boolean isGoodsShare;
    /* 分享文章 ID */
    int articid;
    /* 文章栏目 */
    String columns;
	/**
	 * Read with getInt, so it is 0 when the extra is absent; any nonzero value makes onResult post
	 * addArticleToPerson with it.
	 */
	private int contentId;
	/**
	 * Holds 32 hex characters: a random UUID with its dashes removed, regenerated on every share
	 * tap.
	 */
	private String uuid;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Dispatches on msg.what: 0 to 2 close the Activity, with 0 and 1 first adjusting the
		// WEIXIN display flags, and 99 parses a short-link reply and shares it when the last tap
		// was SINA or ALIPAY.
		public void handleMessage(Message msg) {

			switch (msg.what) {

				case 0: {
					if (isYicici) {
						isWeiXinBuShow = true;
					}

					finish();
					break;
				}

				// isYicici is cleared after the first such message, so a later message 1 only
				// closes the Activity.
				case 1: {
					if (isYicici) {
						isWeiXinBuShow = true;

						if (isWeiXinBuShow)
							isYicici = false;
					}

					finish();
					break;
				}

				case 2: {

					finish();
					break;
				}

				case 99:
                    try {
                        // Expects msg.obj to render as a JSON array whose first object has a
                        // url_short field; that short link replaces outurl.
                        String temp = msg.obj.toString();

                        JSONArray arrays = new JSONArray(temp);
                        JSONObject json = arrays.getJSONObject(0);
                        String weixinUrl = json.getString("url_short");
                        outurl = weixinUrl;
                        //马上分享微博
                        if (isSina == 2 || isSina == 5) {
                            new ShareAction(MainCenterClick.this).withMedia(umImage)
                                    .withText(title + outurl).setPlatform(shareStyle[isSina])
                                    .setCallback(shareListener).share();
                        }

                    } catch (Exception e) {
                        // On any failure to parse, outurl falls back to the raw outurl extra,
                        // which drops suffixes added during the tap and the defaults from getData.
                        Bundle bundle = getIntent().getExtras();
                        outurl = bundle.getString("outurl");
                    }
					break;

			}
		}
	};



	SharedPreferenceUtil shredUtil;

	private String appshare = "";
	private String wordshare = "";
	/**
	 * Set false on taps at positions 0 and 1, the two WEIXIN entries, and true on every other tap.
	 */
	private boolean isWeiXinBuShow = true;
	private boolean isYicici = true;
	/**
	 * The working link: copied from outurlPeizhi on each tap and in onResume, then extended with
	 * query suffixes before sharing.
	 */
	String outurl = "";
	String imageurl = "";
	String title = "乐购商城";
	String intro = "";
	UMImage umImage;
	UMWeb web;
	/**
	 * Index of the last tapped grid cell; the asynchronous callbacks reuse it as the index into
	 * shareStyle.
	 */
	int isSina = 0;
	/**
	 * canshare and isItemClick both gate taps; every shareListener callback sets both back to true
	 * so the next tap is accepted.
	 */
	boolean canshare = true;
	/**
	 * The base link, captured once in getData after its defaults are applied.
	 */
	public String outurlPeizhi = "";

	/**
	 * A one-letter platform code sent to sharePtypeCard, finer than the ptype put into the URL.
	 */
	public String sharePtype="";

	/**
	 * The grid position is used directly as the index here, so cell N shares to shareStyle[N];
	 * position 6 lies past the end and is handled as copy-link.
	 */
	SHARE_MEDIA[] shareStyle = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA,
			SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.ALIPAY};

	private boolean isItemClick = true;


	///////////////////////////////////////////////////友盟分享

	UMShareListener shareListener = new UMShareListener() {
		/**
		 * 分享开始的回调
		 *
		 * @param share_media 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			// Both gates are opened as soon as the SDK starts, so the sheet accepts a new tap
			// while the platform app is in front.
			canshare = true;
			isItemClick = true;
			Logl.e("分享真正地开始了");
		}

		/**
		 * 分享成功的回调
		 *
		 * @param share_media 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Logl.e("分享有结果了");

			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}

			// A contentId of 0 means no content was passed. The addArticleToPerson reply is
			// ignored, and errors are dropped.
			if (contentId != 0){
				Map<String, String> map = new HashMap<>();
				map.put("contentId", ""+contentId);
				map.put("recommenDation", "");
				HttpUtil.getInstance()
						.getReadInterface()
						.addArticleToPerson(HttpUtil.createBody(map))
						.compose(RxUtils.rxSchedulerHelper())
						.subscribe(new Subscriber<AddArticleBean>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {

							}

							@Override
							public void onNext(AddArticleBean bean) {
								int code = bean.code;
							}
						});
			}

			canshare = true;
			isItemClick = true;
			// Goods shares report result code 564 to the caller and close the sheet.
			if (isGoodsShare) {
                setResult(564);
				finish();
                return;
			} else if (shredUtil.getString("callback", "") != "") {
				shredUtil.putString("callback", "");
			}

			// Article shares (nonzero articid) keep the sheet open after success; all other shares
			// close it.
			if (articid == 0) {
				finish();
				return;
			}
		}

		/**
		 * 分享失败的回调
		 *
		 * @param share_media 平台类型
		 * @param throwable   错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			// Failure, like cancel below, only opens the gates and hides the dialog; the sheet
			// stays open for another try.
			canshare = true;
			isItemClick = true;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}

		}

		/**
		 * 分享取消的回调
		 *
		 * @param share_media 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			canshare = true;
			isItemClick = true;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}

		}
	};




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: findView must assign gridview before inIt sets its adapter, and getData
		// must set imageurl before inIt reads its length.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);

		findViewById(R.id.view_kongbai).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		shredUtil = SharedPreferenceUtil.getInstance();

		appshare = "100";
		wordshare = "50";

		initPlatforms();
		findView();
		getData();
		inIt();

		initWindow();
	}

	private void initWindow() {
		Window window = getWindow();
		// Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the layout sit as a
		// panel across the bottom of the screen.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private void getData() {
		// getExtras must be non-null here; each launch overload puts extras.
		Bundle bundle = getIntent().getExtras();
		outurl = bundle.getString("outurl");
		title = bundle.getString("title");
		imageurl = bundle.getString("imageurl");
		isGoodsShare = bundle.getBoolean("isGoodsShare", false);
        articid = bundle.getInt("articleId", 0);
        columns = bundle.getString("columns");
		// The third launch overload never sets this extra, so goods shares get 0 and skip
		// addArticleToPerson.
		contentId = bundle.getInt("contentId");

		// A missing image becomes the icon under MallInterface.HTML_START, so imageurl is never
		// null after getData.
		if (imageurl == null) {
            imageurl = MallInterface.HTML_START + "static/tubiao.png";
		}

        if (columns == null){
            columns = "";
        }

		intro = bundle.getString("intro");

		// An empty or null link or title gets a fixed fallback, and a null intro copies the title.
		if (outurl == null || "".equals(outurl))
			outurl = "http://www.shop.example";
		if (title == null || "".equals(title))
			title = "乐购商城";
		if (intro == null) {
			intro = title;
		}

		// This snapshot is copied back into outurl on every tap and in onResume, so suffixes from
		// an earlier tap do not pile up.
		outurlPeizhi = outurl;

	}

	/**
	 * 实例化控件
	 */
	private void findView() {
		button_down = (TextView) findViewById(R.id.center_button_down_text);
		gridview = (GridView) findViewById(R.id.center_button_gridview);

		button_down.setOnClickListener(this);
	}

    private LoadingDialog loadingDialog;

	/**
	 * 初始化控件
	 */
	private void inIt() {
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置点击GRIDVIEW的时候 背景颜色
		gridview.setAdapter(new CenterGridviewAdapter(this));
		// A non-empty image URL is loaded remotely; an empty one uses the bundled logo mipmap.
		if (imageurl.length() != 0) {
            umImage = new UMImage(this, imageurl);
		} else {
			umImage = new UMImage(this, R.mipmap.logo);
		}


        final MainCenterClick activity = this;


		//设置Item点击事件
		gridview.setOnItemClickListener((parent, view, position, id) -> {
            // These two requests run on every tap with a nonzero articid, ahead of the gates
            // below, and their replies are ignored.
            if (activity.articid != 0) {
                HttpUtil.getInstance().getApiService()
                        .addCoin(HttpUtil.createBody(new AddScorePost(4, String.valueOf(activity.articid))))
                        .compose(RxUtils.ioSchedulerHelper())
                        .subscribe(new SimpleSubscriber<AddScoreBean>() {
                            @Override
                            public void onNext(AddScoreBean shareResultBean) {

                            }
                        });
                HttpUtil.getInstance()
                        .getReadInterface()
                        .shareCount(activity.articid)
                        .compose(RxUtils.ioSchedulerHelper())
                        .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                            @Override
                            public void onNext(BaseResponseBean baseResponseBean) {

                            }
                        });
            }

			if (!isItemClick) {
				return;
			}

			// Blocks further taps until a share callback, the copy-link branch or the end of the
			// synchronous path sets it back.
			isItemClick = false;
			outurl = outurlPeizhi;
			isSina = position;
			isWeiXinBuShow = true;
			// For goods shares to WEIXIN entries, the title gets the fixed prefix once; startsWith
			// keeps repeated taps from stacking it.
			if (!(position == 0 || position == 1)) {
				isWeiXinBuShow = true;
			} else {

				if (activity.isGoodsShare && !activity.title.startsWith("乐购商城|")) {
					activity.title = "乐购商城|" + activity.title;
				}
				isWeiXinBuShow = false;
			}


			// canshare is false while an earlier tap is still in progress, and the user then sees
			// a busy toast.
			if (canshare) {
				canshare = false;


				// Positions 0–5 (the platforms of shareStyle) show the loading dialog. Position 6
				// (复制链接) copies the base link to the clipboard and returns at once.
				if (position < 6) {
					if (loadingDialog == null) {
						loadingDialog = new LoadingDialog(activity);
					}
					loadingDialog.show();

				} else {
					// 其余选项复制链接
					isItemClick = true;
					ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(outurl);
					Toast.makeText(activity, "复制成功！", Toast.LENGTH_SHORT).show();
					canshare = true;
					return;
				}


				if (position <= 6) {

					// A scheme is added only when the link contains no http at all.
					if (!outurl.contains("http")) {
						outurl = "http://" + outurl;
					}

					uuid = UUID.randomUUID().toString().replaceAll("-", "");


					// Article links get a fresh send_id on every tap, joined with &.
					if (activity.articid != 0) {//打开或分享的文章
						String strSendId = "&send_id="+UUID.randomUUID().toString().replaceAll("-","");
						outurl += strSendId;
					}


					try {
						// ptype groups platforms for the URL: c for both WEIXIN entries, b for QQ
						// and QZONE, d for SINA and e for the rest. sharePtype splits them
						// further: c for WEIXIN_CIRCLE, g for WEIXIN and h for QZONE.
						String ptype = "";
						if (shareStyle[position].equals(SHARE_MEDIA.WEIXIN_CIRCLE) || shareStyle[position].equals(SHARE_MEDIA.WEIXIN)) {
							ptype = "c";
							if (shareStyle[position].equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
								sharePtype = "c";//微信朋友圈
							}else if (shareStyle[position].equals(SHARE_MEDIA.WEIXIN)){
								sharePtype = "g";//微信好友
							}
						} else if (shareStyle[position].equals(SHARE_MEDIA.QQ) || shareStyle[position].equals(SHARE_MEDIA.QZONE) || shareStyle[position].equals(SHARE_MEDIA.TENCENT)) {
							ptype = "b";
							sharePtype = "b";
							if (shareStyle[position].equals(SHARE_MEDIA.QQ)) {
								sharePtype = "b";
							}else if (shareStyle[position].equals(SHARE_MEDIA.QZONE)) {
								sharePtype = "h";//qq空间
							}else if (shareStyle[position].equals(SHARE_MEDIA.TENCENT)) {
								sharePtype = "i";//腾讯微博
							}

						} else if (shareStyle[position].equals(SHARE_MEDIA.SINA)) {
							ptype = "d";
							sharePtype = "d";//新浪微博
						} else {
							ptype = "e";
							sharePtype = "e";

						}

						// Non-article shares report sharePtype to sharePtypeCard on an io thread;
						// the reply is ignored.
						if (activity.articid == 0) {//打开或分享的不是文章
                            //分享卡片
                            HttpUtil.getInstance().getCommonInterface()
                                    .sharePtypeCard(AppConfig.getInstance().getUserSid(), sharePtype)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                                        @Override
                                        public void onNext(BaseResponseBean baseResponseBean) {
                                        }
                                    });
                        }
						// For example, an article link ending in ?id=7 tapped on WEIXIN_CIRCLE
						// becomes ?id=7&send_id=<32 hex>&ptype=c.
						outurl += "&ptype=" + ptype;

                        Log.i("tag", "outurl="+outurl);
						// This web card is the payload for the WEIXIN, QQ and QZONE paths; SINA
						// and ALIPAY send umImage with text instead.
						web = new UMWeb(outurl);
						web.setTitle(title);
						web.setThumb(new UMImage(activity, imageurl));// 缩略图
						web.setDescription(intro);

						// canshare opens before the asynchronous share ends; the WEIXIN article
						// branch closes it again until its link request finishes.
						canshare = true;

						if (position == 2 || position == 5)//微博 和 支付宝
						{
							// ALIPAY shares the goods-style text with the full link right away,
							// without shortening.
							if (position == 5) {
								new ShareAction(activity).withMedia(umImage)
										.withText("我发现了乐购商城的一款商品，" + title + " 快来看看吧！" + outurl).setPlatform(shareStyle[isSina])
										.setCallback(shareListener).share();
								return;
							}
							// 将长链接转化成短链接
							HttpUtil.getInstance().getCommonInterface().getDuanLianJie("YOUR_WEIBO_APP_KEY", outurl)
									.compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBody>() {
								@Override
								public void onCompleted() {

								}

								@Override
								public void onError(Throwable e) {
									if (isGoodsShare) {
										new ShareAction(activity).withMedia(umImage)
												.withText("我发现了乐购商城的一款商品，" + title + " 快来看看吧！" + outurl).setPlatform(shareStyle[isSina])
												.setCallback(shareListener).share();
									} else {
										new ShareAction(activity).withMedia(umImage)
												.withText(title + intro + outurl).setPlatform(shareStyle[isSina])
												.setCallback(shareListener).share();
									}
								}

								@Override
								public void onNext(ResponseBody responseBody) {
									String temp = null;
									try {
										temp = responseBody.string();
									} catch (IOException e) {
										e.printStackTrace();
									}
									String weixinUrl = null;
									try {
										JSONArray arrays = new JSONArray(temp);
										JSONObject json = arrays.getJSONObject(0);
										weixinUrl = json.getString("url_short");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									// The short link is used only when a url_short value was
									// parsed; otherwise the full outurl is shared with the same
									// goods or article wording.
									if ((isSina == 2 || isSina == 5) && weixinUrl != null) {
										if (isGoodsShare) {//分享商品
											new ShareAction(activity).withMedia(umImage)
													.withText("我发现了乐购商城的一款商品，" + title + " 快来看看吧！" + weixinUrl).setPlatform(shareStyle[isSina])
													.setCallback(shareListener).share();
										} else {//分享文章
											new ShareAction(activity).withMedia(umImage)
													.withText(title + weixinUrl).setPlatform(shareStyle[isSina])
													.setCallback(shareListener).share();
										}
									} else {
										if (isGoodsShare) {
											new ShareAction(activity).withMedia(umImage)
													.withText("我发现了乐购商城的一款商品，" + title + " 快来看看吧！" + outurl).setPlatform(shareStyle[isSina])
													.setCallback(shareListener).share();
										} else {
											new ShareAction(activity).withMedia(umImage)
													.withText(title + outurl).setPlatform(shareStyle[isSina])
													.setCallback(shareListener).share();
										}
									}
								}
							});

						} else {
							// WEIXIN article shares first fetch a linkId from getWeixinShareLink,
							// keeping canshare false until that request ends either way.
							if (position < 2 && articid != 0) {//微信 和 微信朋友圈
								canshare = false;
								//获取微信分享链接
								HttpUtil.getInstance().getCommonInterface().getWeixinShareLink(HttpUtil.createBody(new ShareLinkBean(articid, AppConfig.getInstance().getUserSid(), title, columns + "", imageurl, AppConfig.getInstance().getUserSid(), "ARTICLE_SHARE", "ANNUAL_CARD")))
										.compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<LinkDataBean>() {
									@Override
									public void onCompleted() {
										canshare = true;
									}

									@Override
									public void onError(Throwable e) {
										canshare = true;
										// If the request fails, the card built above is shared
										// anyway, without a linkId.
										new ShareAction(activity)
												.withText(title)
												.withMedia(web)
												.setPlatform(shareStyle[isSina])
												.setCallback(shareListener)
												.share();
									}

									@Override
									public void onNext(LinkDataBean bean) {
										// linkId goes after ptype, and web is rebuilt because the
										// earlier UMWeb was built with the URL before this suffix.
										outurl += "&linkId=" + bean.data.linkId;

										web = new UMWeb(outurl);
										web.setTitle(title);
										web.setThumb(new UMImage(activity, imageurl));
										web.setDescription(intro);
										new ShareAction(activity)
												.withText(title)
												.withMedia(web)
												.setPlatform(shareStyle[isSina])
												.setCallback(shareListener)
												.share();
									}
								});
								return;
							}
							// The rest share the web card directly: QQ, QZONE, and the WEIXIN
							// entries when articid is 0.
							new ShareAction(activity)
									.withText(title)
									.withMedia(web)
									.setPlatform(shareStyle[isSina])
									.setCallback(shareListener)
									.share();
						}

						// Reached only on the synchronous paths; the ALIPAY and WEIXIN article
						// branches return earlier and leave isItemClick to shareListener.
						isItemClick = true;
					} catch (Exception e) {
					}
				}

				// Opens canshare after the SINA, direct-share and exception paths; the WEIXIN
				// article branch returned earlier and its own callbacks open it.
				canshare = true;

			} else {
				Toast.makeText(activity, "系统繁忙，不要频繁操作", Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Encodes in UTF-8 form encoding, so a space becomes + and "a&b" becomes a%26b; null gives an
	 * empty string.
	 */
	public static String getURLEncoderString(String str) {
		String result = "";
		if (null == str) {
			return "";
		}
		try {
			result = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every activity result to UMShareAPI so the SDK can process replies from the
		// platform apps it opened.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	private String buildTransaction(final String type) {
		// Builds a tag from the current epoch millis: type followed by the digits, or the digits
		// alone when type is null.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	public void onClick(View view) {
		// Only the cancel text is registered with this listener, and it closes the sheet.
		switch (view.getId()) {
			case R.id.center_button_down_text:
				finish();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores the base link whenever the sheet comes back to the foreground, for example
		// after a platform app closes.
		outurl = outurlPeizhi;
	}

	@Override
	public void onPause() {
		// Hides the loading dialog whenever another app takes the screen, so it does not stay up
		// while the share is finished there.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onPause();
	}

	
	// 申请存储权限
	private void initPlatforms() {
		// Asks for WRITE_EXTERNAL_STORAGE through PermissionGen with request code 0x65, only when
		// it is not yet granted; setup goes on without waiting for the answer.
		int checkPermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
		if (checkPermission != PackageManager.PERMISSION_GRANTED) {
			PermissionGen.needPermission(this, 0x65, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
		/* 隐藏软件盘 */
		View focus = this.getCurrentFocus();
		// The keyboard is hidden only if a view still holds focus, since its window token is
		// needed.
		if (focus != null) {
			manager.hideSoftInputFromWindow(focus.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void launch(Context context, String url, String title, String intro, String imageUrl, int articleId, String columns, int contentId) {
		// Plain start with no result; the context must be an Activity, because it is cast for the
		// slide animation.
		context.startActivity(new Intent(context, MainCenterClick.class)
				.putExtra("outurl", url)
				.putExtra("title", title)
				.putExtra("intro", intro)
				.putExtra("imageurl", imageUrl)
				.putExtra("articleId", articleId)
                .putExtra("columns", columns)
				.putExtra("contentId", contentId)
        );


		((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
	}

	public static void launch(Activity activity, String url, String title, String intro, String imageUrl, int articleId, String columns, int contentId) {
		// Same extras as the overload above, but started for result with request code 0x123, so a
		// result set by the sheet reaches the caller's onActivityResult.
		activity.startActivityForResult(new Intent(activity, MainCenterClick.class)
				.putExtra("outurl", url)
				.putExtra("title", title)
				.putExtra("intro", intro)
				.putExtra("imageurl", imageUrl)
				.putExtra("articleId", articleId)
                .putExtra("columns", columns)
                .putExtra("contentId", contentId)
        , 0x123);


		activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
	}

    public static void launch(Context context, String url, String title, String intro, String imageUrl, int articleId, boolean isGoodsShare) {
        // Goods variant: it sets isGoodsShare and leaves out columns and contentId, which getData
        // then sets to empty and 0.
        context.startActivity(new Intent(context, MainCenterClick.class)
                .putExtra("outurl", url)
                .putExtra("title", title)
                .putExtra("intro", intro)
                .putExtra("imageurl", imageUrl)
                .putExtra("articleId", articleId)
                .putExtra("isGoodsShare", isGoodsShare)
        );


        ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
}
