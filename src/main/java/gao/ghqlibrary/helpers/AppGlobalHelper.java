/*
 * Singleton that keeps user session data and app flags in one private SharedPreferences file. Each
 * method opens that file, then either reads one key with a default or edits one key and commits
 * synchronously. Login state is derived from the stored user id. savaUserLoginStatus and
 * clearUserLoginStatus handle id, name and face together, while phone, gender, the launch flag and
 * search history are stored separately.
 */
package gao.ghqlibrary.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import gao.ghqlibrary.base.BaseApplication;

/**
 * 单例模式
 * <p>
 * SharePreference 保存全局数据
 */
public class AppGlobalHelper {

    /**
     * Holds the application context given at creation for the life of the process.
     */
    private Context mContext;

    private AppGlobalHelper(Context context) {

        mContext = context;
    }

    /**
     * The instance is created eagerly when the class loads, so BaseApplication.getContext() must
     * already return a usable context by the first getInstance call.
     */
    private static AppGlobalHelper ourInstance = new AppGlobalHelper(BaseApplication.getContext());

    public static AppGlobalHelper getInstance() {

        return ourInstance;
    }

    // 获得userId
    public String getUserId() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        // Returns an empty string when no id has been saved or after cleanUserId, which makes
        // isLogin false.
        return sharedPreferences.getString("SharedPreferencesUserIdKey", "");
    }

    // 保存userId
    public void saveUserId(String userId) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("SharedPreferencesUserIdKey", userId);

        // commit writes synchronously and returns whether it succeeded. That result is ignored
        // here, as it is in every save and clean method below.
        editor.commit();
    }

    // 清除userId
    public void cleanUserId() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove("SharedPreferencesUserIdKey");

        editor.commit();
    }

    // 是否已登录
    public boolean isLogin() {

        // 以用户是否存在为根据来判断是否登录
        return !TextUtils.isEmpty(getUserId());
    }

    // 存用户头像
    public void saveUserFace(final String userFace) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Stored keys are used exactly as spelled here. getUserFace and cleanUserFace must use the
        // same string, and renaming it would orphan values already saved on devices.
        editor.putString("SharePreferencesUserFaceKey", userFace);

        editor.commit();
    }

    public String getUserFace() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        return sharedPreferences.getString("SharePreferencesUserFaceKey", "");
    }

    // 清除头像
    public void cleanUserFace() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove("SharePreferencesUserFaceKey");

        editor.commit();
    }

    // 存取用户昵称
    public void saveUserName(final String userName) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("SharedPreferencesUserNameKey", userName);

        editor.commit();
    }

    public String getUserName() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        return sharedPreferences.getString("SharedPreferencesUserNameKey", "");
    }

    // 清除昵称名
    public void cleanUserName() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove("SharedPreferencesUserNameKey");

        editor.commit();
    }

    // 存储用户的手机
    public void saveUserPhone(final String phone) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("SharedPreferencesUserPhoneKey", phone);

        editor.commit();
    }

    public void clearUserPhone() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove("SharedPreferencesUserPhoneKey");

        editor.commit();
    }

    public String getUserPhone() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        return sharedPreferences.getString("SharedPreferencesUserPhoneKey", "");
    }

    // 判断软件是否已启动（用于区别第一次启动）
    public boolean isLaunched() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        // Stays false until saveLaunchStatus(true) has been committed.
        return sharedPreferences.getBoolean("SharedPreferencesHasLaunchKey", false);
    }

    public void saveLaunchStatus(boolean hasLaunch) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean("SharedPreferencesHasLaunchKey", hasLaunch);

        editor.commit();
    }

    // 存储搜索历史记录
    public void saveHistorySearch(String keyword) {

        // History is one comma-joined string, newest first, each entry followed by a comma. Saving
        // "b" onto "a,b," removes "b," and prepends it, giving "b,a,". Only a whole entry matches,
        // so saving "b" onto "ab," gives "b,ab,".
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        String historyStr = sharedPreferences.getString("SharedPreferencesHistorySearchKey", "");

        // Adding a comma on both sides lets the first entry match too. For "a,b," saving "a":
        // ",a,b," contains ",a,", the replace gives ",b,", substring(1) gives "b,", and the insert
        // yields "a,b,". With empty history nothing matches and the result is "a,". No limit on
        // the number of entries is applied.
        if (("," + historyStr).contains("," + keyword + ",")) {
            historyStr = ("," + historyStr).replace("," + keyword + ",", ",").substring(1);
        }

        StringBuffer sb = new StringBuffer(historyStr);
        sb.insert(0, keyword + ",");

        sharedPreferences.edit().putString("SharedPreferencesHistorySearchKey", sb.toString()).commit();
    }

    public String getHistorySearch() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);
        // Returned raw, newest first and ending with a comma, or as an empty string when there is
        // no history.
        return sharedPreferences.getString("SharedPreferencesHistorySearchKey", "");
    }

    // 清空搜索历史记录
    public void clearHistorySearch() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove("SharedPreferencesHistorySearchKey");

        editor.commit();
    }

    /**
     * Makes three separate commits, so a failure part way through can leave some fields saved and
     * others not.
     */
    public void savaUserLoginStatus(String userId, String userName, String userFace) {

        saveUserId(userId);
        saveUserName(userName);
        saveUserFace(userFace);
    }

    /**
     * Phone, gender, launch flag and search history are left untouched.
     */
    public void clearUserLoginStatus() {

        cleanUserId();
        cleanUserName();
        cleanUserFace();
    }

    public void saveUserGender(int gender) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("SharePreferencesUserGenderKey", gender);

        editor.commit();
    }

    public int getGender() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SharedPreferencesGlobalTable", Context.MODE_PRIVATE);

        // Returns 0 when no gender has been saved.
        return sharedPreferences.getInt("SharePreferencesUserGenderKey", 0);
    }

}
