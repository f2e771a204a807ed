/*
 * Declares the Retrofit service whose proxy HttpMethods builds. Each method maps a path, relative
 * to the base URL, to one HTTP call, and every argument is sent as a URL query parameter, even on
 * POST. Most methods return an RxJava Observable of BaseResult, one returns a Retrofit Call, and
 * one returns the raw body of an arbitrary URL.
 */
package com.bralanor.sh.http;

import com.bralanor.sh.base.BaseResult;
import com.bralanor.sh.bean.Coupons;
import com.bralanor.sh.bean.Order;
import com.bralanor.sh.bean.PartyOrder;
import com.bralanor.sh.bean.User;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpApi {
    /**
     * Default server address; HttpMethods uses it only when the sh.baseUrl system property is
     * unset.
     */
    String BaseUrl = "http://203.0.113.10:9203";

    String WELCOME_PIC = "http://pics.example/";

    /**
     * The name and password travel in the query string, not in a request body.
     */
    @POST("/user/manage/login")
    Observable<BaseResult<User>> Login(@Query("name") String name, @Query("pass") String pass, @Query("uid") String uid, @Query("sendDeviceType") int sendDeviceType);//登录

    /**
     * Same endpoint as Login, but it returns a Call, so the caller can execute it directly or
     * enqueue it instead of subscribing.
     */
    @POST("/user/manage/login")
    Call<BaseResult<User>> Loginr(@Query("name") String name, @Query("pass") String pass, @Query("uid") String uid, @Query("sendDeviceType") int sendDeviceType);//登录

    @POST("/user/manage/logout/auth")
    Observable<BaseResult> loginout();//登出

    @POST("/user/binding/manage/cid/auth")
    Observable<BaseResult> bindingUserCid(@Query("cid") String cid);//绑定个推收信地址

    @POST("/orders/advertisement/pic")
    Observable<BaseResult<String>> advertisementPic();//欢迎页图片获取

    @POST("/manage/find/details/auth")
    Observable<BaseResult<List<Order>>> findDetails(@Query("pageNum") int pageNum);//查询订单

    @POST("/manage/binding/alipay/auth")
    Observable<BaseResult<List<String>>> bindingAlipay(@Query("realName") String realName, @Query("accountNum") String accountNum);//支付宝账号绑定

    @POST("/manage/withdraw/cash/auth")
    Observable<BaseResult<List<String>>> withdrawCash(@Query("realName") String realName, @Query("accountNum") String accountNum, @Query("money") String money);//提取到支付宝

    @POST("/manage/detail/auth")
    Observable<BaseResult<Order>> OrderDetail(@Query("orderId") String orderId);//获取订单详情

    @POST("/manage/party/detailed/sure/auth")
    Observable<BaseResult<PartyOrder>> PartyOrderDetail(@Query("uuid") String uuid);//获取送优惠券订单详情

    @POST("/manage/renovate/money/auth")
    Observable<BaseResult<User>> getMoney();//刷新金额

    @POST("/manage/sure/order/auth")
    Observable<BaseResult> sureOrder(@Query("orderId") String orderId);//确认收单

    @POST("/manage/party/sure/auth")
    Observable<BaseResult> surePartyOrder(@Query("orderId") String orderId);//确认领到优惠券

    @POST("/manage/ConfirmCoupon/auth")
    Observable<BaseResult> ConfirmCoupon(@Query("uuid") String uuid);//确认优惠券到账

    @POST("/manage/CouponDetail")
    Observable<BaseResult<Coupons>> CouponDetail(@Query("uuid") String uuid);//查找优惠券详情

    @POST("/user/mine/auth")
    Observable<BaseResult<User>> findMyUserData();//根据请求头来查询用户信息

    /**
     * The only GET in the interface besides the download; the result is a map of string keys to
     * string values.
     */
    @GET("/orders/version")
    Observable<BaseResult<Map<String,String>>> version(@Query("device") String deviceType);

    /**
     * An absolute fileUrl replaces the base URL entirely, and a relative one resolves against it.
     * The body comes back unconverted so the caller can read the bytes.
     */
    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String fileUrl);
}
