/*
 * Looks up every widget of the product detail screen by resource id and stores it in the matching
 * field of a ProductDetailActivity, then clears those same fields on unbind. The one-argument
 * constructor resolves views from the activity's window decor view, while the two-argument one
 * accepts any root view; both funnel into the same lookup sequence. Between construction and
 * unbind the activity's view fields point at live views. After unbind they are all null, and a
 * second unbind throws. Lookups use ButterKnife's Utils helpers, so a missing id or wrong widget
 * type fails at construction rather than at first use.
 */
package com.belmevex.weita.module.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;
import com.belmevex.weita.module.productdetail.library.CustomListView;
import com.belmevex.weita.module.productdetail.library.MyScrollView;
import com.belmevex.weita.module.productdetail.library.PullUpToLoadMore;
import com.example.library.AutoFlowLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * Holds the activity only between construction and unbind, which lets unbind detect a repeated
 * call and release the view references.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and unbind reads it as the already-cleared flag.
   */
  private ProductDetailActivity target;

  /**
   * Must run after the activity's content view is set, because the lookups search the decor view
   * tree and each required lookup throws if its id is not present yet.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Delegates with the window's decor view as root, which contains the content layout, so ids
    // anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in the order written. If a lookup throws, fields assigned before it stay set,
   * later ones keep their previous values, and no binding object is returned to unbind them.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. The quoted text
    // names the field in the exception raised when the id is missing or the view has another type;
    // for example, "field 'toolbar'" appears if R.id.toolbar is absent.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageBanners = Utils.findRequiredViewAsType(source, R.id.imageBanners, "field 'imageBanners'", Banner.class);
    // The ViewStub itself is stored. Views defined only inside the stub's layout do not exist in
    // the hierarchy yet, so they cannot be bound at this point.
    target.vsLimitBuy = Utils.findRequiredViewAsType(source, R.id.vs_limitBuy, "field 'vsLimitBuy'", ViewStub.class);
    target.tvProductDes = Utils.findRequiredViewAsType(source, R.id.tv_product_des, "field 'tvProductDes'", TextView.class);
    target.vsNormal = Utils.findRequiredViewAsType(source, R.id.vs_normal, "field 'vsNormal'", ViewStub.class);
    target.tvNoMoney = Utils.findRequiredViewAsType(source, R.id.tv_noMoney, "field 'tvNoMoney'", TextView.class);
    // Price widgets are cast to MoneyTextView, so the widget declared in the layout must be that
    // class or the lookup fails.
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", MoneyTextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.tvFreePost = Utils.findRequiredViewAsType(source, R.id.tv_free_post, "field 'tvFreePost'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvPayByWeiXin = Utils.findRequiredViewAsType(source, R.id.tv_payByWeiXin, "field 'tvPayByWeiXin'", TextView.class);
    target.tvPayByZhiFuBao = Utils.findRequiredViewAsType(source, R.id.tv_payByZhiFuBao, "field 'tvPayByZhiFuBao'", TextView.class);
    target.tvProductSpec = Utils.findRequiredViewAsType(source, R.id.tv_product_spec, "field 'tvProductSpec'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvGoodDetailTuodong = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_tuodong, "field 'tvGoodDetailTuodong'", TextView.class);
    target.llOffset = Utils.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.productTabLayout = Utils.findRequiredViewAsType(source, R.id.product_tabLayout, "field 'productTabLayout'", TabLayout.class);
    target.productPager = Utils.findRequiredViewAsType(source, R.id.product_pager, "field 'productPager'", ViewPager.class);
    target.ptlm = Utils.findRequiredViewAsType(source, R.id.ptlm, "field 'ptlm'", PullUpToLoadMore.class);
    // Uses the untyped lookup, so any View subclass is accepted for viewGrayBg and no cast check
    // happens.
    target.viewGrayBg = Utils.findRequiredView(source, R.id.view_grayBg, "field 'viewGrayBg'");
    target.rbToCart = Utils.findRequiredViewAsType(source, R.id.rb_to_cart, "field 'rbToCart'", RadioButton.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    target.ivDismissPop = Utils.findRequiredViewAsType(source, R.id.iv_dismiss_pop, "field 'ivDismissPop'", ImageView.class);
    target.tvPopTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_title, "field 'tvPopTitle'", TextView.class);
    target.tvFirstOrder = Utils.findRequiredViewAsType(source, R.id.tv_first_order, "field 'tvFirstOrder'", TextView.class);
    target.tvFirstPrice = Utils.findRequiredViewAsType(source, R.id.tv_first_price, "field 'tvFirstPrice'", MoneyTextView.class);
    target.tvSecondOrder = Utils.findRequiredViewAsType(source, R.id.tv_second_order, "field 'tvSecondOrder'", TextView.class);
    target.tvSecondPrice = Utils.findRequiredViewAsType(source, R.id.tv_second_price, "field 'tvSecondPrice'", MoneyTextView.class);
    target.tvThreeOrder = Utils.findRequiredViewAsType(source, R.id.tv_three_order, "field 'tvThreeOrder'", TextView.class);
    target.tvThreePrice = Utils.findRequiredViewAsType(source, R.id.tv_three_price, "field 'tvThreePrice'", MoneyTextView.class);
    target.ivProductPop = Utils.findRequiredViewAsType(source, R.id.iv_product_pop, "field 'ivProductPop'", ImageView.class);
    target.rlPop1 = Utils.findRequiredViewAsType(source, R.id.rl_pop1, "field 'rlPop1'", RelativeLayout.class);
    target.aflContent = Utils.findRequiredViewAsType(source, R.id.afl_content, "field 'aflContent'", AutoFlowLayout.class);
    // The cast follows the field type, not the id prefix, so the widget at rv_pop_subPb must be a
    // CustomListView.
    target.rvPopSubPb = Utils.findRequiredViewAsType(source, R.id.rv_pop_subPb, "field 'rvPopSubPb'", CustomListView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", ScrollView.class);
    target.tvAddCartCount = Utils.findRequiredViewAsType(source, R.id.tv_add_cart_count, "field 'tvAddCartCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", MoneyTextView.class);
    target.tvAddSure = Utils.findRequiredViewAsType(source, R.id.tv_add_sure, "field 'tvAddSure'", TextView.class);
    target.llBottomOne = Utils.findRequiredViewAsType(source, R.id.ll_bottom_one, "field 'llBottomOne'", LinearLayout.class);
    target.rlFromBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_from_bottom_layout, "field 'rlFromBottomLayout'", RelativeLayout.class);
    // topView and bottomView share the MyScrollView type but come from separate ids, so they are
    // distinct instances.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topMyScrollView, "field 'topView'", MyScrollView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomMyScrollView, "field 'bottomView'", MyScrollView.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    // Field names need not match ids: rlPdNullLayout is read from rl_productDetail_empty, and the
    // quoted description carries the field name for error messages.
    target.rlPdNullLayout = Utils.findRequiredViewAsType(source, R.id.rl_productDetail_empty, "field 'rlPdNullLayout'", RelativeLayout.class);
    target.flDetailLayout = Utils.findRequiredViewAsType(source, R.id.fl_detail_Layout, "field 'flDetailLayout'", FrameLayout.class);
    target.rbContactSupplier = Utils.findRequiredViewAsType(source, R.id.rb_contact_supplier, "field 'rbContactSupplier'", RadioButton.class);
    target.llNoralLayout = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNoralLayout'", LinearLayout.class);
    target.rlLimitBuy = Utils.findRequiredViewAsType(source, R.id.rl_limitBut, "field 'rlLimitBuy'", RelativeLayout.class);
    target.tvCanBuyOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_canBuy_order_count, "field 'tvCanBuyOrderCount'", TextView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", MoneyTextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", MoneyTextView.class);
    target.tvQingDing = Utils.findRequiredViewAsType(source, R.id.tv_qiding, "field 'tvQingDing'", TextView.class);
    target.llToSupplier = Utils.findRequiredViewAsType(source, R.id.ll_to_supplier, "field 'llToSupplier'", LinearLayout.class);
    target.rbToSupplier = Utils.findRequiredViewAsType(source, R.id.rb_to_supplier, "field 'rbToSupplier'", RadioButton.class);
    target.rbCollectionProduct = Utils.findRequiredViewAsType(source, R.id.rb_collection_product, "field 'rbCollectionProduct'", RadioButton.class);
    target.llCollectSupplier = Utils.findRequiredViewAsType(source, R.id.ll_collect_supplier, "field 'llCollectSupplier'", LinearLayout.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.supplier_circle_view, "field 'circleImageView'", CircleImageView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tvSupplierName, "field 'tvSupplierName'", TextView.class);
    target.tvSupplierType = Utils.findRequiredViewAsType(source, R.id.tv_supplier_type, "field 'tvSupplierType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call finds target already null and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding drops its reference to the activity while the
    // local copy finishes the work below.
    this.target = null;

    // Each bound field is nulled in the same order it was assigned, releasing the views. Code that
    // reads these fields after unbind sees null.
    target.toolbar = null;
    target.imageBanners = null;
    target.vsLimitBuy = null;
    target.tvProductDes = null;
    target.vsNormal = null;
    target.tvNoMoney = null;
    target.tvMarketPrice = null;
    target.tvSellCount = null;
    target.tvFreePost = null;
    target.tvOrderCount = null;
    target.tvStoreAddress = null;
    target.tvPayByWeiXin = null;
    target.tvPayByZhiFuBao = null;
    target.tvProductSpec = null;
    target.tvProductDesc = null;
    target.tvGoodDetailTuodong = null;
    target.llOffset = null;
    target.productTabLayout = null;
    target.productPager = null;
    target.ptlm = null;
    target.viewGrayBg = null;
    target.rbToCart = null;
    target.tvAddToCart = null;
    target.llBottomBar = null;
    target.ivDismissPop = null;
    target.tvPopTitle = null;
    target.tvFirstOrder = null;
    target.tvFirstPrice = null;
    target.tvSecondOrder = null;
    target.tvSecondPrice = null;
    target.tvThreeOrder = null;
    target.tvThreePrice = null;
    target.ivProductPop = null;
    target.rlPop1 = null;
    target.aflContent = null;
    target.rvPopSubPb = null;
    target.ll1 = null;
    target.tvAddCartCount = null;
    target.tvTotalPrice = null;
    target.tvAddSure = null;
    target.llBottomOne = null;
    target.rlFromBottomLayout = null;
    target.topView = null;
    target.bottomView = null;
    target.rlLogin = null;
    target.rlPdNullLayout = null;
    target.flDetailLayout = null;
    target.rbContactSupplier = null;
    target.llNoralLayout = null;
    target.rlLimitBuy = null;
    target.tvCanBuyOrderCount = null;
    target.tvMaxPrice = null;
    target.tvMinPrice = null;
    target.tvQingDing = null;
    target.llToSupplier = null;
    target.rbToSupplier = null;
    target.rbCollectionProduct = null;
    target.llCollectSupplier = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.circleImageView = null;
    target.tvSupplierName = null;
    // This list must mirror the constructor; a field bound there but missing here keeps its view
    // after unbind.
    target.tvSupplierType = null;
  }
}
