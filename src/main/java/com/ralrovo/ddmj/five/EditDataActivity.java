/*
 * Lets the user change nickname, gender and avatar. onCreate loads the saved values from
 * AppGlobalHelper. Picking a photo goes through the camera or the gallery; onActivityResult copies
 * the image to a cache file, and uploadAvatar sends it and keeps the returned address in
 * mAvatarUrl. save then submits that address with the name and gender, and only on a zero error
 * code writes all three back to AppGlobalHelper and closes the screen.
 */
package com.ralrovo.ddmj.five;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.five.data.UploadFileData;
import com.ralrovo.ddmj.five.request.SettingRequest;
import com.ralrovo.ddmj.uncle.data.UserWrapper;
import com.ralrovo.ddmj.widget.PickPhotoDialog;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.helpers.AppConfigHelper;
import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 编辑个人资料：昵称、性别（0 男，1 女）和头像。头像先上传，得到的地址随资料一起提交；
 * 提交成功后新的昵称、头像和性别存入 AppGlobalHelper，抽屉头部据此显示。
 */
public class EditDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes tell onActivityResult which picker returned; any other code is ignored there.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    SimpleDraweeView mAvatarView;
    EditText mNameView;
    RadioButton mMaleView;
    RadioButton mFemaleView;

    private SettingRequest mRequest = new SettingRequest();
    /**
     * The avatar address sent with the profile: the saved one until a new picture is uploaded.
     */
    private String mAvatarUrl;
    /**
     * Gender as loaded; values other than 0 or 1 leave both radio buttons unchecked.
     */
    private int mGender;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_data);

        mAvatarView = (SimpleDraweeView) findViewById(R.id.edit_data_avatar);
        mNameView = (EditText) findViewById(R.id.edit_data_name);
        mMaleView = (RadioButton) findViewById(R.id.edit_data_male);
        mFemaleView = (RadioButton) findViewById(R.id.edit_data_female);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.edit_data_save).setOnClickListener(this);
        findViewById(R.id.edit_data_avatar_layout).setOnClickListener(this);

        // Values come from the saved profile, so edits from an earlier visit that were never saved
        // are not restored.
        mAvatarUrl = AppGlobalHelper.getInstance().getUserFace();
        mGender = AppGlobalHelper.getInstance().getGender();
        mNameView.setText(AppGlobalHelper.getInstance().getUserName());
        if (mGender == 0) {
            mMaleView.setChecked(true);
        } else if (mGender == 1) {
            mFemaleView.setChecked(true);
        }
        // With no saved avatar, a bundled drawable is shown through a resource URI, since the view
        // loads images by URI.
        if (!TextUtils.isEmpty(mAvatarUrl)) {
            mAvatarView.setImageURI(Uri.parse(mAvatarUrl));
        } else {
            mAvatarView.setImageURI(AppConfigHelper.getResScheme(R.drawable.g_img_menu_user));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit_data_save:
                save();
                break;
            case R.id.edit_data_avatar_layout:
                pickPhoto();
                break;
        }
    }

    void pickPhoto() {
        // Each choice starts a picker for a result under its own request code; cancelling does
        // nothing.
        PickPhotoDialog.show(this, new PickPhotoDialog.OnPickPhotoListener() {
            @Override
            public void onCameraClick() {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }

            @Override
            public void onAlbumClick() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no Intent, leaves the current avatar untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picture is copied into the cache folder first: the upload sends a File.
        File file = new File(getCacheDir(), "avatar.jpg");
        // The same file name is reused for every pick, so each new picture overwrites the previous
        // copy.
        try {
            if (requestCode == REQUEST_CAMERA) {
                // Without an output address the camera hands back a small bitmap in "data".
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(file);
                // Encoded as JPEG at quality 90, matching the file's .jpg name.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else if (requestCode == REQUEST_ALBUM) {
                // The gallery gives a content URI, not a path, so its bytes are streamed through
                // the content resolver into the cache file.
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
            } else {
                // Unknown request codes return here, before any upload.
                return;
            }
        } catch (Exception e) {
            // Any failure, including a camera result without the bitmap extra, ends here with a
            // toast and no upload.
            ToastHelper.showToast("读取图片失败");
            return;
        }
        uploadAvatar(file);
    }

    void uploadAvatar(File file) {
        // The progress dialog stays up until the upload callback hides it.
        mProgressDialog = DialogHelper.showProgressDialog(this, true, null, "正在上传头像，请稍后...");
        mProgressDialog.show();
        mRequest.uploadFile(this, file, SettingRequest.TYPE_IMAGE, new SettingRequest.OnUploadFileListener() {
            @Override
            public void handleUploadResult(final String result) {
                // Called on the upload's worker thread, so the views are updated on the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        // The raw reply is parsed here; an empty original_pic marks failure, and
                        // mAvatarUrl keeps its old value, so save still sends the previous avatar.
                        UploadFileData data = new UploadFileData(result);
                        if (!TextUtils.isEmpty(data.original_pic)) {
                            mAvatarUrl = data.original_pic;
                            mAvatarView.setImageURI(Uri.parse(mAvatarUrl));
                        } else {
                            ToastHelper.showToast("头像上传失败");
                        }
                    }
                });
            }
        });
    }

    void save() {
        // Trimmed, so a name made only of spaces counts as empty.
        final String name = mNameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToast("昵称不能为空");
            return;
        }
        // A gender that is neither 0 nor 1 stays as it was when no button is checked.
        final int gender = mMaleView.isChecked() ? 0 : mFemaleView.isChecked() ? 1 : mGender;
        // Captured now, so the values stored on success are exactly those sent, even if the avatar
        // changes meanwhile.
        final String avatar = mAvatarUrl;
        mProgressDialog = DialogHelper.showProgressDialog(this, "正在保存，请稍后...");
        mProgressDialog.show();
        mRequest.modify(avatar, name, gender, new IGsonResponse<UserWrapper>() {
            @Override
            public void onSuccess(UserWrapper model, ArrayList<UserWrapper> list, String json) {
                hideDialog();
                // Only a zero error code persists the changes, and what is saved is the captured
                // name, avatar and gender, not the current views.
                if (model.getError_code() == 0) {
                    AppGlobalHelper.getInstance().saveUserName(name);
                    AppGlobalHelper.getInstance().saveUserFace(avatar);
                    AppGlobalHelper.getInstance().saveUserGender(gender);
                    ToastHelper.showToast("修改成功");
                    finish();
                } else {
                    // The server's message is shown as is, and the screen stays open so the user
                    // can try again.
                    ToastHelper.showToast(model.getError_msg());
                }
            }

            @Override
            public void onError(String error) {
                hideDialog();
                // Network failures keep the screen open with the edits intact.
                ToastHelper.showToast("保存失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    /**
     * Opens the screen with no extras; all starting values come from AppGlobalHelper.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, EditDataActivity.class);
        context.startActivity(intent);
    }
}
