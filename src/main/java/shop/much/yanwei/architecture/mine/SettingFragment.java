/*
 * Profile settings screen. It displays the avatar, nickname, signature, area, app version and
 * cache size from the MineInfoBean.DataBean passed in, and routes each row tap to a sub-screen, an
 * edit dialog or an action. Edits collect in one UserInfoBean, changeUser, which is sent whole
 * through UserPresenter.changeCustomerInfo after each change; results return through
 * OnChangeUserInfoListener. An avatar change runs as a chain of activity results: camera or album,
 * then a system crop into a temporary file, then uploadUserImage, and finally the returned path is
 * saved with changeCustomerInfo. The temporary files live in the cache directory read in onCreate,
 * so onCreate must have run with arguments before the camera or crop steps.
 */
package shop.much.yanwei.architecture.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.loginSign.presenter.LoginPresenter;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.bean.UserInfoBean;
import shop.much.yanwei.architecture.mine.business.CardEditFragment;
import shop.much.yanwei.architecture.mine.presenter.UserPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.AddPicDialog;
import shop.much.yanwei.dialog.AreaDialogNewUserInfo;
import shop.much.yanwei.dialog.EditDialog;
import shop.much.yanwei.event.FileEvent;
import shop.much.yanwei.system.DataCleanManager;
import shop.much.yanwei.system.update.UpgradeUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.ImageFileUtils;
import shop.much.yanwei.util.ImageUtil;
import shop.much.yanwei.util.PermissionUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

public class SettingFragment extends BaseMainFragment implements UserPresenter.OnChangeUserInfoListener {

    /**
     * The profile data travels in the arguments as a Parcelable under KEY_DATA. onCreate reads it
     * back, and it always finds a Bundle because one is set here.
     */
    public static SettingFragment newInstance(MineInfoBean.DataBean userInfo) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request codes for startActivityForResult, matched in onActivityResult, in the order the
     * avatar chain uses them: capture or pick first, crop last.
     */
    private static final int ICON_FROM_CAMERA = 0;
    private static final int ICON_FROM_ALBUM = 1;
    private static final int ICON_CROP = 2;

    @BindView(R.id.iv_user_icon)
    ImageView userIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    private static final String KEY_DATA = "key_data";
    /**
     * The listener is attached in the constructor, so both presenters are ready before any
     * lifecycle method runs.
     */
    private UserPresenter userPresenter = new UserPresenter();
    private LoginPresenter loginPresenter;

    /**
     * Created empty in initData and never seeded from userInfo. It collects every edit made during
     * this visit, so a later changeCustomerInfo call resends earlier edits too; for example, after
     * a nickname change, a signature change sends both fields.
     */
    private UserInfoBean changeUser;
    private MineInfoBean.DataBean userInfo;

