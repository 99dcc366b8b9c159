package cn.velrelin.ishequ.androidpos.constant;

import android.text.TextUtils;

import cn.velrelin.ishequ.androidpos.App;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;

/**
 * Session values and preference keys shared by the screens.
 */
public class Constant {
    public static final String REMEMBER_PSW_KEY = "remember_psw";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String PHONE_KEY = "phone";
    public static final String PSW = "pwd";

    public static String shopId;
    public static String userId;
    public static String ACCOUNT_STR;
    public static boolean isLogOut;

    /**
     * The store of this session: the one set at login, else the stored one, else the cashier's
     * default store.
     */
    public static String getShopId() {
        if (!TextUtils.isEmpty(shopId)) {
            return shopId;
        }
        if (App.context != null) {
            String stored = PreferencesUtil.getString(App.context, "shopId");
            if (!TextUtils.isEmpty(stored)) {
                return stored;
            }
        }
        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        return user != null && user.getDefaultScId() != null ? user.getDefaultScId() : "";
    }
}
