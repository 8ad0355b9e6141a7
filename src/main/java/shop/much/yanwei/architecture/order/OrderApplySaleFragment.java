/*
 * Lets the user file an after-sales refund request for one order item and posts it to one of two
 * server endpoints. newInstance passes the item data through the arguments, onCreate reads it
 * back, and initView fills the item card, fetches the starting refund amount and builds the
 * RefoundPostBean that later steps complete. Pictures come from the camera or album through
 * startDialog and onActivityResult into the upload view. Submitting reads the chosen type, state
 * and explanation, compresses any pictures off the UI thread, uploads them, copies the returned
 * paths into the request and then posts it.
 */
package shop.much.yanwei.architecture.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.RefoundPostBean;
import shop.much.yanwei.architecture.order.bean.RefoundsNeedBean;
import shop.much.yanwei.architecture.order.bean.RefundSkuVOsBean;
import shop.much.yanwei.architecture.order.bean.RetrunPriceBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.dialog.AddPicDialog;
import shop.much.yanwei.dialog.RefundSelectDialog;
import shop.much.yanwei.dialog.ReturnTipsDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.ImageFileUtils;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.GoodsNumViewBig;
import shop.much.yanwei.widget.UploadFileView;

public class OrderApplySaleFragment extends BaseMainFragment implements View.OnClickListener, RefundSelectDialog.ItemSelectClickListener {

    /**
     * Key under which newInstance stores the serialized item and onCreate reads it back.
     */
    public static final String KEY_ODER = "order";
    /**
     * Request code for the camera capture; onActivityResult uses it to take the photo from
     * mOutputFile.
     */
    private static final int ICON_FROM_CAMERA = 0;
    /**
     * Request code for the album pick; the result intent carries the chosen image's Uri.
     */
    private static final int ICON_FROM_ALBUM = 1;
    /**
     * Saved-state key for the pending camera output path, written in onSaveInstanceState and read
     * in onCreate.
     */
    private static final String KEY_OUTPUT_FILE = "output_file";

