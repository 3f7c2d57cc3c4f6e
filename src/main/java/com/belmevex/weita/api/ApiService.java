package com.belmevex.weita.api;

import com.belmevex.weita.http.result.HttpResponseResult;
import com.belmevex.weita.model.bean.ActivityListResult;
import com.belmevex.weita.model.bean.ActivityProductListResult;
import com.belmevex.weita.model.bean.AftersaleResult;
import com.belmevex.weita.model.bean.AppVersionInfo;
import com.belmevex.weita.model.bean.BannerInfo;
import com.belmevex.weita.model.bean.GoodsResult;
import com.belmevex.weita.model.bean.LoginInfo;
import com.belmevex.weita.model.bean.ResultAftersaleData;
import com.belmevex.weita.model.bean.SecKillSkuResult;
import com.belmevex.weita.model.bean.SeckillResult;
import com.belmevex.weita.model.bean.ShopDetails;
import com.belmevex.weita.model.bean.ShopInfo;
import com.belmevex.weita.model.bean.ShopParams;
import com.belmevex.weita.model.bean.address.Address;
import com.belmevex.weita.model.bean.band.BandPreferenceBean;
import com.belmevex.weita.model.bean.band.BandSearchListBean;
import com.belmevex.weita.model.bean.band.BrandCommendListBean;
import com.belmevex.weita.model.bean.band.BrandTopListBean;
import com.belmevex.weita.model.bean.category.FirstCategorysBeanList;
import com.belmevex.weita.model.bean.category.SecondCategorys;
import com.belmevex.weita.model.bean.goodscart.GoodCartListsBean;
import com.belmevex.weita.model.bean.goodscart.OrderBalance;
import com.belmevex.weita.model.bean.order.AfterSaleDetailsBean;
import com.belmevex.weita.model.bean.order.AfterSaleListBean;
import com.belmevex.weita.model.bean.order.ExpressDetailsBean;
import com.belmevex.weita.model.bean.order.ExpressListBean;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.model.bean.product.ProductDetailBean;
import com.belmevex.weita.model.bean.setting.CollectGoodsBean;
import com.belmevex.weita.model.bean.setting.CollectShopBean;
import com.belmevex.weita.model.bean.supplier.BandCategoryBean;
import com.belmevex.weita.model.bean.supplier.CategoryBandBean;
import com.belmevex.weita.model.bean.supplier.SupplierDetailBean;
import com.belmevex.weita.module.address.AddressListBeans;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 项目api接口
 *
 */

public interface ApiService {


    /**
     * @description 用户登录请求
     */
    @POST("login")
    Observable<HttpResponseResult<LoginInfo>> login(@Body Map<String, Object> info);


    /**
     * @description 用户注册
     */

    @POST("register/register")
    Observable<HttpResponseResult<Object>> register(@Body RequestBody requestBody);


    /**
     * @description 用户退出登录
     */
    @GET("logout")
    Observable<HttpResponseResult<Object>> logout();


    /**
     * @description 获取注册信息
     */
    @GET("register/getRegisterInfo")
    Observable<HttpResponseResult<ShopParams>> getRegisterInfo();


    /**
     * @description 获取地址
     */
    @GET("register/getAddress")
    Observable<HttpResponseResult<List<Address>>> getAddress();


    /**
     * @description 校验验证码
     */
    @POST("register/verifyRegisterCode")
    Observable<HttpResponseResult<ShopDetails>> verifyRegisterCode(@Body Map<String, Object> params);


    /**
     * @description 获取轮播图列表
     */
    @GET("banner/list")
    Observable<HttpResponseResult<BannerInfo>> getBannerList();


    /**
     * @description 获取活动列表
     */
    @GET("activity/list")
    Observable<HttpResponseResult<ActivityListResult>> getActivityList(@Query("pageSize") int pageSize);


    /**
     * @description 获取优选品牌  列表
     */
    @GET("brandbest/topsixlist")
    Observable<HttpResponseResult<BrandTopListBean>> getBrandTopList();


