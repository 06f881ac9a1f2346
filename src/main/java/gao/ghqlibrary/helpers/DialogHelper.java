/*
 * Builds and shows dialogs. The AlertDialog overloads funnel into one builder method and show the
 * dialog at once. The progress dialog is only built, so the caller shows and dismisses it.
 * showBottom and showCenter wrap a custom view in a styled Dialog, place its window and set its
 * width from MeasureHelper before showing it.
 */
package gao.ghqlibrary.helpers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import gao.ghqlibrary.R;

/**
 * 通用
 * 弹窗管理工具（对AlertDialog、ProgressDialog封装）
 */
public class DialogHelper {

    /**
     * 弹出确认对话框(有取消或者不取消)
     */
    public static AlertDialog showDialog(Context context, String message, String okBtnName, DialogInterface.OnClickListener okListener, String cancelBtnName, DialogInterface.OnClickListener cancelListener) {
        // The two-button form is cancelable with the back key. The one-button form below is not,
        // and it has no negative button.
        return showDialog(context, -1, null, message, true, okBtnName, okListener, cancelBtnName, cancelListener);
    }

    /**
     * 弹出通知用户对话框（只有确定操作）
     */
    public static AlertDialog showDialog(Context context, String message, String okBtnName, DialogInterface.OnClickListener okListener) {
        return showDialog(context, -1, null, message, false, okBtnName, okListener, null, null);
    }

    public static AlertDialog showDialog(Context context, int icon, String title, String message, boolean isCancel,
                                         String okBtnTitle, DialogInterface.OnClickListener okBtnListener,
                                         String cancelBtnTitle, DialogInterface.OnClickListener cancelBtnListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(isCancel); // 是否点击返回按钮可以取消对话框

        // An icon of 0 or less, such as the -1 passed by the short overloads, leaves the icon
        // unset.
        if (icon > 0)
            builder.setIcon(icon);

        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        builder.setMessage(message);

        // A button is added only when its listener is non-null. A button title with a null
        // listener is dropped, which is why the one-button overload ends up with no negative
        // button.
        if (okBtnListener != null)
            builder.setPositiveButton(okBtnTitle, okBtnListener);

        if (cancelBtnListener != null)
            builder.setNegativeButton(cancelBtnTitle, cancelBtnListener);

        // builder.show() creates and displays the dialog, and returns it so the caller can dismiss
        // it later.
        return builder.show();
    }

    public static ProgressDialog showProgressDialog(Context context, String message) {
        return showProgressDialog(context, false, null, message);
    }

    public static ProgressDialog showProgressDialog(Context context, boolean isCanCancel, String title, String message) {

        ProgressDialog progressDialog = new ProgressDialog(context);

        //显示转盘
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // One flag controls both back-key cancelling and cancelling by touching outside the
        // dialog.
        progressDialog.setCancelable(isCanCancel); // 设置进度条是否可以按退回键取消

        progressDialog.setCanceledOnTouchOutside(isCanCancel); // 设置点击进度对话框外的区域是否可以取消

        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }

        // A null or empty message falls back to a fixed loading text.
        if (TextUtils.isEmpty(message))
            progressDialog.setMessage("加载中...");
        else
            progressDialog.setMessage(message);

        // 不在这里显示，由调用者决定什么时候show和dismiss

        return progressDialog;
    }

    // 设置从下弹出来的宽度
    private static void setDialogWindowBottom(Window window) {

        window.setGravity(Gravity.BOTTOM); //不设置，默认是Gravity.CENTER

        // 设置弹出活动和退出活动的样式
        window.setWindowAnimations(R.style.AnimBottom);

        // 设置弹出来的宽度
        WindowManager.LayoutParams lp = window.getAttributes();

        // Stretches the window to the full screen width reported by MeasureHelper.
        lp.width = MeasureHelper.getScreenWidth() ;

        window.setAttributes(lp);
    }

    // 底部动画
    public static Dialog showBottom(View v) {

        // The Dialog takes its context from v, so v must be created with a context that can host a
        // dialog window, such as an Activity.
        Dialog dialog = new Dialog(v.getContext(), R.style.BottomDialogStyle);

        dialog.setContentView(v);

        // Gravity, animation and width are applied after setContentView and before show, so the
        // window opens already placed at the bottom.
        setDialogWindowBottom(dialog.getWindow());

        dialog.show();

        return dialog;
    }

    // 中间弹出动画
    public static Dialog showCenter(View v) {

        // Centers the window and sets its width from MeasureHelper.getSpecifiedDistance(0.9f)
        // before showing it.
        Dialog dialog = new Dialog(v.getContext(), R.style.CenterDialogStyle);

        dialog.setContentView(v);

        // 设置位置
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        // 设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = MeasureHelper.getSpecifiedDistance(0.9f);
        window.setAttributes(lp);

        dialog.show();

        return dialog;
    }

}
