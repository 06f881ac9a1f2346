/*
 * Shows a bottom-anchored sheet with camera, album and cancel buttons for choosing a photo source.
 * The static show overloads build the dialog, apply optional button texts and a listener, then
 * display it. Each button click forwards to the matching OnPickPhotoListener method when a
 * listener is set, and then dismisses. The dialog can be closed by back or an outside touch, and
 * those paths skip the listener.
 */
package com.ralrovo.ddmj.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.Utils.UIUtils;

public class PickPhotoDialog extends Dialog implements View.OnClickListener {

  private Button mBtnCamera;
  private Button mBtnAlbum;
  private Button mBtnCancel;

  private OnPickPhotoListener mListener;

  /**
   * Opens with the layout's default labels and no listener, so the buttons only close the dialog.
   */
  public static void show(Context context) {
    show(context, null);
  }

  public static void show(Context context, OnPickPhotoListener listener) {
    show(context, null, null, null, listener);
  }

  /**
   * Any null or empty text keeps that button's label from the layout.
   */
  public static void show(Context context, String cameraText, String albumText, String cancelText,
      OnPickPhotoListener listener) {
    PickPhotoDialog dialog = new PickPhotoDialog(context);
    dialog.setCameraText(cameraText);
    dialog.setAlbumText(albumText);
    dialog.setCancelText(cancelText);
    dialog.setOnPickPhotoListener(listener);
    dialog.show();
  }

  public PickPhotoDialog(Context context) {
    super(context, R.style.pickphotoDialogStyle);
    setContentView(R.layout.dialog_pickphoto);
    // Cancelling by back or outside touch dismisses without calling onCancelClick, because only
    // onClick reaches the listener.
    setCancelable(true);
    setCanceledOnTouchOutside(true);

    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    final WindowManager.LayoutParams lp = window.getAttributes();
    // Width is 90% of the display, truncated to int; a 1080-pixel screen gives 972 pixels.
    lp.width = (int) (UIUtils.getDisplayMetrics(context).widthPixels * 0.9f);
    window.setAttributes(lp);

    mBtnCamera = (Button) findViewById(R.id.dialog_pick_photo_camera);
    mBtnAlbum = (Button) findViewById(R.id.dialog_pick_photo_photo);
    mBtnCancel = (Button) findViewById(R.id.dialog_pick_photo_cancel);

    mBtnAlbum.setOnClickListener(this);
    mBtnCamera.setOnClickListener(this);
    mBtnCancel.setOnClickListener(this);
  }

  public void setOnPickPhotoListener(OnPickPhotoListener listener) {
    mListener = listener;
  }

  public void setCameraText(String text) {
    // A null or empty text is ignored, so the default label is never blanked.
    if (!TextUtils.isEmpty(text)) {
      mBtnCamera.setText(text);
    }
  }

  public void setAlbumText(String text) {
    if (!TextUtils.isEmpty(text)) {
      mBtnAlbum.setText(text);
    }
  }

  public void setCancelText(String text) {
    if (!TextUtils.isEmpty(text)) {
      mBtnCancel.setText(text);
    }
  }

  @Override
  public void onClick(View v) {
    // Each case notifies first and dismisses afterwards, so the callback runs while the dialog is
    // still showing.
    switch (v.getId()) {
      case R.id.dialog_pick_photo_camera:
        if (mListener != null) {
          mListener.onCameraClick();
        }
        dismiss();
        break;
      case R.id.dialog_pick_photo_photo:
        if (mListener != null) {
          mListener.onAlbumClick();
        }
        dismiss();
        break;
      case R.id.dialog_pick_photo_cancel:
        if (mListener != null) {
          mListener.onCancelClick();
        }
        dismiss();
        break;
    }
  }

  public interface OnPickPhotoListener {
    void onCameraClick();
    void onAlbumClick();
    void onCancelClick();
  }
}