    @BindView(R.id.uploadfileview)
    UploadFileView uploadfileview;
    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.tab1_txt)
    TextView tab1Txt;
    @BindView(R.id.tab2_txt)
    TextView tab2Txt;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.goods_return_sure)
    TextView goodsReturnSure;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.goods_num_view)
    GoodsNumViewBig goodsNumView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindColor(R.color.mall_black)
    int colorBlack;
    /**
     * True until the first click on the amount, which turns its text black once and then clears
     * this flag.
     */
    boolean justOne = true;

    @BindView(R.id.et_indicator)
    TextView etIndicator;

    /**
     * Maximum explanation length; the input filter and the text watcher both enforce it, and the
     * counter text shows what is left.
     */
    private static final int MAX_NUM = 200;

    /**
     * Kept so onActivityResult can dismiss the picture source dialog once a picture comes back.
     */
    private AddPicDialog dialogPic;

    private String orderId;

    /**
     * Request body created in initGoodsInfo with the order id and a single SKU entry, then
     * completed in submit and subImages before submitInfo posts it.
     */
    private RefoundPostBean info;

    /** Whether the request goes through the ticket refund API */
    boolean isTicket;


    /** The path of SD card */
    private String sdPath;

    /** The file to save the output */
    private File mOutputFile;

    /**
     * Item data from the arguments; null if none were passed, in which case initGoodsInfo returns
     * at once.
     */
    RefoundsNeedBean refoundsNeedBean;

    /**
     * Stores the item as a Serializable argument, so it is read back in onCreate whenever the
     * fragment is created from its arguments.
     */
    public static OrderApplySaleFragment newInstance(RefoundsNeedBean refoundsNeedBean) {
        OrderApplySaleFragment orderApplySaleFragment = new OrderApplySaleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ODER, refoundsNeedBean);
        orderApplySaleFragment.setArguments(bundle);
        return orderApplySaleFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            refoundsNeedBean = (RefoundsNeedBean) getArguments().getSerializable(KEY_ODER);
        }
        // Restores the camera output file so that onActivityResult can still find the photo if the
        // fragment was recreated while the camera app was in front.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_OUTPUT_FILE) != null) {
            mOutputFile = new File(savedInstanceState.getString(KEY_OUTPUT_FILE));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera capture needs saving; without it onActivityResult would have no
        // file to read.
        if (mOutputFile != null) {
            outState.putString(KEY_OUTPUT_FILE, mOutputFile.getAbsolutePath());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_sale;
    }

    @Override
    public void initView() {
        setTitle("申请售后");
        initGoodsInfo();
    }

    private void initGoodsInfo() {
        // Without item data none of the listeners, the counter or the request body below are set
        // up.
        if (refoundsNeedBean == null) return;
        GlideHelper.load360p(_mActivity, refoundsNeedBean.image, ivGoodsPic);
        // Overseas items get the title prefixed with full-width and normal spaces.
        if (refoundsNeedBean.overseas) tvGoodsTitle.setText("　　 " + refoundsNeedBean.title);
        else tvGoodsTitle.setText(refoundsNeedBean.title);
        tvSku.setText(refoundsNeedBean.sku);
        tvNum.setText("×" + refoundsNeedBean.num);
        // The first tap on the amount turns it black; later taps change nothing.
        tvMoney.setOnClickListener(view -> {
            if (justOne) {
                tvMoney.setTextColor(colorBlack);
                justOne = false;
            }
        });
        // The server amount for the full refundable count is shown first; later count changes
        // compute the amount locally in numDataChanged.
        getReturnPrice(refoundsNeedBean.enableRefundNumber);
        goodsNumView.setNum(refoundsNeedBean.enableRefundNumber, refoundsNeedBean.enableRefundNumber,1);
        // One SKU entry shared by the counter listener and the request body, so count changes
        // reach info.refundSkuVOs without rebuilding the array.
        RefundSkuVOsBean refundSkuVOsBean = new RefundSkuVOsBean();
        goodsNumView.setGoodsNumClickListener(new GoodsNumViewBig.GoodsNumClickListener() {
            @Override
            public void numDataChanged(int num) {
                refundSkuVOsBean.refundNumber = num;
                int changeNum = goodsNumView.getNum();
                // The unit price arrives as a string and a non-numeric value throws here; e.g.
                // price "12.5" with count 3 shows "¥" followed by the BigDeUtil.mul result for
                // 12.5 and 3.
                double price = Double.parseDouble(refoundsNeedBean.price);
                tvMoney.setText("¥" + BigDeUtil.mul(price, changeNum));
            }

            public void clickChangeNum() {
            }
        });

        editText.addTextChangedListener(textWatcher);
        // The length filter caps typed or pasted text at MAX_NUM before it enters the field.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NUM)});
        // Get SD card's path
        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The upload view calls back here when it needs a picture, which opens the source dialog.
        uploadfileview.setCallback(callback);
        uploadfileview.setBaseFragment(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        goodsReturnSure.setOnClickListener(this);
        info = new RefoundPostBean();
        info.orderId = refoundsNeedBean.orderId;
        // Seeds the count so an untouched counter still sends the full refundable count.
        refundSkuVOsBean.refundNumber = goodsNumView.getNum();
        refundSkuVOsBean.skuSid = refoundsNeedBean.skuSid;
        info.refundSkuVOs = new RefundSkuVOsBean[]{refundSkuVOsBean};
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the characters left, e.g. 150 typed gives 50.
            etIndicator.setText("你还可以输入" + ((editText.getText() == null) ? MAX_NUM : (MAX_NUM - editText.getText().length())) + "字");

            Editable editable = editText.getText();
            int len = editable.length();

            // Text longer than MAX_NUM is cut back to MAX_NUM and the cursor kept inside it, e.g.
            // a cursor at 205 moves to 200; setText re-runs this watcher, but that pass sees
            // exactly MAX_NUM and skips this block.
            if (len > MAX_NUM) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, MAX_NUM);
                editText.setText(newStr);
                editable = editText.getText();

                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
        }
    };

    @Override
    public void onItemSelect(int item, String result) {
        // item is the id each dialog was created with in onClick: 1 for the refund type tab, 2 for
        // the goods state tab.
        if (item == 1) {
            tab1Txt.setText(result);
        } else if (item == 2) {
            tab2Txt.setText(result);
        }
    }

    @Override
    public void onClick(View v) {
        // Both tabs open a selection dialog; items flagged isOnlyTuiKuan get only the first option
        // of each list.
        switch (v.getId()) {
            case R.id.tab1:
                if (refoundsNeedBean.isOnlyTuiKuan) {
                    String[] test = {"仅退款"};
                    RefundSelectDialog refundSelectDialog = new RefundSelectDialog(_mActivity, test, 1);
                    refundSelectDialog.setItemSelectListener(this);
                    refundSelectDialog.show();
                } else {
                    String[] test = {"仅退款", "退款退货"};
                    RefundSelectDialog refundSelectDialog = new RefundSelectDialog(_mActivity, test, 1);
                    refundSelectDialog.setItemSelectListener(this);
                    refundSelectDialog.show();
                }
                break;
            case R.id.tab2:
                if (refoundsNeedBean.isOnlyTuiKuan) {
                    String[] test = {"未收货"};
                    RefundSelectDialog refundSelectDialog2 = new RefundSelectDialog(_mActivity, test, 2);
                    refundSelectDialog2.setItemSelectListener(this);
                    refundSelectDialog2.show();
                } else {
                    String[] test = {"未收货", "已收货"};
                    RefundSelectDialog refundSelectDialog2 = new RefundSelectDialog(_mActivity, test, 2);
                    refundSelectDialog2.setItemSelectListener(this);
                    refundSelectDialog2.show();
                }
                break;
            case R.id.goods_return_sure:
                submit();
                break;
        }
    }

    private void submit() {
        String refundType = tab1Txt.getText().toString();
        String refundState = tab2Txt.getText().toString();
        String explain = editText.getText().toString();
        // Only the refund type and explanation are required; an empty goods state passes through
        // as an empty string.
        if (refundType == null || explain == null || "".equals(refundType) || "".equals(explain)) {
            ToastUtil.showBottom("请完善退货信息！");
            return;
        }
        // Maps the displayed labels to API values; the ticket endpoint gets capitalized forms
        // ("Money", "NotReceived") and the goods endpoint lower camel case ("money",
        // "notReceived"). Any text not listed is sent unchanged.
        if (isTicket) {
            if (refundType.equals("仅退款")) refundType = "Money";
            if (refundType.equals("退款退货")) refundType = "MoneyAndGoods";
            if (refundState.equals("未收货")) refundState = "NotReceived";
            if (refundState.equals("已收货")) refundState = "Received";
        } else {
            if (refundType.equals("仅退款")) refundType = "money";
            if (refundType.equals("退款退货")) refundType = "moneyAndGoods";
            if (refundState.equals("未收货")) refundState = "notReceived";
            if (refundState.equals("已收货")) refundState = "received";
        }
        info.refundType = refundType;
        info.goodsState = refundState;
        info.content = explain;
        // The loading dialog stays up until a subscriber in subImages or submitInfo dismisses it.
        showDialogLoading();

        // With no pictures the request goes straight out; otherwise bitmap decoding and
        // re-encoding runs on a plain thread and the upload is started back on the UI thread.
        if (uploadfileview.getListUrls().size() == 0) {
            submitInfo();
        } else {
            new Thread(() -> {
                ArrayList<String> data = new ArrayList<String>();
                // Compress the image
                data.addAll(compressImges(uploadfileview.getListUrls()));
                _mActivity.runOnUiThread(() -> subImages(data));
            }).start();
        }
    }

    /**
     * Returns paths of compressed copies written under sdPath; files that fail to decode or whose
     * copy cannot be opened are skipped, so the result can be shorter than the input.
     */
    private List<String> compressImges(List<String> pathList) {
        List<String> compressedImages = new ArrayList<>();
        for (String path : pathList) {
            // Image file size count KB
            int fileSize = (int) new File(path).length() / 1024;
            // Image quality, 100 means no compression
            int quality = 100;
            if (fileSize > 100) {
                // Quality is 10000 divided by the size in KB: 500 KB gives 20, 1000 KB gives 10,
                // sizes above 10000 KB give 0; files of 100 KB or less keep 100.
                quality = 10000 / fileSize;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) continue;
            // The lossy pass happens in memory; the write below re-encodes the already degraded
            // bitmap at quality 100.
            bitmap = compressImage(bitmap, quality);

            // File for the compressed image
            File compressedFile = new File(sdPath, System.currentTimeMillis() + ".png");
            BufferedOutputStream os = null;
            try {
                os = new BufferedOutputStream(new FileOutputStream(compressedFile));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                // The path of compressed images
                compressedImages.add(compressedFile.getAbsolutePath());
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closed after the try so the stream is released whether or not the write failed.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return compressedImages;
    }

    /**
     * Encodes to JPEG at the given quality in memory and decodes the bytes back, so the returned
     * bitmap carries the quality loss.
     */
    private Bitmap compressImage(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        InputStream inputStream = new ByteArrayInputStream(out.toByteArray());
        bitmap = BitmapFactory.decodeStream(inputStream, null, null);
        return bitmap;
    }

    /**
     * Asks the server for the refund amount for num items of this SKU; a code other than 200 or
     * null data leaves the amount text unchanged.
     */
    private void getReturnPrice(int num) {
        showDialogLoading();
        HttpUtil.getInstance().getMallInterface().getReturnPrice(refoundsNeedBean.orderId, refoundsNeedBean.spuSid, refoundsNeedBean.skuSid, num)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<RetrunPriceBean>>() {
                    @Override
                    public void onCompleted() {
                        dismissDialogLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(ResponseBean<RetrunPriceBean> responseBean) {
                        dismissDialogLoading();
                        if (responseBean.getCode() == 200) {
                            if (responseBean.getData() != null) {
                                tvMoney.setText("¥" + responseBean.getData().getRefundAmount());
                            }
                        }
                    }
                });
    }

    /**
     * Uploads the compressed files under the "SalesReturn" category, then submits the request.
     */
    private void subImages(List<String> data) {
        HttpUtil.getInstance().uploadMallFile("SalesReturn", data)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<UpImageBean>() {
                    // Left empty because submitInfo's subscriber dismisses the loading dialog once
                    // the request is posted.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showBottom("图片上传失败，稍后再试！");
                        dismissDialogLoading();
                    }

                    @Override
                    public void onNext(UpImageBean upImageBean) {
                        // Only the first three returned paths are stored; submitInfo runs whatever
                        // the code, so the request still goes out, without new picture URLs when
                        // the code is not 200.
                        if (upImageBean.getCode() == 200) {
                            for (int i = 0; i < upImageBean.getData().size(); i++) {
                                if (i == 0) {
                                    info.pic1Url = upImageBean.getData().get(0).getPath();
                                }
                                if (i == 1) {
                                    info.pic2Url = upImageBean.getData().get(1).getPath();
                                }
                                if (i == 2) {
                                    info.pic3Url = upImageBean.getData().get(2).getPath();
                                }
                            }
                        }
                        submitInfo();
                    }
                });
    }

    /**
     * Posts info to the ticket or goods endpoint depending on isTicket; both subscribers dismiss
     * the loading dialog on completion or error.
     */
    private void submitInfo() {
        if (isTicket) {
            HttpUtil.getInstance().getIndexService().refundTicket(HttpUtil.createBody(info))
                    .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<BaseResponseBean>() {
                @Override
                public void onCompleted() {
                    dismissDialogLoading();
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showBottom("申请提交失败，稍后再试！");
                    dismissDialogLoading();
                }

                @Override
                public void onNext(BaseResponseBean responseBean) {
                    // On the ticket endpoint a failure code shows the server message, and the page
                    // closes either way.
                    if (responseBean.getCode() == 200) {
                        ToastUtil.showBottom("申请提交成功！");
                    } else ToastUtil.showBottom(responseBean.getMessage());
                    pop();
                }
            });
        } else {
            HttpUtil.getInstance().getIndexService().refundGoods(HttpUtil.createBody(info))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<BaseResponseBean>() {
                        @Override
                        public void onCompleted() {
                            dismissDialogLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissDialogLoading();
                        }

                        @Override
                        public void onNext(BaseResponseBean responseBean) {
                            // On the goods endpoint success shows the tips dialog and the page
                            // closes only when its button is clicked; a failure code shows the
                            // message and the page stays open.
                            if (responseBean.getCode() == 200) {
                                ReturnTipsDialog rQRCodeDialog = new ReturnTipsDialog(_mActivity);
                                rQRCodeDialog.setClickListener(() -> {
                                    if (rQRCodeDialog != null) {
                                        rQRCodeDialog.dismiss();
                                        pop();
                                    }
                                });
                                rQRCodeDialog.show();
                            } else ToastUtil.showBottom(responseBean.getMessage());
                        }
                    });
        }
    }


    /** Opens the picture source dialog when the upload view asks for a picture */
    Callback callback = new Callback() {
        @Override
        public void callback() {
            startDialog();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Get camera or album picture
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ICON_FROM_CAMERA:
                    if (dialogPic != null) {
                        dialogPic.dismiss();
                    }
                    // Add the captured photo to the upload view
                    String cameraIconPath = mOutputFile.getAbsolutePath();
                    uploadfileview.addImage(cameraIconPath);
                    break;
                case ICON_FROM_ALBUM:
                    if (dialogPic != null) {
                        dialogPic.dismiss();
                    }
                    // Add the picked album image to the upload view
                    String localPath;
                    Uri imageUri = data.getData();
                    // Album results arrive as a Uri; ImageFileUtils.getPath turns it into a file
                    // path that the upload view and the compressor can read.
                    File file = new File(ImageFileUtils.getPath(_mActivity, imageUri));
                    localPath = file.getAbsoluteFile().getAbsolutePath(); // Get the path of album images
                    uploadfileview.addImage(localPath);
                    break;
                default:
                    break;
            }
        }
    }

    /** Click the dialog to add different picture */
    private void startDialog() {
        // Type 1 asks for camera and storage permissions before opening the camera, type 2 asks
        // for storage only before opening the album; a denial or an error shows a toast.
        dialogPic = new AddPicDialog(_mActivity, type -> {
            if (type == 1) {
                new RxPermissions(OrderApplySaleFragment.this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                openCamera();
                            } else {
                                ToastUtil.showBottom("请打开相机权限哦");
                            }
                        }, throwable -> {
                            ToastUtil.showBottom("请打开相机权限哦");
                        });

            }
            if (type == 2) {
                new RxPermissions(OrderApplySaleFragment.this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                openAlbum();
                            } else {
                                ToastUtil.showBottom("请打开储存权限哦");
                            }
                        }, throwable -> {
                            ToastUtil.showBottom("请打开储存权限哦");
                        });
            }
        });
        dialogPic.show();

    }

    /** Open photo album */
    public void openAlbum() {
        //打开相册
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chosen image comes back in onActivityResult under ICON_FROM_ALBUM.
        startActivityForResult(intent, ICON_FROM_ALBUM);
    }

    /** Open camera */
    public void openCamera() {
        //打开相机
        mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
        Uri uriForFile = Uri.parse("file://" + mOutputFile.getAbsolutePath());
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(uriForFile.getPath() != null ? uriForFile.getPath() : uriForFile.toString());
            uriForFile = FileProvider.getUriForFile(_mActivity, "shop.much.huachengfei.fileprovider", file);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        startActivityForResult(capture, ICON_FROM_CAMERA);
    }

}
