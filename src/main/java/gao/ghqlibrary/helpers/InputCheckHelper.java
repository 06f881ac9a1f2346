/*
 * Validates phone, email, verification code and password input. The isMobile and isEmail methods
 * only test the format. The isRight methods also show a toast describing the first problem found
 * and return false, so a caller can stop on the first failure.
 */
package gao.ghqlibrary.helpers;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用
 * 输入信息检测工具
 */
public class InputCheckHelper {

    /**
     * Null or empty input returns false before any regex is compiled.
     */
    public static boolean isMobile(String str) {
        boolean matches = false;
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // Matches the whole string: a leading 1, then exactly ten digits. For example,
            // "13800138000" matches and "113800138000" does not.
            Pattern p = Pattern.compile("^[1]\\d{10}");
            Matcher m = p.matcher(str);
            matches = m.matches();
        }
        return matches;
    }

    public static boolean isRightPhoneInput(String strPhone) {
        if (TextUtils.isEmpty(strPhone)) {
            return InputCheckHelper.toastEmpty("手机号");
        }

        if (!isMobile(strPhone)) {
            ToastHelper.showToast("手机号格式不正确");
            return false;
        }

        return true;
    }

    public static boolean isRightEmailInput(String email) {
        if (TextUtils.isEmpty(email)) {
            return InputCheckHelper.toastEmpty("邮箱");
        }

        if (!isEmail(email)) {
            ToastHelper.showToast("邮箱格式不正确");
            return false;
        }
        return true;
    }

    public static boolean isEmail(String email) {
        boolean matches = false;
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            String strPatter = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern p = Pattern.compile(strPatter);
            Matcher m = p.matcher(email);
            matches = m.matches();
        }
        return matches;
    }

    public static boolean isRightVerifyCodeInput(String strCode) {
        if (TextUtils.isEmpty(strCode)) {
            return InputCheckHelper.toastEmpty("验证码");
        }
        return true;
    }

    /**
     * Always returns false, so callers can return its result directly after the toast.
     */
    public static boolean toastEmpty(String name) {

        ToastHelper.showToast(name + "不能为空");
        return false;
    }

    public static boolean isRightPasswordInput(String strPwd) {
        if (TextUtils.isEmpty(strPwd)) {
            return InputCheckHelper.toastEmpty("密码");
        }

        // Length is counted in chars, and both 6 and 20 are accepted.
        if (strPwd.length() < 6 || strPwd.length() > 20) {
            ToastHelper.showToast("密码长度6-20位");
            return false;
        }
        return true;
    }

    public static boolean isRightPasswordAgainInput(String strPwd, String strPwdAgain) {

        // A null strPwd throws a NullPointerException. Emptiness is not checked here, so two empty
        // strings pass.
        if (!strPwd.equals(strPwdAgain)) {

            ToastHelper.showToast("两次输入的密码不一致");
            return false;
        }

        return true;
    }
}
