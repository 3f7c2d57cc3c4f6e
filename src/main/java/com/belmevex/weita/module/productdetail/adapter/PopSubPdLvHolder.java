/*
 * Shows one SKU row in a popup list, with its size, stock and the count the user has chosen, kept
 * in bean.pdCartCount. For adapter type 1 it also shows the price and the per-SKU limit. The minus
 * and plus buttons change that count by one, and tapping the count opens a dialog where a typed
 * value is clamped. The caps come from inventory, seckill inventory and the per-SKU purchase
 * limit, and in type 1 also from a total limit across all SKUs taken from the adapter and the
 * activity. After every change the adapter is notified and the hosting ProductDetailActivity is
 * called back, so the holder's context must be that activity.
 */
package com.belmevex.weita.module.productdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belmevex.common.base.BaseAdapterLV;
import com.belmevex.common.base.BaseHolderLV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.product.ClassifyPropVidBean;
import com.belmevex.weita.model.bean.product.ProductDetailBean;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;
import com.belmevex.weita.utils.ToastUtils;

import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * One holder per row; the only state its handlers change is bean.pdCartCount, which every click
 * path and the dialog read and write.
 */
public class PopSubPdLvHolder extends BaseHolderLV<ProductDetailBean.SkuEntitiesBean> {
    private TextView tvPdSize;
    private TextView tvPdStore;
    private TextView ibSubPdMinus;
    private TextView tvCartGoodsAmount;
    private TextView ibSubPdPlus;
    /**
     * Bound to the tv_sku_kill_price view; it is hidden in type 0 and shows the per-SKU limit text
     * in type 1.
     */
    private TextView tvSkuCanBuy;   //单品限购
    private MoneyTextView tvPdPrice;
    public PopSubPdLvHolder(Context context, ViewGroup container, BaseAdapterLV<ProductDetailBean.SkuEntitiesBean> adapter, int position, ProductDetailBean.SkuEntitiesBean bean) {
        super(context, container, adapter, position, bean);
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_sub_pd, container, false);
        tvPdSize = (TextView) itemView.findViewById(R.id.tv_pd_size);
        tvPdStore = (TextView) itemView.findViewById(R.id.tv_pd_store);
        ibSubPdMinus = (TextView) itemView.findViewById(R.id.ib_subPd_minus);
        tvCartGoodsAmount = (TextView) itemView.findViewById(R.id.tv_cart_goods_amount);
        ibSubPdPlus = (TextView) itemView.findViewById(R.id.ib_subPd_plus);
        tvSkuCanBuy =  (TextView) itemView.findViewById(R.id.tv_sku_kill_price);
        tvPdPrice = (MoneyTextView) itemView.findViewById(R.id.tv_pd_price);
        // One listener instance serves all three views and dispatches on the view id, so a new
        // clickable view also needs a case in InnerClickListener.
        InnerClickListener l = new InnerClickListener();
        ibSubPdMinus.setOnClickListener(l);
        ibSubPdPlus.setOnClickListener(l);
        tvCartGoodsAmount.setOnClickListener(l);
        return itemView;
    }

    @Override
    protected void onRefreshView(final ProductDetailBean.SkuEntitiesBean bean, int position) {
        // The adapter type picks the display mode and, in the handlers below, the capping rules: 0
        // shows stock only, 1 adds the price and the per-SKU limit.
        PopSubPdLvAdapter adapter1 = (PopSubPdLvAdapter) adapter;
        if(adapter1.getType() == 0){
            tvSkuCanBuy.setVisibility(View.GONE);
            tvPdPrice.setVisibility(View.GONE);
            // A bean type other than 0 or 1 leaves tvPdStore with whatever text it already had.
            if(bean.getType() == 1){    //秒杀库存数+库存 (最大可买限购数）
                tvPdStore.setText("秒杀库存"+bean.getSeckillInventory() +";现货库存"+ bean.getInventory());
            }else if(bean.getType() == 0){  //仅库存
                tvPdStore.setText("库存"+bean.getInventory());
            }
        }else if(adapter1.getType() == 1){
            tvPdPrice.setVisibility(View.VISIBLE);
            tvSkuCanBuy.setVisibility(View.VISIBLE);
            // A null seckill inventory or purchase limit is printed as 0 rather than "null".
            tvPdStore.setText("库存"+(bean.getSeckillInventory() == null ? 0:bean.getSeckillInventory())+"件");
            tvSkuCanBuy.setText("限购"+(bean.getPurchaseMaxLimit() == null ? 0:bean.getPurchaseMaxLimit())+"件");
            tvPdPrice.setAmount(bean.getPrice());
        }
        // propVids is a JSON array of name/value pairs; the loop keeps the value of the last pair
        // named "尺码", so with no such pair size stays null and the size view shows empty text.
        List<ClassifyPropVidBean> pdParmas = JSON.parseArray(bean.getPropVids(), ClassifyPropVidBean.class);
        String size = null;
        for(int i = 0; i < pdParmas.size(); i++){
            ClassifyPropVidBean pdPram = pdParmas.get(i);
            if("尺码".equals(pdPram.getPropName())){
                size = pdPram.getPropValue();
            }
        }
        tvPdSize.setText(size);
        tvCartGoodsAmount.setText(bean.pdCartCount+"");

        // The minus button is greyed at zero because onClickMinusBtn ignores clicks when the count
        // is 0.
        if(bean.pdCartCount == 0){
            ibSubPdMinus.setTextColor(Color.parseColor("#999999"));
        }else{
            ibSubPdMinus.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Opens a non-cancelable dialog for typing the count directly. show() runs before
     * setContentView because AlertDialog installs its own layout when it is first shown; setting
     * the custom view afterwards replaces it. Typed text is clamped live by the watcher, the
     * dialog's plus and minus buttons step the field, and only the confirm button writes the
     * result into bean.pdCartCount.
     */
    private void notifySkuAddCount() {   //点击数量
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notify_goodcart, null, false);
        final EditText etNotify = (EditText) view.findViewById(R.id.et_notify_goodCart_count);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvMinus = (TextView) view.findViewById(R.id.ib_minus);
        TextView tvPlus = (TextView) view.findViewById(R.id.ib_plus);
        // The field starts at the current count with the cursor at its end.
        etNotify.setText(String.valueOf(bean.pdCartCount));
        etNotify.setSelection(String.valueOf(bean.pdCartCount).length());
        etNotify.addTextChangedListener(new TextWatcher() {
            // Captured before every edit so afterTextChanged can tell a real change from the
            // re-entry caused by its own setText; when the clamped text equals the previous text,
            // the watcher stops instead of looping.
            private String preContent;//记录改变之前EditText上的文字
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preContent = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if(!preContent.equals(content)){    //内容发生变化才进行相应处理
                    PopSubPdLvAdapter adapter1 = (PopSubPdLvAdapter) adapter;
                    // Empty text is left as is, so the user can clear the field; confirming an
                    // empty field is ignored.
                    if(content.length() >= 1){
                        if(TextUtils.equals(content,"0")){//输入为0的情况
                            if(adapter1.getType() == 0){
                                content ="0";
                            }else if(adapter1.getType() == 1){
                                content = "0";
                            }
                        }else{//输入不为0 判断是否大于最大值
                            int editCount = Integer.parseInt(content);
                            if(adapter1.getType() == 0){//普通
                                // Bean type 1 caps at inventory plus seckill inventory, for
                                // example 5 + "3" gives 8, so a typed 10 becomes 8; an empty
                                // seckill value leaves the typed number uncapped.
                                if(bean.getType() == 1){ //秒杀库存数+库存 (最大可买限购数）
                                    if(!TextUtils.isEmpty(bean.getSeckillInventory())){
                                        int skuInventory =  bean.getInventory();
                                        if(skuInventory + Integer.parseInt(bean.getSeckillInventory()) < editCount){//输入数量超过可买数量 (输入数量超过上限)
                                            editCount = bean.getInventory() + Integer.parseInt(bean.getSeckillInventory());
                                        }
                                    }
                                }else if(bean.getType() == 0){  //仅库存
                                    if(bean.getInventory() <  editCount){//输入数量超过库存 (输入数量超过上限)
                                        editCount = bean.getInventory();
                                    }
                                }
                            }else if(adapter1.getType() == 1){//拼团购
                                // Caps at the smaller of the per-SKU limit and the seckill stock,
                                // for example limit "4" and stock "6" give a cap of 4, so a typed
                                // 9 becomes 4; if either string is empty no per-SKU cap applies.
                                if( !TextUtils.isEmpty(bean.getPurchaseMaxLimit())  && !TextUtils.isEmpty(bean.getSeckillInventory())){
                                    if(  Integer.parseInt(bean.getPurchaseMaxLimit()) > Integer.parseInt(bean.getSeckillInventory())){
                                        if(Integer.parseInt(bean.getSeckillInventory()) < editCount){//限购数大于秒杀库存 输入数量超过可买数量 (输入数量超过上限)
                                            editCount =  Integer.parseInt(bean.getSeckillInventory());
                                        }
                                    }else if(  Integer.parseInt(bean.getPurchaseMaxLimit())  <= Integer.parseInt(bean.getSeckillInventory())){
                                        if(Integer.parseInt(bean.getPurchaseMaxLimit()) < editCount){//输入秒杀库存大于 限购数 输入数量超过可买数量 (输入数量超过上限)
                                            editCount =  Integer.parseInt(bean.getPurchaseMaxLimit());
                                        }
                                    }
                                }

                                //校正为当前可买数量 有超出总限购数量 (此判断放在最后)
                                int totalAddCartCount = ((ProductDetailActivity) context).getAllSkuAddToCartCount() - bean.pdCartCount;//所有商品已经加入购物车的总数
                                // Subtracting this SKU's stored count leaves only the other SKUs'
                                // total, so the field is checked as a replacement and not counted
                                // twice. Example: total 7, this SKU 2, others 5, limit 8; a value
                                // of 4 gives 9 > 8, so it becomes 8 − 5 = 3 with a toast. It runs
                                // after the per-SKU cap so the tighter limit wins.
                                if((totalAddCartCount + editCount) > adapter1.getSpuPurchaseMaxLimit()){
                                    ToastUtils.show("超过总限购量("+adapter1.getSpuPurchaseMaxLimit()+")");
                                    editCount = adapter1.getSpuPurchaseMaxLimit() - totalAddCartCount;
                                }
                            }
                            content = String.valueOf(editCount);
                        }
                    }
                    // Writing back fires this watcher again; the preContent check above ends that
                    // cycle once the text no longer changes.
                    etNotify.setText(content);
                    etNotify.setSelection(content.length());
                }
            }
        });
        // Cancel hides the keyboard and closes the dialog, leaving pdCartCount unchanged.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etNotify.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dialog.dismiss();
            }
        });
        // Confirm ignores an empty field and keeps the dialog open. Otherwise it reapplies the
        // per-SKU caps to the text, which the watcher normally already clamped, but not the total
        // limit across SKUs.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etNotifyValue = etNotify.getText().toString().trim();
                if(!TextUtils.isEmpty(etNotifyValue)){
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etNotify.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    dialog.dismiss();
                    PopSubPdLvAdapter adapter = (PopSubPdLvAdapter) PopSubPdLvHolder.this.adapter;
                    // realyCount starts at 0, so in type 1 with an empty limit or seckill string,
                    // or in type 0 with bean type 1 and an empty seckill value, confirming sets
                    // the count to 0.
                    int realyCount = 0;
                    if(adapter.getType() == 1){//拼团购判断 (编辑加入数量，校正为当前可买数量 ，判断是否有超过限购数量)
                        if(!TextUtils.isEmpty(bean.getPurchaseMaxLimit()) && !TextUtils.isEmpty(bean.getSeckillInventory())){
                            // Same rule as the watcher: the count is capped at the smaller of the
                            // per-SKU limit and the seckill stock.
                            if(  Integer.parseInt(bean.getPurchaseMaxLimit()) > Integer.parseInt(bean.getSeckillInventory())){
                                if(Integer.parseInt(bean.getSeckillInventory()) < Integer.parseInt(etNotifyValue)){//限购数大于秒杀库存 输入数量超过可买数量 (输入数量超过上限)
                                    realyCount =  Integer.parseInt(bean.getSeckillInventory());
                                }else{
                                    realyCount = Integer.parseInt(etNotifyValue);
                                }

                            }else if(  Integer.parseInt(bean.getPurchaseMaxLimit())  <= Integer.parseInt(bean.getSeckillInventory())){
                                if(Integer.parseInt(bean.getPurchaseMaxLimit()) < Integer.parseInt(etNotifyValue)){//输入秒杀库存大于 限购数 输入数量超过可买数量 (输入数量超过上限)
                                    realyCount =  Integer.parseInt(bean.getPurchaseMaxLimit());
                                }else{
                                    realyCount = Integer.parseInt(etNotifyValue);
                                }
                            }
                        }
                    }else if(adapter.getType() == 0){//普通购买商品判断
                        if(bean.getType() == 0){ //仅库存
                            if (bean.getInventory() < Integer.parseInt(etNotifyValue)) {//输入库存大于实际库存
                                realyCount = bean.getInventory();
                            } else {
                                realyCount = Integer.parseInt(etNotifyValue);
                            }
                        }else if(bean.getType() == 1){
                            if(!TextUtils.isEmpty(bean.getSeckillInventory())){
                                int skuInventory =  bean.getInventory();
                                if(skuInventory + Integer.parseInt(bean.getSeckillInventory()) < Integer.parseInt(etNotifyValue)){//输入数量超过可买数量 (输入数量超过上限)
                                    realyCount = bean.getInventory() + Integer.parseInt(bean.getSeckillInventory());
                                }else{
                                    realyCount = Integer.parseInt(etNotifyValue);
                                }
                            }
                        }
                    }
                    // The count is stored before notifying so the refresh and the activity
                    // callbacks see the new value.
                    bean.pdCartCount = realyCount;
                    PopSubPdLvHolder.this.adapter.notifyDataSetChanged();
                    ((ProductDetailActivity) context).updateBottomBar();
                    ((ProductDetailActivity) context).setPdColorCount();
                }
            }
        });
        // The dialog's minus stops at 1, while typing 0 directly is still accepted.
        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(etNotify.getText().toString().trim())){
                    int editCount = Integer.parseInt(etNotify.getText().toString().trim());
                    if(editCount > 1){
                        etNotify.setText(String.valueOf(--editCount));
                        etNotify.setSelection(etNotify.getText().toString().trim().length());
                    }
                }
            }
        });
        // Steps the field up by one, refusing with a toast when the new value would pass the cap;
        // the field is only set after every check passes.
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(etNotify.getText().toString().trim())){
                    int editCount = Integer.parseInt(etNotify.getText().toString().trim());
                    editCount++;
                    PopSubPdLvAdapter pdLvAdapter  = (PopSubPdLvAdapter) adapter;
                    if(pdLvAdapter.getType() == 0){ //普通
                        if(bean.getType() == 1){ //秒杀库存数+库存 (最大可买限购数）
                            if(!TextUtils.isEmpty(bean.getSeckillInventory())){
                                int skuInventory =  bean.getInventory();
                                // With inventory 5 and seckill "3", a step from 8 to 9 is refused
                                // and the toast shows 8.
                                if(editCount > skuInventory + Integer.parseInt(bean.getSeckillInventory())){//输入数量超过可买数量 (输入数量超过上限)
                                    ToastUtils.show("最多只能买"+(bean.getInventory() + Integer.parseInt(bean.getSeckillInventory()))+"件");
                                    return;
                                }
                            }
                        }else if(bean.getType() == 0){ //仅库存
                            if( editCount >  bean.getInventory()){ //输入数量超过库存 限制
                                ToastUtils.show("最多只能买"+bean.getInventory()+"件");
                                return;
                            }
                        }
                    }else if(pdLvAdapter.getType() == 1){ //拼团购
                        if(!TextUtils.isEmpty(bean.getSeckillInventory()) && !TextUtils.isEmpty(bean.getPurchaseMaxLimit())){
                            // The cap is the smaller of seckill stock and limit: stock 6 and limit
                            // 4 refuse 5 with the limit toast, while stock 3 and limit 4 refuse 4
                            // with the stock toast.
                            if(Integer.parseInt(bean.getSeckillInventory()) > Integer.parseInt(bean.getPurchaseMaxLimit())){
                                if(editCount > Integer.parseInt(bean.getPurchaseMaxLimit())){ //输入数量超过限购 权限制
                                    ToastUtils.show("限购"+bean.getPurchaseMaxLimit()+"件");
                                    return;
                                }
                            }else if(Integer.parseInt(bean.getSeckillInventory()) <= Integer.parseInt(bean.getPurchaseMaxLimit())){
                                if(editCount > Integer.parseInt(bean.getSeckillInventory())){ //输入数量超过库存 限制
                                    ToastUtils.show("库存"+bean.getSeckillInventory()+"件");
                                    return;
                                }
                            }
                        }
                    }

                    //判断购物车已加入的数量 + 本条按钮加的数量 是否有超过限购
                    if(pdLvAdapter.getType() == 1){//拼团购多判断
                        // This checks the stored cart total across SKUs plus one, not the value
                        // currently in the field.
                        int totalAddCartCount = ((ProductDetailActivity) context).getAllSkuAddToCartCount();
                        if((totalAddCartCount + 1) > pdLvAdapter.getSpuPurchaseMaxLimit()){
                            ToastUtils.show("超过总限购量("+pdLvAdapter.getSpuPurchaseMaxLimit()+")");
                            return;
                        }
                    }
                    etNotify.setText(String.valueOf(editCount));
                    etNotify.setSelection(etNotify.getText().toString().trim().length());
                }
            }
        });
        dialog.setContentView(view);
        // Clearing both flags lets the EditText in the custom view take focus and receive the soft
        // keyboard inside the dialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Focus and the keyboard request are posted 200 ms later on the main thread, so they run
        // after the dialog window has been shown and laid out.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etNotify != null) {
                    etNotify.setFocusable(true);
                    etNotify.setFocusableInTouchMode(true);
                    etNotify.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) etNotify.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etNotify, 0);
                }
            }
        },200);
    }

    /**
     * Routes clicks from the row's three views by id; ids not listed do nothing.
     */
    private class InnerClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ib_subPd_minus://子商品数量减
                    onClickMinusBtn();
                    break;
                case R.id.tv_cart_goods_amount://子商品数量
                    notifySkuAddCount();
                    break;
                case R.id.ib_subPd_plus://子商品数量加
                    onClickAddBtn();
                    break;
            }
        }
    }

    /**
     * Adds one to this SKU's count if it stays within the cap. Type 0 uses inventory, plus seckill
     * inventory for bean type 1; type 1 uses the smaller of seckill stock and the per-SKU limit.
     * When no cap can be derived, for example an empty seckill string, maxNum stays 0 and every
     * click is refused.
     */
    private void onClickAddBtn(){
        int editCount = bean.pdCartCount + 1;
        int maxNum = 0;  //可购买的最大数
        PopSubPdLvAdapter adapter1  = (PopSubPdLvAdapter) adapter;
        if(adapter1.getType() == 0){    //普通类型
            if(bean.getType() == 1){ //秒杀库存数+库存 (最大可买限购数）
                if(!TextUtils.isEmpty(bean.getSeckillInventory())){
                    int skuInventory =  bean.getInventory();  //sku当前的可购买数
                    maxNum = skuInventory + Integer.parseInt(bean.getSeckillInventory());
                }
            }else if(bean.getType() == 0){ //仅库存
                maxNum = bean.getInventory();
            }
        }else if(adapter1.getType() == 1){
            if(!TextUtils.isEmpty(bean.getSeckillInventory()) && !TextUtils.isEmpty(bean.getPurchaseMaxLimit())){
                if( Integer.parseInt(bean.getSeckillInventory()) < Integer.parseInt(bean.getPurchaseMaxLimit())){
                    maxNum = Integer.parseInt(bean.getSeckillInventory());
                }else if(Integer.parseInt(bean.getSeckillInventory()) >= Integer.parseInt(bean.getPurchaseMaxLimit())){
                    maxNum = Integer.parseInt(bean.getPurchaseMaxLimit());
                }
            }
        }
        // This refusal shows no toast. Example: inventory 3 with count 3 gives editCount 4 > 3,
        // and nothing happens.
        if(editCount > maxNum){
            return;
        }

        //判断购物车已加入的数量 + 本条按钮加的数量 是否有超过限购
        if(adapter1.getType() == 1){//拼团购多判断
            int totalAddCartCount = ((ProductDetailActivity) context).getAllSkuAddToCartCount();
            if((totalAddCartCount + 1) > adapter1.getSpuPurchaseMaxLimit()){
                ToastUtils.show("超过总限购量("+adapter1.getSpuPurchaseMaxLimit()+")");
                return;
            }
        }
        bean.pdCartCount++;
        adapter.notifyDataSetChanged();
        ((ProductDetailActivity) context).updateBottomBar();
        ((ProductDetailActivity) context).setPdColorCount();
    }

    /**
     * Lowers the count by one; at 0 the click is ignored and nothing is notified, so the count
     * never goes negative.
     */
    private void onClickMinusBtn(){
        if(bean.pdCartCount != 0){//数量为0时不能再减
            if(bean.pdCartCount > 0){
                bean.pdCartCount--;
            }
            adapter.notifyDataSetChanged();
            ((ProductDetailActivity) context).updateBottomBar();
            ((ProductDetailActivity) context).setPdColorCount();
        }
    }
}
