/*
 * Catch-all serializable request body: callers fill only the public fields a given request needs,
 * and the rest keep their defaults. Reference fields default to null, so they can be left unset.
 * Primitive fields default to 0, so an unset one cannot be told apart from an explicit zero. The
 * nested PageModel carries its own paging pair with a default page and size.
 */
package com.cyratec.network.request;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class RequestModel implements Serializable {
    public String accessToken;
    public String account;
    public String accountName;
    public String accountType;
    public String accountTypeName;
    public String areaId;
    public String bankCardNumber;
    public String bankId;
    public String buyCount;
    public String businessType;
    public String checkCode;
    public String checkType;
    public String code;
    public String codeType;
    /**
     * Explicitly 0, the same value Java would give by default.
     */
    public int commodityId = 0;
    public List<Integer> commodityIds;
    public String commodityNo;
    public String commodityType;
    /**
     * commodityNo, commodityno and commoditynumber are separate fields differing in case or
     * wording; each must be set on its own.
     */
    public String commodityno;
    public String commoditynumber;
    public String commoditiesnos;
    public String content;
    public String degree;
    public String endTime;
    public String gameId;
    public String idNo;
    public String imageCode;
    /**
     * Boxed Boolean, so it can stay null, unlike the primitive fields here.
     */
    public Boolean isReSend;
    public String isSy;
    public String ispublish;
    /**
     * left and right hold File objects; java.io.File is itself Serializable, so the model stays
     * serializable.
     */
    public File left;
    public Integer leixinId;
    public String isAllServer;
    public String isHistory;
    public String isIndemnity;
    public String isMall;
    public String loginThirdId;
    public String loginType;
    public String loginUnionid;
    public String mobile;
    public String money;
    public String msgType;
    public int msgId;
    public int number;
    public String operatorName;
    public String orderNo;
    public int pageIndex;
    public int pageSize;
    public String password;
    public String payCode;
    public String payType;
    public String phone;
    public String phoneCode;
    public String phoneNo;
    public String point;
    /**
     * price is a primitive double, while most other values here are strings.
     */
    public double price;
    public String qq;
    public String remark;
    public File right;
    public String server;
    public String serverId;
    public String serverid;
    public String startTime;
    public String status;
    public String title;
    public String toAccountTime;
    public String topic;
    public String tradeNo;
    public String type;
    public String useBalance;
    public String useUzuan;
    public String userId;
    public String vMode;
    public String withdrawTo;

    /**
     * The no-arg and one-arg constructors chain to the two-arg one: new PageModel() gives
     * pageIndex 1 and pageSize 20, and new PageModel(3) gives 3 and 20. Zero or negative values
     * are stored as given, with no checks.
     */
    public static class PageModel {
        /**
         * Page size used when the caller passes none.
         */
        private static final int DEFAULT_SIZE = 20;
        public int pageIndex;
        public int pageSize;

        public PageModel() {
            this(1);
        }

        public PageModel(int page) {
            this(page, DEFAULT_SIZE);
        }

        public PageModel(int page, int size) {
            pageIndex = page;
            pageSize = size;
        }
    }

}
