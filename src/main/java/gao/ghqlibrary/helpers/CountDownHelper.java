/*
 * CountDownTimer that drives a send-code button once the caller calls start(). Each tick makes the
 * view unclickable, shows the remaining seconds and applies the tick color. onFinish makes it
 * clickable again, resets the text and applies the finish color. The view v must be a TextView, or
 * the constructor's cast fails.
 */
package gao.ghqlibrary.helpers;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 通用
 * 发送验证码倒计时工具类
 */

public class CountDownHelper extends CountDownTimer {

    private TextView mButton;
    private Context mContext;
    private int tId;
    private int fId;

    /**
     * @param countDownInterval 间隔
     */
    public CountDownHelper(Context context, long millisInFuture, long countDownInterval, View v, int tickColorId, int finishColorId) {

        super(millisInFuture, countDownInterval);

        mButton = (TextView) v;
        mContext = context;
        tId = tickColorId;
        fId = finishColorId;
    }

    /**
     * 用于计时
     */
    @Override
    public void onTick(long millisUntilFinished) {

        mButton.setClickable(false);//防止重复点击

        // Integer division rounds down, so 59999 ms left is shown as 59 seconds.
        mButton.setText(millisUntilFinished / 1000 + "秒后重试");

        // tId and fId are color resource ids, resolved on every tick and at finish.
        mButton.setTextColor(mContext.getResources().getColor(tId));
    }

    /**
     * 用于计时结束的操作
     */
    @Override
    public void onFinish() {

        // 设置可点击
        mButton.setClickable(true);
        mButton.setText("重新获取验证码");

        mButton.setTextColor(mContext.getResources().getColor(fId));
    }
}
