package com.cyratec.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String checks and conversions shared by the screens: input formats, server flags, the server's
 * error codes, masking and comma-separated lists.
 */
public class StringUtils {

    /**
     * Error codes (UUException.code) that the screens react to.
     */
    private static final String CODE_ALREADY_EXIST = "-100001";   // 手机号已注册
    private static final String CODE_NEED_IMAGE_CODE = "-100002";  // 需要图形验证码（或图形验证码错误）
    private static final String CODE_OVER_LIMIT = "-100003";       // 验证码发送次数超过上限
    private static final String CODE_BANNED = "-100004";           // 账号已被冻结
    /**
     * The error message of the withdrawal-info request when no withdrawal account is bound.
     */
    private static final String MESSAGE_WITHDRAW_NOTHING = "未绑定提现账户";

    /**
     * Lists travel as one string with this separator, e.g. "a,b,c".
     */
    private static final String SEPARATOR = ",";

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // 6-20位字母和数字的组合
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    private static final Pattern FOUR_NUMBER = Pattern.compile("^\\d{4}$");
    private static final Pattern SIX_NUMBER = Pattern.compile("^\\d{6}$");
    // Digits with at most one decimal point and at least one digit, e.g. "12", "12.5", ".5", "3."
    private static final Pattern DECIMAL = Pattern.compile("^(\\d+\\.?\\d*|\\.\\d+)$");

    /**
     * null, "" and the text "null" (as a server sometimes sends it) count as empty. Blanks do not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    /**
     * A server flag sent as text: "1" or "true" (any case) is true; anything else, null included,
     * is false.
     */
    public static boolean isTrue(String flag) {
        return "1".equals(flag) || "true".equalsIgnoreCase(flag);
    }

    /**
     * A server flag sent as a number: 1 is true, anything else false.
     */
    public static boolean isTrue(int flag) {
        return flag == 1;
    }

    /**
     * 图形验证码：4位数字
     */
    public static boolean isFourNumber(String str) {
        return str != null && FOUR_NUMBER.matcher(str).matches();
    }

    /**
     * 短信/微信验证码：6位数字
     */
    public static boolean isSixNumber(String str) {
        return str != null && SIX_NUMBER.matcher(str).matches();
    }

    /**
     * 手机号：11位，1开头，第二位3-9
     */
    public static boolean isPoneNumber(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    /**
     * 密码：6-20位字母和数字的组合
     */
    public static boolean isPassword(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    public static boolean isAlreadyExist(String code) {
        return CODE_ALREADY_EXIST.equals(code);
    }

    public static boolean isNeedImageCode(String code) {
        return CODE_NEED_IMAGE_CODE.equals(code);
    }

    public static boolean isOverLimit(String code) {
        return CODE_OVER_LIMIT.equals(code);
    }

    public static boolean isBanned(String code) {
        return CODE_BANNED.equals(code);
    }

    /**
     * True when an error message says that no withdrawal account is bound yet.
     */
    public static boolean isWithdrawNothing(String message) {
        return message != null && message.contains(MESSAGE_WITHDRAW_NOTHING);
    }

    /**
     * Keeps the last keep characters of a name and stars the rest, e.g. ("张三丰", 1) gives "**丰".
     * A name no longer than keep is returned as it is.
     */
    public static String getNameString(String name, int keep) {
        if (name == null || name.length() <= keep) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length() - keep; i++) {
            sb.append('*');
        }
        return sb.append(name.substring(name.length() - keep)).toString();
    }

    /**
     * Stars the characters from begin (inclusive) to end (exclusive), e.g. ("张三丰", 1, 3) gives
     * "张**". A range outside the text returns the text unchanged.
     */
    public static String getStarString(String content, int begin, int end) {
        if (content == null || begin < 0 || end > content.length() || begin >= end) {
            return content;
        }
        StringBuilder sb = new StringBuilder(content.substring(0, begin));
        for (int i = begin; i < end; i++) {
            sb.append('*');
        }
        return sb.append(content.substring(end)).toString();
    }

    /**
     * Keeps the first front and the last back characters and stars the middle, e.g.
     * ("110101199001011234", 3, 2) gives "110*************34". Text too short for both ends is
     * returned unchanged.
     */
    public static String getStarString2(String content, int front, int back) {
        if (content == null || front < 0 || back < 0 || front + back >= content.length()) {
            return content;
        }
        return getStarString(content, front, content.length() - back);
    }

    /**
     * Normalises a configured link before it is opened: surrounding blanks are dropped and a
     * scheme-relative link ("//host/path") gets "http:". Gives "" when there is no link.
     */
    public static String isDivisionLinkUrl(String url) {
        if (isEmpty(url) || url.trim().isEmpty()) {
            return "";
        }
        String link = url.trim();
        if (link.startsWith("//")) {
            link = "http:" + link;
        }
        return link;
    }

    /**
     * True when the input cannot be read as a number: empty, a lone point, more than one point or
     * any other character than digits and one point.
     */
    public static boolean isEmptyDoublePoint(String str) {
        return str == null || !DECIMAL.matcher(str).matches();
    }

    /**
     * ["a", "b"] gives "a,b"; null or an empty list gives "".
     */
    public static String list2String(List<String> list) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * "a, b,,c" gives ["a", "b", "c"]: items are trimmed and empty ones skipped.
     */
    public static List<String> string2List(String str) {
        return new ArrayList<>(Arrays.asList(splitResource(str)));
    }

    /**
     * Splits a comma-separated resource list (e.g. image urls) into its trimmed, non-empty items.
     * null or blank text gives an empty array.
     */
    public static String[] splitResource(String str) {
        List<String> items = new ArrayList<>();
        if (str != null) {
            for (String item : str.split(SEPARATOR)) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items.toArray(new String[0]);
    }
}