    public SettingFragment() {
        userPresenter.setOnChangeInfoListener(this);
        loginPresenter = new LoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userInfo = getArguments().getParcelable(KEY_DATA);
            // sdPath and mOutputFile are set only here and only when arguments exist, which
            // newInstance guarantees. The camera and crop steps rely on both.
            sdPath = AppConfig.getInstance().getCacheDir();
            // One capture target per fragment instance, named by the creation time; every camera
            // shot in this instance writes to the same file.
            mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
        }
    }

    @Override
    public void initView() {
        setTitle("个人信息");
        initData();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_setting;
    }

    private void initData() {
        changeUser = new UserInfoBean();
        // Without userInfo, every text view, including version and cache size, keeps its layout
        // default.
        if (userInfo != null) {
            GlideHelper.loadMallAvator(_mActivity, userInfo.getAvatarImagePath(), userIcon);
            tvNickName.setText(userInfo.getNickname());
            tvDes.setText(userInfo.getSignature());
            tvArea.setText(userInfo.getAreaName());
            try {
                // Flag 0 asks only for basic package info, and versionName is all that is read
                // from it.
                tvVersion.setText(_mActivity.getPackageManager()
                        .getPackageInfo(_mActivity.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("SettingFragment", "version name not found", e);
            }
            tvCache.setText(DataCleanManager.getTotalCacheSize(_mActivity));
        }
    }

    @OnClick({R.id.iv_user_icon, R.id.tv_edit_avator, R.id.layout_nick_name, R.id.layout_des, R.id.layout_area,
            R.id.layout_address, R.id.tv_login_out, R.id.layout_real_name,R.id.layout_invoice,
    R.id.layout_account,R.id.layout_version,R.id.layout_about_us,R.id.tv_cache,R.id.user_card_info})
    public void onViewClicked(View view) {
        // Each case maps a bound view id to a screen push, a dialog or an action. Both the avatar
        // image and its edit label open the same picture dialog.
        switch (view.getId()) {
            case R.id.layout_invoice:
                start(MineInvoiceManagerFragment.newInstance());
                break;
            case R.id.layout_account:
                start(AccountManagerFragment.newInstance());
                break;
            case R.id.tv_cache:
                showClearCacheDialog();
                break;
            case R.id.tv_edit_avator:
            case R.id.iv_user_icon:
                showPicDialog();
                break;
            case R.id.layout_nick_name:
                showNickDialog();
                break;
            case R.id.layout_des:
                showDesDialog();
                break;
            case R.id.layout_area:
                showAreaDialog();
                break;
            case R.id.layout_address:
                start(AddressManagerFragment.newInstance());
                break;
            case R.id.layout_real_name:
                start(RealNameListFragment.newInstance());
                break;
            case R.id.layout_about_us:
                start(AboutFragment.newInstance());
                break;
            case R.id.user_card_info:
                start(CardEditFragment.newInstance(false));
                break;
            case R.id.tv_login_out:
                // Local login state is cleared and LoginActivity is started before the host
                // activity is told to finish; loginPresenter.loginOut is called last.
                AppConfig.getInstance().loginOut();
                startActivity(new Intent(_mActivity, LoginActivity.class));
                _mActivity.finish();
                loginPresenter.loginOut();
                break;
            case R.id.layout_version:
                ToastUtil.showBottom("正在为你检查新版本...");
                // Whatever message UpgradeUtil reports back is shown as a toast.
                UpgradeUtil.getInstance().updateVersion(this, msg -> {
                    ToastUtil.showBottom(msg);
                });
                break;
            default:
                break;
        }
    }

    private void showClearCacheDialog() {
        DialogUtil.showClearCacheDialog(_mActivity, dialog -> {
            // Clears first, then reads the size again, so the label shows what remains after
            // clearing.
            DataCleanManager.clearAllCache(_mActivity);
            tvCache.setText(DataCleanManager.getTotalCacheSize(_mActivity));
            dialog.dismiss();
        });
    }

    private void showNickDialog() {
        // The 8-character limit and the type arguments are passed to EditDialog as given. The
        // label is set before the request is sent, so it shows the new name even if onFailed
        // follows.
        EditDialog dialog = new EditDialog(_mActivity, 1)
                .setParms(tvNickName, "请输入新的昵称", 8);
        dialog.setNums(false, 8);
        dialog.setEdiClickInterface(nickName -> {
            tvNickName.setText(nickName);
            // changeUser is null only if initData has not yet run.
            if (changeUser != null) {
                changeUser.setNickname(nickName);
                userPresenter.changeCustomerInfo(changeUser);
            }
        });
        dialog.show();
    }

    private void showDesDialog() {
        EditDialog dialog = new EditDialog(_mActivity, 4)
                .setParms(tvDes, "请输入你的介绍", 60);
        dialog.setNums(true, 60);
        dialog.setEdiClickInterface(des -> {
            if (changeUser != null) {
                changeUser.setSignature(des);
                userPresenter.changeCustomerInfo(changeUser);
            }
            // Unlike in the nickname dialog, the label here is set after the request has been
            // sent.
            tvDes.setText(des);
        });
        dialog.show();
    }

    private void showAreaDialog() {
        // AreaDialogNewUserInfo is handed tvArea. The callback copies that view's text and the
        // returned sid, cast to String, into changeUser, so the sid must arrive as a String.
        new AreaDialogNewUserInfo(_mActivity, tvArea, areaSid -> {
            if (changeUser != null) {
                changeUser.setAreaName(tvArea.getText().toString());
                changeUser.setAreaSid((String) areaSid);
                userPresenter.changeCustomerInfo(changeUser);
            }
        }).show();
    }

    @Override
    public void onChangeSucceed(BaseResponseBean bean) {
        // Only the avatar path opens the loading dialog before changeCustomerInfo; text edits send
        // their change without opening one.
        dismissDialogLoading();
    }

    @Override
    public void onUploadSucceed(UpImageBean upImageBean) {
        // Only the first returned path is used. An empty list sends no request and reloads the
        // saved avatar.
        if (upImageBean.getData().size() > 0) {
            changeUser.setAvatarImagePath(upImageBean.getData().get(0).getPath());
            userPresenter.changeCustomerInfo(changeUser);
            // The dialog opened in onPicImageEvent stays up through this second request until
            // onChangeSucceed or onFailed closes it.
            ToastUtil.showBottom(upImageBean.getMessage());
        } else {
            dismissDialogLoading();
            if (userInfo != null) {
                GlideHelper.loadMallAvator(_mActivity, userInfo.getAvatarImagePath(), userIcon);
            }
        }
    }

    @Override
    public void onFailed(String message) {
        // Closes the loading dialog and shows the error text as a toast.
        dismissDialogLoading();
        ToastUtil.showBottom(message);
    }

    public void onPicImageEvent(FileEvent event) {
        // Only IMAGE_PIC events are handled. The cropped file is shown in the avatar view before
        // uploading, so the new picture appears at once.
        if (event.getFlag() == FileEvent.IMAGE_PIC) {
            File file = (File) event.getFileEntity();
            setImage(file.getAbsoluteFile());
            showDialogLoading();
            userPresenter.uploadUserImage(file.getAbsolutePath());
        }
    }

    /**
     * Accepts a File or a String URL; any other type, including null, leaves the view unchanged.
     */
    public void setImage(Object url) {
        if (url instanceof File) {
            ImageUtil.getIntance().setFileToView(_mActivity, userIcon, (File) url);
        } else if (url instanceof String) {
            ImageUtil.getIntance().setUrlToView(_mActivity, userIcon, (String) url);
        }
    }

    //-----------图片上传---------------
    private AddPicDialog dialogPic;

    private void showPicDialog() {
        // type 1: take a photo, type 2: pick from album
        dialogPic = new AddPicDialog(_mActivity, type -> {
            switch (type) {
                case 1:
                    // RxPermissions emits a single granted value that is true only if all three
                    // permissions were granted; an error takes the same toast path as a refusal.
                    RxPermissions rxCameraPermissions = new RxPermissions(this);
                    rxCameraPermissions.request(Manifest.permission.CAMERA,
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
                    break;

                case 2:
                    // The album only needs the two storage permissions, with the same all-granted
                    // rule.
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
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

                    break;

                default:
                    break;
            }
            // The picker dialog is dismissed straight after the request is made, without waiting
            // for the permission result.
            dialogPic.dismiss();
        });
        dialogPic.show();
    }

    public void openCamera() {
        // A second permission check through PermissionUtil; if it returns false, no camera is
        // launched.
        if (!PermissionUtil.requestCamera(_mActivity)) {
            return;
        }
        Uri imageUri = Uri.parse("file://" + mOutputFile.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.i("gw", "uri.getPath:" + imageUri.getPath());
            Log.i("gw", "uri.toString:" + imageUri.toString());
            // Rebuilds the File from the URI path, which is mOutputFile's absolute path.
            File cameraFile = new File(imageUri.getPath() != null ?
                    imageUri.getPath() :
                    imageUri.toString());
            imageUri = FileProvider.getUriForFile(_mActivity,
                    "shop.much.huachengfei.fileprovider", cameraFile);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // The camera writes to this URI, so onActivityResult never reads the returned data for
        // ICON_FROM_CAMERA and uses mOutputFile instead.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, ICON_FROM_CAMERA);
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ICON_FROM_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored at every step, so the avatar chain simply stops
        // there.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ICON_FROM_ALBUM:
                    if (data != null && data.getData() != null) {
                        // ImageFileUtils turns the picked content URI into a file path, which is
                        // then wrapped as a file URI for clipPhoto.
                        Uri uri = Uri.fromFile(new File(ImageFileUtils.getPath(_mActivity, data.getData())));
                        clipPhoto(uri);
                    }
                    break;
                case ICON_FROM_CAMERA:
                    Uri cropuri = Uri.fromFile(mOutputFile);
                    clipPhoto(cropuri);
                    break;
                case ICON_CROP:
                    // mOnputFile is the crop output chosen in clipPhoto. It is wrapped in a
                    // FileEvent and handed straight to onPicImageEvent.
                    onPicImageEvent(new FileEvent(FileEvent.IMAGE_PIC, mOnputFile));
                    break;
            }
        }
    }

    /**
     * Crop output file, replaced on each clipPhoto call.
     */
    private File mOnputFile;
    /**
     * Camera capture target, set once in onCreate.
     */
    private File mOutputFile;
    private String sdPath;

    private void clipPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From N on, the crop input is passed as a content URI with read permission only, since
        // the crop step reads it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(_mActivity,
                    "shop.much.huachengfei.fileprovider",
                    new File(uri.getPath()));
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        // Requests a square 1:1 crop scaled to 150 by 150 pixels with a circular frame.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("circleCrop", true);
        // Each crop gets its own .png in the cache directory, named by the current time. The path
        // is read back in onActivityResult for ICON_CROP.
        mOnputFile = new File(sdPath, System.currentTimeMillis() + ".png");
        intent.putExtra("output", Uri.parse("file://" + mOnputFile.getAbsolutePath()));
        startActivityForResult(intent, ICON_CROP);
        deleFile(mOnputFile);
    }

    void deleFile(File file) {
        file.delete();
    }

}
