/*
 * Order-confirmation screen for goods passed in from the cart. It shows the goods in a list with
 * an address header and asks MyOrderPresenter for a settlement quote once an address is known. On
 * submit it creates the order and then runs payment. Data flows like this: the intent supplies
 * goodCartBeanList, makeParams turns it into spuList, and the presenter sends spuList with
 * addressId. The presenter answers through the public callbacks below. Payment ends in one of two
 * ways: a PaymentDialog callback or an EventBus MessageBean. Both open OrderActivity and finish
 * this screen.
 */
package com.belmevex.weita.module.goodcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.model.bean.goodscart.MessageBean;
import com.belmevex.weita.model.bean.goodscart.OrderBalance;
import com.belmevex.weita.model.bean.goodscart.SpuMoneyBean;
import com.belmevex.weita.module.address.AddressListBeans;
import com.belmevex.weita.module.address.AddressManagerActivity;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.goodcart.adapter.MyOrderAdapter;
import com.belmevex.weita.module.goodcart.mvp.MyOrderPresenter;
import com.belmevex.weita.module.order.activity.OrderActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.PaymentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fabiomsr.moneytextview.MoneyTextView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**购买商品的订单页面*/
public class MyOrderActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Built with this activity and answers through showDefaultAddress, shoeNoDefaultAddress,
     * getSelectOrderSuccess, createOrderSuccess and createOrderFailed.
     */
    private MyOrderPresenter presenter;
    /**
     * Goods grouped by supplier. Each GoodCartBean holds products in subGoodCartBeanLists, and
     * each product holds its sku entries in subGoodBeanLists. getSelectOrderSuccess also writes
     * per-supplier totals back into these beans for the adapter to show.
     */
    private ArrayList<GoodCartBean> goodCartBeanList;
    @BindView(R.id.tv_commitOrder)
    TextView tvCommitOrder;
    @BindView(R.id.rv_my_Order)
    ListView rvMyOrder;
    private MyOrderAdapter myOrderAdapter;
    private View headerView;
    @BindView(R.id.tv_order_price)
    MoneyTextView tvOrderPrice;

    private TextView tvUsername;
    private TextView tvUserPhone;
    private TextView tvUserAddress;
    private TextView tvAddressDefault;
    private LinearLayout llAddress;
    /**
     * Null until a default address arrives or one is picked. The same value goes to both
     * orderJieSuan and createOrder.
     */
    private String addressId;//地址的id
    /**
     * Replaced wholesale by makeParams just before each presenter request, so it always mirrors
     * goodCartBeanList at that moment.
     */
    private List<Map<String,Object>> spuList;
    /**
     * Null until the first settlement succeeds. createOrderSuccess reads its total when the server
     * price is zero.
     */
    private OrderBalance orderBalance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        //解除注册EventBus
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initInjector() {
        presenter = new MyOrderPresenter(this);
        //商品
        goodCartBeanList = (ArrayList<GoodCartBean>) getIntent().getSerializableExtra("orderGoodBeans");
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar,true,false,0);
        toolbarTitle.setText("我的订单");

        //ListView的头布局
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_myorder_header, rvMyOrder, false);
        llAddress = (LinearLayout) headerView.findViewById(R.id.ll_address);
        tvAddressDefault = (TextView) headerView.findViewById(R.id.tv_selectedAddress);
        tvUsername = (TextView) headerView.findViewById(R.id.tv_username);
        tvUserPhone = (TextView) headerView.findViewById(R.id.tv_user_phone);
        tvUserAddress = (TextView) headerView.findViewById(R.id.tv_user_address);
        // The header takes list position 0, so adapter item positions are one less than ListView
        // positions.
        rvMyOrder.addHeaderView(headerView);

        //listView
        myOrderAdapter = new MyOrderAdapter(this,null);
        rvMyOrder.setAdapter(myOrderAdapter);

        //初始化事件
        iniEvent();
    }

    private void iniEvent() {
        // Tapping anywhere on the header opens the address manager in selection mode. The chosen
        // address returns under request code 100.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyOrderActivity.this, AddressManagerActivity.class);
                intent.putExtra("selectAddress","selectAddress");
                startActivityForResult(intent,100);
            }
        });

        tvCommitOrder.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter replies with either showDefaultAddress or shoeNoDefaultAddress.
        presenter.getDefaultAddress();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        myOrderAdapter.setDatas(goodCartBeanList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_commitOrder://提交订单
                // Disabled before the request so repeated taps cannot create duplicate orders.
                // Only createOrderFailed turns it back on.
                tvCommitOrder.setEnabled(false);
                makeParams();
                presenter.createOrder(addressId,spuList);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either request code are ignored.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 100://地址管理界面回调
                    // Hides the "select address" hint and shows the address block, as
                    // showDefaultAddress does.
                    tvAddressDefault.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);
                    addressId = data.getStringExtra("addressId");
                    String cityName = data.getStringExtra("cityName");
                    String provinceName = data.getStringExtra("provinceName");
                    String countyName = data.getStringExtra("countyName");
                    String userName = data.getStringExtra("userName");
                    String address = data.getStringExtra("address");
                    String phoneNumber = data.getStringExtra("phoneNumber");

                    tvUsername.setText(userName);
                    tvUserPhone.setText(phoneNumber);
                    tvUserAddress.setText("收货地址："+provinceName+cityName+countyName+address);

                    // A newly chosen address triggers a fresh settlement request with a rebuilt
                    // spuList. getSelectOrderSuccess then overwrites the totals shown.
                    makeParams();
                    presenter.orderJieSuan(addressId,spuList);
                    break;

                // The result carries fromWhere and payStatus, which are forwarded unchanged to
                // OrderActivity before this screen closes.
                case 200://支付的回调
                    if(data != null){
                        Intent intent = new Intent(MyOrderActivity.this, OrderActivity.class);
                        intent.putExtra("fromWhere",data.getStringExtra("fromWhere"));
                        intent.putExtra("payStatus",data.getStringExtra("payStatus"));
                        ActivityLaunchUtils.startActivity(this,intent);
                        finish();
                    }
                    break;
            }
        }
    }

    /**请求默认地址返回无数据*/
    public void shoeNoDefaultAddress(){
        // INVISIBLE, unlike GONE, keeps the address block's space while the hint is shown.
        llAddress.setVisibility(View.INVISIBLE);
        tvAddressDefault.setVisibility(View.VISIBLE);
    }

    /**展示默认的地址*/
    public void showDefaultAddress(AddressListBeans.AddressListBean addressListBean) {
        llAddress.setVisibility(View.VISIBLE);
        tvAddressDefault.setVisibility(View.GONE);
        addressId = addressListBean.getId();
        tvUsername.setText(addressListBean.getReciver());
        tvUserPhone.setText(addressListBean.getTel());
        tvUserAddress.setText("收货地址：" + addressListBean.getProvinceName() + addressListBean.getCityName() + addressListBean.getAreaName()+addressListBean.getAddress());
        makeParams();
        presenter.orderJieSuan(addressId,spuList);
    }

    /**
     * Builds one map per product with keys supplierId, supplierName, productid and skulist. Inside
     * a product, sku entries sharing a skuId are merged into one skulist item. addCount is summed
     * into productNum for type 1 and into seckillNum for type 2. Example: A type 1 count 2, A type
     * 2 count 1 and B type 1 count 3 become {skuid A, productNum 2, seckillNum 1} and {skuid B,
     * productNum 3}. Entries of any other type add nothing.
     */
    private void makeParams() {
        spuList = new ArrayList<>();
        for (int i = 0; i < goodCartBeanList.size(); i++) {
            GoodCartBean goodCartBean = goodCartBeanList.get(i);
            for (int j = 0; j < goodCartBean.subGoodCartBeanLists.size(); j++) {
                Map<String, Object> map = new HashMap<>();
                map.put("supplierId", goodCartBean.supplierId);
                map.put("supplierName", goodCartBean.shopName);
                GoodCartBean.SubGoodCartBean  subGoodCartBean = goodCartBean.subGoodCartBeanLists.get(j);
                map.put("productid", subGoodCartBean.productId);

                // HashMap grouping means skulist order follows hash iteration, not the order of
                // entries in the cart.
                Map<String, List<GoodCartBean.SubGoodCartBean.SubGoodBean>> skuKeyValueMaps = new HashMap<>();
                //按skuId分组
                for (int t = 0; t < subGoodCartBean.subGoodBeanLists.size(); t++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(t);
                    List<GoodCartBean.SubGoodCartBean.SubGoodBean> subGoodBeanLists = skuKeyValueMaps.get(subGoodBean.skuId);
                    if (subGoodBeanLists == null) {
                        subGoodBeanLists = new ArrayList<>();
                        subGoodBeanLists.add(subGoodBean);
                        skuKeyValueMaps.put(subGoodBean.skuId, subGoodBeanLists);
                    } else {
                        subGoodBeanLists.add(subGoodBean);
                    }
                }

                List<Map<String, Object>> subList = new ArrayList<>();
                //合并相同SkuId的数据
                for (Map.Entry<String, List<GoodCartBean.SubGoodCartBean.SubGoodBean>> entry : skuKeyValueMaps.entrySet()) {
                    Map<String, Object> sanMap = new HashMap<>();
                    int productNum = 0;
                    int seckillNum = 0;
                    List<GoodCartBean.SubGoodCartBean.SubGoodBean> beanList = entry.getValue();
                    // The single-entry branch accumulates exactly as the loop would for one item.
                    if(beanList.size()>1) {
                        for (int t = 0; t < beanList.size(); t++) {//按类型累加数量：1为普通，2为秒杀
                            GoodCartBean.SubGoodCartBean.SubGoodBean skuRow = beanList.get(t);
                            if (skuRow.type == 1) {
                                productNum+=skuRow.addCount;
                            } else if (skuRow.type == 2) {
                                seckillNum+=skuRow.addCount;
                            }

                        }
                    }else{
                        GoodCartBean.SubGoodCartBean.SubGoodBean skuRow = beanList.get(0);
                        if (skuRow.type == 1) {
                            productNum+=skuRow.addCount;
                        } else if (skuRow.type == 2) {
                            seckillNum+=skuRow.addCount;
                        }
                    }

                    // skuid and shopCartId come from the first entry of the group. The shopCartIds
                    // of the other merged entries are not sent.
                    sanMap.put("skuid", entry.getValue().get(0).skuId);
                    // productNum is always sent, even when zero, for example for a sku present
                    // only as seckill.
                    sanMap.put("productNum", productNum);
                    sanMap.put("shopCartId", entry.getValue().get(0).shopCartId);
                    // seckillNum is added only when nonzero, so the key is absent for purely
                    // normal purchases.
                    if(seckillNum!=0)
                        sanMap.put("seckillNum", seckillNum);
                    subList.add(sanMap);
                }

                map.put("skulist", subList);
                spuList.add(map);
            }
        }

    }

    /**获取到结算的信息*/
    public void getSelectOrderSuccess(OrderBalance orderBalance) {
        this.orderBalance = orderBalance;
        tvOrderPrice.setAmount(orderBalance.getTotalPayment());

        Map<String ,SpuMoneyBean> spuMaps = new HashMap<>();
        for(int i=0;i<orderBalance.getOrderSuppliers().size();i++){
            OrderBalance.OrderSuppliersBean orderSuppliersBean = orderBalance.getOrderSuppliers().get(i);
            SpuMoneyBean spuMoneyBean = spuMaps.get(orderSuppliersBean.getSupplierId());
            if(spuMoneyBean == null){
                spuMoneyBean = new SpuMoneyBean();
                spuMoneyBean.totalPayment = orderSuppliersBean.getTotalPayment();
                spuMoneyBean.freightFee = orderSuppliersBean.getFreightFee();
                spuMoneyBean.orderPayment = orderSuppliersBean.getOrderPayment();

                spuMaps.put(orderSuppliersBean.getSupplierId(),spuMoneyBean);
            }else {
                spuMoneyBean.totalPayment +=orderSuppliersBean.getTotalPayment();
                spuMoneyBean.freightFee += orderSuppliersBean.getFreightFee();
                spuMoneyBean.orderPayment += orderSuppliersBean.getOrderPayment();
            }
        }

        for (int k = 0; k < goodCartBeanList.size(); k++) {
            GoodCartBean goodCartBean = goodCartBeanList.get(k);
            SpuMoneyBean spuMoneyBean = spuMaps.get(goodCartBean.supplierId);
            goodCartBean.totalPayment =  spuMoneyBean.totalPayment;
            goodCartBean.orderPayment =  spuMoneyBean.orderPayment;
            goodCartBean.freightFee = spuMoneyBean.freightFee;

        }



        myOrderAdapter.notifyDataSetChanged();


    }

    /**
     * Opens a non-cancelable PaymentDialog for the new order. Every outcome launches OrderActivity
     * with "PayDialogActivity", passing 1 only for success and 0 otherwise, and then finishes this
     * screen.
     */
    public void createOrderSuccess(String orderNo, final float truePrice) {
        // Stays disabled after a successful create, so the same goods cannot be submitted as a
        // second order.
        tvCommitOrder.setEnabled(false);
        final PaymentDialog paymentDialog = new PaymentDialog(this);
        paymentDialog.setDialogStateListener(new PaymentDialog.DialogStateListener() {
            @Override
            public void dialogDismiss() {
                paymentDialog.dismiss();
                OrderActivity.launchActivity(MyOrderActivity.this, "PayDialogActivity", 0);
                finish();
            }

            @Override
            public void zhiFuBaoPayFailed() {
                ToastUtils.show("支付失败");
                OrderActivity.launchActivity(MyOrderActivity.this, "PayDialogActivity", 0);
                paymentDialog.dismiss();
                finish();
            }

            @Override
            public void zhiFuBaoPaySuccess() {
                ToastUtils.show("付款成功");
                OrderActivity.launchActivity(MyOrderActivity.this, "PayDialogActivity", 1);
                paymentDialog.dismiss();
                finish();
            }

            @Override
            public void unInstallWeiXin() {
                ToastUtils.show("请安装微信");
                OrderActivity.launchActivity(MyOrderActivity.this, "PayDialogActivity", 0);
                paymentDialog.dismiss();
                finish();
            }
        });
        paymentDialog.setCancelable(false);
        paymentDialog.show();
        paymentDialog.setOrderNo(orderNo);
        // A truePrice of exactly 0 falls back to the settlement total: truePrice 0 with a total of
        // 58.5 shows 58.5. That fallback needs getSelectOrderSuccess to have run first.
        paymentDialog.setOrderPrice(truePrice==0&&orderBalance!=null?orderBalance.getTotalPayment():truePrice);
    }

    public void createOrderFailed() {
        // Re-enables submit so the user can retry after the failed create.
        tvCommitOrder.setEnabled(true);
    }

    //接收到分发到事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageBean msg){
        // Only "Success" and "Failed" are acted on; any other message is ignored and the screen
        // stays open. Delivery is on the main thread, so the UI calls here are allowed.
        String message = msg.getMessage();
        if ("Success".equals(message)) {//支付成功
            ToastUtils.show("付款成功");
            OrderActivity.launchActivity(MyOrderActivity.this, "PayDialogActivity", 1);
            finish();
        } else if ("Failed".equals(message)) {//支付失败
            ToastUtils.show("支付失败");
            LogUtils.e("支付失败支付失败");
            OrderActivity.launchActivity(MyOrderActivity.this, "PayDialogActivity", 0);
            finish();
        }
    }



}