    /**
     * @description 获取优选品牌  列表
     */
    @GET("brandbest/alllist")
    Observable<HttpResponseResult<BandPreferenceBean>> getBandPreferenceData();


    /**
     * @description 优选品牌  搜索请求
     */
    @POST("brandbest/search")
    Observable<HttpResponseResult<BandSearchListBean>> getSearchBandList(@Body Map<String, Object> params);

    /**
     * @description 优选品牌  搜索分组
     */
    @GET("brandbest/searchGroup")
    Observable<HttpResponseResult<Object>> getAllBandInfo();


    /**
     * @description 品牌推荐列表
     */
    @GET("brandrecommend/list")
    Observable<HttpResponseResult<BrandCommendListBean>> getBrandreCommendList(@QueryMap Map<String, Object> params);

    /**
     * @description 商品列表
     */
    @POST("goods/goodsList")
    Observable<HttpResponseResult<GoodsResult>> getProductListDatas(@Body Map<String, Object> params);


    /**
     * @description 商品详情
     */
    @POST("goods/goodsDetails")
    Observable<HttpResponseResult<ProductDetailBean>> getProductDetail(@Body Map<String, Object> params);


    /**
     * @description 加入购物车
     */
    @POST("shoppingcart/addOrUpdate")
    Observable<HttpResponseResult<Object>> addToGoodCart(@Body Map<String, List<Map<String, Object>>> params);


    /**
     * @description 更新购物车数据
     */
    @POST("shoppingcart/addOrUpdate")
    Observable<HttpResponseResult<Object>> addOrUpdateOrDeleteGoodCart(@Body Map<String, List<Map<String, Object>>> params);


    /**
     * @description 获取购物车列表
     */
    @GET("shoppingcart/shopcartlist")
    Observable<HttpResponseResult<GoodCartListsBean>> getGooDCartListsDatas();


    /**
     * @description 更新购物车数据
     */
    @Deprecated
    @POST("shoppingcart/update")
    Observable<HttpResponseResult<Object>> updateGoodCartData(@Body Map<String, Object> params);


    /**
     * @description 按分类获取品牌列表
     */
    @POST("supplier/supplierBrandByCategoryId")
    Observable<HttpResponseResult<BandCategoryBean>> getBandListByCategoryId(@Body Map<String, Object> params);


    /**
     * @description 按品牌获取分类列表
     */
    @POST("supplier/supplierCategoryByBrandId")
    Observable<HttpResponseResult<CategoryBandBean>> getCategoryListByBandId(@Body Map<String, Object> params);


    /**
     * @description 一级分类列表
     */

    @GET("category/firstLevelGet")
    Observable<HttpResponseResult<FirstCategorysBeanList>> getFirstClassifiCation();


    /**
     * @description 二级分类列表
     */
    @GET("category/secondLevelGet/{id}")
    Observable<HttpResponseResult<SecondCategorys>> getSecondClassificationLists(@Path("id") String id);

    /**
     * @description 查询地址
     */
    @GET("my/getShopAddressList")
    Observable<HttpResponseResult<AddressListBeans>> getAddressListData();

    /**
     * @description 商城账户信息
     */
    @GET("my/getShopInfo")
    Observable<HttpResponseResult<ShopInfo>> getShopInfo();


    /**
     * @description 从购物车删除
     */
    @POST("shoppingcart/delete")
    Observable<HttpResponseResult<Object>> deleteGoodFromCart(@Body List<Object> data);


    /**
     * @description 结算订单
     */
    @POST("order/settleOrder")
    Observable<HttpResponseResult<OrderBalance>> settleOrder(@Body Map<String, Object> params);


    /**
     * @description 创建订单
     */
    @POST("order/createOrder")
    Observable<HttpResponseResult<Object>> createOrder(@Body Map<String, Object> params);


