// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.obj;

import com.cyratec.server.StubServer.ApiError;
import com.cyratec.server.StubServer.Call;

import java.util.Base64;

/**
 * Stand-in for the app's backend: the current generation's applications, the real-name
 * certification and the seller credit guarantee. A certification handed in is under review
 * (state 1); the face verification it asks of the ID service (Alipay's) never reports back, as
 * that service can't be had here.
 */
class ApplyApi {

    private static final int CERTIFIED = 3;
    private static final int IN_REVIEW = 1;
    /** The file name a step sends for a side without a photo. */
    private static final String NO_FILE = "0";
    private static final String CODE_FAILED = "-1";

    static void register(StubServer server, Store store) {
        server.route("/UserCenter/getZMCertifyState", true, call -> obj("state", call.user.certifyState,
                "refuseTitle", call.user.refuseTitle, "refuseDetail", call.user.refuseDetail));
        server.route("/UserCenter/uploadImage", true, call -> upload(store, call));
        server.route("/UserCenter/zmcertAdd", true, call -> certify(store, call));
        server.route("/UserCenter/zmcertQuery", true, call -> {
            if (call.user.certifyTid == null || !call.user.certifyTid.equals(call.param("tid"))) {
                throw ApiError.failed(CODE_FAILED, "认证记录不存在");
            }
            return obj("transactionId", call.user.certifyTid, "certified", call.user.certifyState == CERTIFIED);
        });

        // seller credit guarantee
        server.route("/UserCenter/getApplyCertifyStatus", true, call -> obj("certified", call.user.sellerGuarantee,
                "agreeMent", store.sellerAgreement));
        server.route("/UserCenter/userApplyCertify", true, call -> {
            FundApi.needCertified(call.user);
            if (call.user.bankCard == null) {
                throw ApiError.failed(CODE_FAILED, "请先绑定银行卡");
            }
            call.user.sellerGuarantee = true;
            return obj("certified", true);
        });
    }

    /** RequestModel left or right: an ID card photo in Base64 → CertificationBean fileName, url. */
    private static Object upload(Store store, Call call) throws ApiError {
        boolean front = call.param("left") != null;
        byte[] photo;
        try {
            photo = Base64.getDecoder().decode(front ? call.param("left") : call.param("right") == null ? "" : call.param("right"));
        } catch (IllegalArgumentException e) {
            photo = new byte[0];
        }
        if (photo.length == 0) {
            throw ApiError.failed(CODE_FAILED, "图片上传失败");
        }
        String fileName = store.newNumber("ID" + (front ? "F" : "B")) + ".jpg";
        call.user.idImages.add(fileName);
        return obj("fileName", fileName, "url", call.url("/upload/" + fileName));
    }

    /**
     * Query left, right (uploaded file names, "0" for none), certifyReturnUrl, fromPromo → the face
     * verification's transactionId and url; both empty when the user is certified already.
     */
    private static Object certify(Store store, Call call) throws ApiError {
        Store.User user = call.user;
        if (user.certifyState == CERTIFIED) {
            return obj("transactionId", "", "url", "");
        }
        if (user.accountName == null || user.idNo == null) {
            throw ApiError.failed(CODE_FAILED, "请先完善姓名、身份证号");
        }
        for (String file : new String[]{call.param("left"), call.param("right")}) {
            if (file != null && !NO_FILE.equals(file) && !user.idImages.contains(file)) {
                throw ApiError.failed(CODE_FAILED, "请重新上传证件照片");
            }
        }
        user.certifyState = IN_REVIEW;
        user.certifyTid = store.newNumber("ZM");
        return obj("transactionId", user.certifyTid, "url", call.url("/zmcert/verify?tid=" + user.certifyTid));
    }
}
