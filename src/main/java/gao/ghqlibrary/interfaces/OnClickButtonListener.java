/*
 * Callback with no arguments, run when a button is clicked.
 */
package gao.ghqlibrary.interfaces;

/**
 * 通用
 * 按钮点击回调
 */
public interface OnClickButtonListener {

    void onClickButton();
}
