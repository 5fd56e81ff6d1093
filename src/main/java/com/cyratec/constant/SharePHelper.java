/*
 * Keeps user session data, flags and lists in one private SharedPreferences file, reached through
 * a lazily created singleton. init must supply a Context before getInstance, because the private
 * constructor throws without one and getInstance then returns null. Each typed getter and setter
 * goes through the private get and put, which choose the SharedPreferences method from the runtime
 * type of the default or the value. Setters return the instance so calls can be chained. Lists are
 * stored as Gson JSON strings, and every write is flushed through SharedPreferencesCompat.
 */
package com.cyratec.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.cyratec.util.StringUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SharePHelper {
  private static final String FILE_NAME = "uu898_sp";
  /**
   * Set only by init; every get and put reads through it, so it must be non-null before any other
   * instance method is called.
   */
  private static Context mContext;
  private static final String DEFAULT_STRING = "";
  private static final boolean DEFAULT_BOOLEAN = false;
  private static SharePHelper INSTANCE;
  /**
   * Both are reassigned on every get and put rather than kept, and each put makes a fresh editor,
   * so every put is written out on its own.
   */
  private static SharedPreferences mShareP;
  private static SharedPreferences.Editor mEditor;

  private SharePHelper() throws Exception {
    if (null != mContext) {

    } else {
      throw new Exception("请在调用前先初始化SPUtil");
    }
  }

  /**
   * Double-checked locking under the class lock builds the instance once. If init was not called,
   * the exception is only printed and INSTANCE stays null, so a later call made after init tries
   * again.
   */
  public static SharePHelper getInstance() {
    if (null == INSTANCE) {
      synchronized (SharePHelper.class) {
        if (null == INSTANCE) {
          try {
            INSTANCE = new SharePHelper();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }

    return INSTANCE;
  }

  public static void init(Context context) {
    mContext = context;
  }

  /**
   * Picks the typed Editor method from the value's runtime class: an Integer 3 goes to putInt,
   * while a Double 1.5 falls to the last branch and is stored as the string "1.5". value must not
   * be null, since null fails every instanceof test and reaches value.toString().
   */
  private void put(String key, Object value) {
    mShareP = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    mEditor = mShareP.edit();
    if (value instanceof String) {
      mEditor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      mEditor.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      mEditor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Float) {
      mEditor.putFloat(key, (Float) value);
    } else if (value instanceof Long) {
      mEditor.putLong(key, (Long) value);
    } else {
      mEditor.putString(key, value.toString());
    }

    SharedPreferencesCompat.apply(mEditor);
  }

  /**
   * The default's type selects the getter, so a key must be read with a default of the same type
   * it was written with; SharedPreferences throws ClassCastException on a mismatch. Defaults of
   * any type other than the five handled here return null.
   */
  private Object get(String key, Object defaultObject) {
    mShareP = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    if (defaultObject instanceof String) {
      return mShareP.getString(key, (String) defaultObject);
    } else if (defaultObject instanceof Integer) {
      return mShareP.getInt(key, (Integer) defaultObject);
    } else if (defaultObject instanceof Boolean) {
      return mShareP.getBoolean(key, (Boolean) defaultObject);
    } else if (defaultObject instanceof Float) {
      return mShareP.getFloat(key, (Float) defaultObject);
    } else if (defaultObject instanceof Long) {
      return mShareP.getLong(key, (Long) defaultObject);
    } else {
      return null;
    }
  }

    public boolean isLogin() {
      // The cast unboxes the Boolean from getBoolean; a key that was never written reads as false.
      return (boolean) get(KEY.K_USER_LOGIN_STATE, DEFAULT_BOOLEAN);
    }

    /**
     * Only the login flag is set; nick, token, ID and avatar have to be stored through their own
     * setters.
     */
    public SharePHelper login() {
      put(KEY.K_USER_LOGIN_STATE, true);
      return this;
    }

    /**
     * Each put below is a separate editor and write, twelve in all. The collection count is reset
     * with the Integer 0, so later getInt reads match its type. Keys not listed, such as
     * K_APP_OPENED, K_USER_LOOK_IMGNUM, K_USER_CERTIFY_TID, K_USER_APPLY_NAME and
     * K_USER_APPLY_SFZH, keep their values.
     */
    public SharePHelper logout() {
      put(KEY.K_USER_LOGIN_STATE, false);
      put(KEY.K_USER_NICK, DEFAULT_STRING);
      put(KEY.K_USER_UID, DEFAULT_STRING);
      put(KEY.K_USER_ID, DEFAULT_STRING);
      put(KEY.K_USER_AVATAR, DEFAULT_STRING);
      put(KEY.K_USER_TOKEN, DEFAULT_STRING);
      put(KEY.K_USER_CHANNEL, DEFAULT_STRING);
      put(KEY.K_PUSH_PAY_ORDER_CLOSE, false);
      put(KEY.K_PUSH_DELIVERY_CLOSE, false);
      put(KEY.K_USER_NOLOGIN_COLLECTION, "");
      put(KEY.K_USER_NOLOGIN_COLLECTNUM, 0);
      put(KEY.K_PUSH_ONLINE, false);
      return this;
    }

    /**
     * The accessors from here on share one pattern: one key, a default of fixed type, and the
     * instance returned from each setter.
     */
    public String getUserNick() {
      return (String) get(KEY.K_USER_NICK, DEFAULT_STRING);
    }

    public SharePHelper putUserNick(String str) {
      put(KEY.K_USER_NICK, str);
      return this;
    }


    public SharePHelper putCommodityNo(String str) {
      put(KEY.K_USER_NOLOGIN_COLLECTION, str);
      return this;
    }

    public String getCommodityNo() {
      return (String) get(KEY.K_USER_NOLOGIN_COLLECTION, "");
    }

    public SharePHelper putCollectNum(int str) {
      put(KEY.K_USER_NOLOGIN_COLLECTNUM, str);
      return this;
    }

    public int getCollectNum() {
      // This key is always written as an int, including by logout, so the Integer default reads it
      // back without a type clash.
      return (int) get(KEY.K_USER_NOLOGIN_COLLECTNUM, 0);
    }

    public SharePHelper putLookImg(int str) {
      put(KEY.K_USER_LOOK_IMGNUM, str);
      return this;
    }

    public int getLookImg() {
      return (int) get(KEY.K_USER_LOOK_IMGNUM, 0);
    }

    public SharePHelper putShowRiskDialog(String str) {
      put(KEY.K_USER_ISSHOW_RISKDIALOG, str);
      return this;
    }

    public String getShowRiskDialog() {
      return (String) get(KEY.K_USER_ISSHOW_RISKDIALOG, "");
    }


    public SharePHelper putIsSearchGoods(boolean str) {
      put(KEY.K_USER_ISSEARCH_GOODS, str);
      return this;
    }

    public boolean getIsSearchGoods() {
      return (boolean) get(KEY.K_USER_ISSEARCH_GOODS, false);
    }

    public SharePHelper putIsSearchOrder(boolean str) {
      put(KEY.K_USER_ISSEARCH_ORDER, str);
      return this;
    }

    public boolean getIsSearchOrder() {
      return (boolean) get(KEY.K_USER_ISSEARCH_ORDER, false);
    }

    public SharePHelper putIsSelectTime(boolean str) {
      put(KEY.K_USER_ISSELECT_TIME, str);
      return this;
    }

    public boolean getsSelectTime() {
      return (boolean) get(KEY.K_USER_ISSELECT_TIME, false);
    }


    public SharePHelper putCertifyTid(String str) {
      put(KEY.K_USER_CERTIFY_TID, str);
      return this;
    }

    public String getCertifyTid() {
      return (String) get(KEY.K_USER_CERTIFY_TID, "");
    }


    public SharePHelper putName(String str) {
      put(KEY.K_USER_APPLY_NAME, str);
      return this;
    }

    public String getName() {
      return (String) get(KEY.K_USER_APPLY_NAME, "");
    }

    public SharePHelper putSfzh(String str) {
      put(KEY.K_USER_APPLY_SFZH, str);
      return this;
    }

    public String getSfzh() {
      return (String) get(KEY.K_USER_APPLY_SFZH, "");
    }


  /**
   * Serialises a non-empty list to a JSON array string, for example two objects become
   * "[{...},{...}]". A null or empty list stores "", which getList reads back as an empty list. If
   * serialisation throws, the error is printed and the key is left unchanged.
   */
  public <T> void putList(List<T> list, String key) {
    try {
      if (list != null && list.size() > 0) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        put(key, json);
      } else {
        put(key, "");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Never returns null. Because T is erased at runtime, the array is converted element by element
   * with cls instead of as a typed list. If parsing fails partway, the error is printed and the
   * elements converted before the failure are returned.
   */
  public <T> List<T> getList(String key, Class<T> cls) {
    List<T> list = new ArrayList<>();
    // The "" default makes get use getString, so the key must hold a string value.
    String json = get(key, "").toString();
    if (StringUtils.isEmpty(json)) {
      return list;
    }
    try {
      JsonParser parser = new JsonParser();
      JsonArray array = parser.parse(json).getAsJsonArray();
      Gson gson = new Gson();
      for (JsonElement user : array) {
        T other = gson.fromJson(user, cls);
        list.add(other);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }

    public SharePHelper putAvatar(String url) {
      put(KEY.K_USER_AVATAR, url);
      return this;
    }

    public String getAvatar() {
      return (String) get(KEY.K_USER_AVATAR, "");
    }

    public String getToken() {
      return (String) get(KEY.K_USER_TOKEN, "");
    }

    public SharePHelper putToken(String token) {
      put(KEY.K_USER_TOKEN, token);
      return this;
    }

    public SharePHelper putUserID(String uid) {
      put(KEY.K_USER_ID, uid);
      return this;
    }

    public String getUserId() {
      return (String) get(KEY.K_USER_ID, DEFAULT_STRING);
    }

    /**
     * Only ever sets true; nothing in this class resets the flag, and logout leaves it alone.
     */
    public SharePHelper setAppOpen() {
      put(KEY.K_APP_OPENED, true);
      return this;
    }

    public boolean isAppOpen() {
      return (boolean) get(KEY.K_APP_OPENED, DEFAULT_BOOLEAN);
    }

    public boolean isPushPayOrderClose() {
      return (boolean) get(KEY.K_PUSH_PAY_ORDER_CLOSE, false);
    }

    public SharePHelper setPushPayOrderClose(boolean open) {
      put(KEY.K_PUSH_PAY_ORDER_CLOSE, open);
      return this;
    }

    /**
     * Reads the flag that logout resets to false.
     */
    public boolean isPushOnLine() {
      return (boolean) get(KEY.K_PUSH_ONLINE, DEFAULT_BOOLEAN);
    }

    public SharePHelper setPushOnLine(boolean open) {
      put(KEY.K_PUSH_ONLINE, open);
      return this;
    }

    public boolean isPushDeliveryClose() {
      return (boolean) get(KEY.K_PUSH_DELIVERY_CLOSE, false);
    }

    public SharePHelper setPushDeliveryClose(boolean open) {
      put(KEY.K_PUSH_DELIVERY_CLOSE, open);
      return this;
    }

    // Uses Editor.apply() when available, otherwise falls back to commit()
    private static class SharedPreferencesCompat {

    /**
     * Looked up once when the nested class is loaded; null means Editor has no public apply
     * method.
     */
    private static final Method sApplyMethod = findApplyMethod();

    private static Method findApplyMethod() {
      try {
        Class clz = SharedPreferences.Editor.class;
        // getMethod finds public methods only, inherited ones included.
        return clz.getMethod("apply");
      } catch (NoSuchMethodException e) {
      }

      return null;
    }

    /**
     * apply schedules the disk write in the background. commit is used when apply is missing or
     * invoking it throws, and it writes synchronously on the calling thread.
     */
    static void apply(SharedPreferences.Editor editor) {
      try {
        if (sApplyMethod != null) {
          sApplyMethod.invoke(editor);
          return;
        }
      } catch (Exception e) {

      }
      editor.commit();
    }
  }

  /**
   * Key names for the preferences file. The s_ and b_ prefixes do not fix the stored type:
   * s_user_collect_num is written as an int. Several keys, such as the K_HOME_, K_FILTER_ and
   * K_USER_PHONE ones, are used by no method of this class, though putList and getList accept any
   * key string.
   */
  public static class KEY {
    public final static String K_USER_PHONE = "s_user_phone";
    public final static String K_USER_NICK = "s_user_nick";
    public final static String K_USER_AVATAR = "s_user_avatar";
    public final static String K_USER_LOGIN_STATE = "b_user_login";
    public final static String K_USER_CHANNEL = "s_user_channel";
    public final static String K_USER_UID = "s_user_uid";
    public final static String K_USER_TOKEN = "s_user_token";
    public final static String K_USER_ID = "s_user_id";
    public final static String K_USER_NOLOGIN_COLLECTION = "s_user_collect";//未登录时收藏的商品
    public final static String K_USER_NOLOGIN_COLLECTNUM = "s_user_collect_num";//未登录时收藏商品的数量
    public final static String K_USER_LOOK_IMGNUM = "s_user_look_imgnum";//看短租范例次数
    public final static String K_USER_ISSHOW_RISKDIALOG = "s_user_isshow_riskdialog";//首页风险警告是否显示
    public final static String K_USER_ISSEARCH_GOODS = "s_user_is_search_goods";
    public final static String K_USER_ISSEARCH_ORDER = "s_user_is_search_order";
    public final static String K_USER_ISSELECT_TIME = "s_user_is_select_time";//是否选择过出租天数
    public final static String K_USER_CERTIFY_TID = "s_user_certify_tid";//记录每次提交人脸识别的tid
    public final static String K_USER_APPLY_NAME = "s_user_apply_name";//提交申请的姓名
    public final static String K_USER_APPLY_SFZH = "s_user_apply_sfzh";//提交申请的身份证号


    //首页相关记录
    public final static String K_APP_OPENED = "b_app_opened";
    public final static String K_HOME_CLIENT_GAME = "b_home_client_game";
    public final static String K_HOME_MOBILE_GAME = "b_home_mobile_game";
    public final static String K_HOME_ADVERTISE = "b_home_advertise";
    public final static String K_HOME_HISTORY_SEARCH = "b_home_history_search";
    public final static String K_ClIENT_HOT_GAME = "b_client_hot_game";
    public final static String K_ClIENT_GAME_LIST = "b_client_game_list";
    public final static String K_MOBILE_HOT_GAME = "b_mobile_hot_game";
    public final static String K_MOBILE_GAME_LIST = "b_mobile_game_list";
    public final static String K_FILTER_TYPE_LIST = "b_filter_type_list";
    public final static String K_FILTER_TYPE_CHANGE_LIST = "b_filter_type_change_list";
    public final static String K_FILTER_TYPE_CHILD_LIST = "b_filter_type_child_list";
    public final static String K_FILTER_TYPE_CHILD_NEXT_LIST = "b_filter_type_child_next_list";

    public final static String K_PUSH_PAY_ORDER_CLOSE = "b_push_pay_order_close";
    public final static String K_PUSH_ONLINE = "b_push_online";
    public final static String K_PUSH_DELIVERY_CLOSE = "b_push_delivery_close";//关闭铺货提醒
  }
}