    /**
     * @description 添加地址
     */
    @POST("my/addShopAddress")
    Observable<HttpResponseResult<Object>> addAddress(@Body Map<String, String> params);


    /**
     * @description 修改密码
     */
    @POST("my/modifyPwd")
    Observable<HttpResponseResult<Object>> modifyPassword(@Body Map<String, Object> params);


    /**
     * @description 删除地址
     */
    @GET("my/deleteShopAddress/{id}")
    Observable<HttpResponseResult<Object>> deleteAdressById(@Path("id") String id);


    /**
     * @description 商品活动
     */
    @GET("activity/detail/{id}")
    Observable<HttpResponseResult<ActivityProductListResult>> getActivityListDetails(@Path("id") long id);


    /**
     * @description 更新地址
     */
    @POST("my/updateShopAddress")
    Observable<HttpResponseResult<Object>> updateAddress(@Body Map<String, Object> params);


    /**
     * @description 地址默认设置
     */
    @GET("my/setShopDefaultAddress/{id}")
    Observable<HttpResponseResult<Object>> setAddressDefault(@Path("id") String id);


    /**
     * @description 获取订单
     */
    @GET("order/queryOrder")
    Observable<HttpResponseResult<OrderListBean>> getOrderList(@QueryMap Map<String, Object> params);


    /**
     * @description 获取订单详情
     */
    @GET("order/getOrder")
    Observable<HttpResponseResult<OrderDetailsBean>> getOrderDetailsList(@Query("orderNo") String orderNumber);


    /**
     * @description 删除订单
     */
    @GET("order/deleteOrder/{orderNo}")
    Observable<HttpResponseResult<Object>> getDeleteList(@Path("orderNo") String order_no);


    /**
     * @description 获取售后列表
     */
    @GET("reufnd/afterSaleListGet")
    Observable<HttpResponseResult<AfterSaleListBean>> getAfterSaleListBean(@QueryMap Map<String, Integer> map);


    /**
     * @description 获取售后详情
     */
    @GET("reufnd/afterSaleGet/{refundNo}")
    Observable<HttpResponseResult<AfterSaleDetailsBean>> getAfterSaleDetailsBean(@Path("refundNo") String refundNo);

    /**
     * @description 快递列表
     */
    @GET("express/expressCodeGet")
    Observable<HttpResponseResult<List<ExpressListBean>>> getExpressList();

    /**
     * @description 保存物流数据
     */
    @POST("reufnd/writeShipment")
    Observable<HttpResponseResult<Object>> saveExpressData(@Body Map<String, Object> expressInfo);


    /**
     * @description 物流详情
     */
    @GET("express/{order_id}")
    Observable<HttpResponseResult<ExpressDetailsBean>> getExpressDetails(@Path("order_id") String order_id);


    /**
     * @description 取消售后
     */
    @GET("reufnd/cancelAfterSale/{refundNo}")
    Observable<HttpResponseResult<Object>> getCancelAfterSale(@Path("refundNo") String refundNo);


    /**
     * @description 申请取消订单
     */
    @GET("reufnd/entireRefund/{orderNo}")
    Observable<HttpResponseResult<Object>> getEntireRefund(@Path("orderNo") String orderNo);


    /**
     * @description 关闭订单
     */
    @GET("order/closeOrder/{orderNo}")
    Observable<HttpResponseResult<Object>> getCloseOrder(@Path("orderNo") String orderNo);


    /**
     * @description 确认订单
     */
    @GET("order/confirmOrder/{orderNo}")
    Observable<HttpResponseResult<Object>> getConfirmOrder(@Path("orderNo") String orderNo);


    /**
     * @description 获取售后详情
     */
    @GET("reufnd/refundProGet/{orderNo}")
    Observable<HttpResponseResult<AftersaleResult>> refundProGet(@Path("orderNo") String orderNo);


    /**
     * 订单售后申请
     */
    @POST("reufnd/applyAfterSale")
    Observable<HttpResponseResult<ResultAftersaleData>> applyAfterSale(@Body Map<String, Object> applyParamsMap);


    /**
     * 图片上传
     */
    @POST("reufnd/uploadImg")
    Observable<HttpResponseResult<ResultAftersaleData>> uploadImg(@Body RequestBody body);


    /**
     * 发送验证码
     */
    @POST("register/sendRegisterCode")
    Observable<HttpResponseResult<Object>> sendRegisterCode(@Body Map<String, Object> params);


    /**
     * 供应商详情
     */
    @GET("supplier/supplierInfoGet/{id}")
    Observable<HttpResponseResult<SupplierDetailBean>> getSupplierDetailBean(@Path("id") String supplier);


    /**
     * 关注商品
     */
    @GET("followproduct/add/{productId}")
    Observable<HttpResponseResult<Object>> followProduct(@Path("productId") String productId);


    /**
     * 取消关注商品
     */
    @POST("followproduct/unfollow")
    Observable<HttpResponseResult<Object>> unFollowProduct(@Body Map<String, Object> params);


    /**
     * 关注品牌
     */
    @GET("followseller/add/{supplier}")
    Observable<HttpResponseResult<Object>> followSupplier(@Path("supplier") String supplier);


    /**
     * 取消关注品牌
     */
    @POST("followseller/unfollow")
    Observable<HttpResponseResult<Object>> unFollowSupplier(@Body Map<String, Object> params);


    /**
     * 会员关注商品列表
     */
    @GET("followproduct/myfollows")
    Observable<HttpResponseResult<CollectGoodsBean>> getUserGoodsCollectData();


    /**
     * 会员关注品牌列表
     */
    @GET("followseller/myfollows")
    Observable<HttpResponseResult<CollectShopBean>> getUserShopCollectData();


    /**
     * 意见反馈提 交
     */
    @POST("memberfeedback/createFeedback")
    Observable<HttpResponseResult<Object>> getfeedbackInfo(@Body Map<String, Object> params);


    /**
     * 获取微信支付参数
     */
    @POST("pay/weixinpay")
    Observable<HttpResponseResult<Object>> getWeiXinPayParams(@Body Map<String, Object> params);


    /**
     * 获取支付宝支付参数
     */
    @POST("pay/alipay")
    Observable<HttpResponseResult<Object>> getALiPayParams(@Body Map<String, Object> params);


    /**
     * 获取秒杀列表
     */

    @POST("seckillAct/list")
    Observable<HttpResponseResult<SeckillResult>> getSeckillActList(@Body Map<String, Object> params);


    /**
     * 获取秒杀商品
     */

    @POST("seckillAct/skuList")
    Observable<HttpResponseResult<SecKillSkuResult>> getSeckillActSkuList(@Body Map<String, Object> params);


    /**
     * 获取秒杀List
     */

    @POST("seckillAct/spuList")
    Observable<HttpResponseResult<SecKillSkuResult>> getSeckillActSpuList(@Body Map<String, Object> params);


    /**
     * 获取品牌关注状态
     */
    @GET("followseller/status/{status}/{id}")
    Observable<HttpResponseResult<Object>> getFollowState(@Path("status") String status, @Path("id") String id);


    /**
     * 获取商品分享
     */
    @POST("goods/shareHtmlUrl")
    Observable<HttpResponseResult<Object>> getShareHtmlUrl(@Body Map<String, Object> params);


    /**
     * 查询版本
     */
    @POST("appVersion/checkAppVersion")
    Observable<HttpResponseResult<AppVersionInfo>> checkAppVersion(@Body Map<String, Object> params);


    /**
     * 查询专题商品
     */
    @POST("goods/queryBannerGoodsList")
    Observable<HttpResponseResult<GoodsResult>> getProductBannerList(@Body Map<String, Object> params);


    /**
     * 查询推荐商品
     */
    @POST("goods/recommendGoodsList")
    Observable<HttpResponseResult<GoodsResult>> getRecommendGoodsList(@Body Map<String, Object> params);

}
