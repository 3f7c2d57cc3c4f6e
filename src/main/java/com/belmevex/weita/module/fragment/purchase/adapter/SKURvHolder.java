/*
 * Shows one SKU row of a sub-product in the purchase cart and turns taps on that row into cart
 * changes. When a row is bound, onRefreshView fills it in: the selected state, a tiered or seckill
 * unit price, the stock text, the spec summary and an over-stock warning. One shared click
 * listener sends taps on four views to selection, minus, plus or the quantity dialog. Each action
 * reads and changes state shared with the enclosing adapters: the holder's SKU `bean`, the parent
 * sub-product reached through SKURvAdapter.subPurchaseHolder, and the root cart item reached
 * through SubPurchaseAdapter.purchaseRvHolder. Each action calls showLoading on the purchase
 * fragment first, and every path ends in either a presenter call or requestDown.
 */
package com.belmevex.weita.module.fragment.purchase.adapter;

import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.utils.ToastUtils;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * show子规格的holder
 */

public class SKURvHolder extends BaseHolderRV<GoodCartBean.SubGoodCartBean.SubGoodBean> {
    /**
     * Checkbox whose checked state is read by the actions and passed to the presenter as the
     * selection flag.
     */
    private CheckBox cbSelectSingle;
    private TextView tvColorAndSize;
    /**
     * Unit price actually charged; for normal SKUs this is the tier price worked out in
     * onRefreshView.
     */
    private MoneyTextView tvSinglePrice;
    /**
     * Stock text: either the count plus the charge unit, or the 库存不足 message when there is none.
     */
    private TextView tvStoreCount;
    private TextView ibSubPdMinus;
    /**
     * The amount view opens the quantity dialog when tapped, and the plus view asks for one more
     * unit.
     */
    private TextView tvCartGoodsAmount, ibSubPdPlus;
    /**
     * tvSkuBuyCountState is made visible only when the cart quantity is above the available stock.
     */
    private TextView tvSkuBuyState, tvSkuBuyCountState;
    /**
     * Reference price shown only for seckill SKUs, inside rlLimitBuy.
     */
    private MoneyTextView tvMarketPrice;
    private RelativeLayout rlLimitBuy;
    private TextView tvDanWeiOne;
    /**
     * Both unit views show "/" plus the parent's chargeUnit, or "/件" when that is empty;
     * tvDanWeiTwo is set only for seckill rows.
     */
    private TextView tvDanWeiTwo;

    /**
     * Inflates item_sub_purchase_rv through the base holder; the adapter passed in must be an
     * SKURvAdapter, because later code casts to it.
     */
    public SKURvHolder(Context context, ViewGroup parent, BaseAdapterRV<GoodCartBean.SubGoodCartBean.SubGoodBean> adapter) {
        super(context, parent, adapter, R.layout.item_sub_purchase_rv);
    }

    @Override
    public void onFindViews(View convertView) {
        // Views are looked up once per holder and reused on every rebind.
        cbSelectSingle = (CheckBox) convertView.findViewById(R.id.cb_select_single);
        tvColorAndSize = (TextView) convertView.findViewById(R.id.tv_colorAndSize);
        tvSinglePrice = (MoneyTextView) convertView.findViewById(R.id.tv_singlePrice);
        tvStoreCount = (TextView) convertView.findViewById(R.id.tv_storeCount);
        ibSubPdMinus = (TextView) convertView.findViewById(R.id.ib_subPd_minus);
        tvCartGoodsAmount = (TextView) convertView.findViewById(R.id.tv_cart_goods_amount);
        ibSubPdPlus = (TextView) convertView.findViewById(R.id.ib_subPd_plus);
        tvSkuBuyCountState = (TextView) convertView.findViewById(R.id.tv_sku_buy_count_state);
        tvSkuBuyState = (TextView) convertView.findViewById(R.id.tv_sku_buy_state);
        tvMarketPrice = (MoneyTextView) convertView.findViewById(R.id.tv_market_price);
        rlLimitBuy = (RelativeLayout) convertView.findViewById(R.id.rl_limitBuy);
        tvDanWeiOne = (TextView) convertView.findViewById(R.id.tttt);
        tvDanWeiTwo = (TextView) convertView.findViewById(R.id.tv_danWeiTwo);


        // A single listener instance serves all four views and tells them apart by view id in
        // onClick.
        InnerClickListener clickListener = new InnerClickListener();
        cbSelectSingle.setOnClickListener(clickListener);
        ibSubPdMinus.setOnClickListener(clickListener);
        ibSubPdPlus.setOnClickListener(clickListener);
        tvCartGoodsAmount.setOnClickListener(clickListener);
    }

    @Override
    protected void onRefreshView(GoodCartBean.SubGoodCartBean.SubGoodBean SKUBean, int position) {
        // This local `bean` shadows the holder's field: it is the parent sub-product, which owns
        // the price tiers, the sibling SKU list and chargeUnit.
        GoodCartBean.SubGoodCartBean bean = ((SKURvAdapter) adapter).subPurchaseHolder.bean;
        if (SKUBean.isSelected) {//选中的sku
            cbSelectSingle.setChecked(true);
        } else {
            cbSelectSingle.setChecked(false);
        }

        // Type 1 is a normal SKU whose price depends on quantity tiers; type 2 is a seckill SKU
        // with a fixed price.
        if (SKUBean.type == 1) {//普通sku
            tvSkuBuyState.setVisibility(View.GONE);
            rlLimitBuy.setVisibility(View.GONE);
            // Starts from the first tier's price, so priceEntities must hold at least one entry;
            // the first tier's price applies if no tier's minNum is reached.
            float trueSinglePrice = bean.priceEntities.get(0).minPrice;
            if (SKUBean.isSelected) {//选中计算价格逻辑
                // When this SKU is selected, the tier is picked from the combined quantity of
                // every selected normal SKU of the same sub-product, not from this row alone.
                int totalGoodAmount = 0;//这个子商品所有选中sku总数量
                for (int i = 0; i < bean.subGoodBeanLists.size(); i++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = bean.subGoodBeanLists.get(i);
                    if (subGoodBean.type == 1) {
                        if (subGoodBean.isSelected) {//选中的
                            totalGoodAmount += subGoodBean.addCount;
                        }
                    }
                }

                // Every tier whose minNum the total reaches overwrites the price, so the last
                // qualifying entry wins. Example: tiers (1→10, 10→8, 50→6) and a selected total of
                // 12 set the price to 10, then to 8, and stop there.
                for (int i = 0; i < bean.priceEntities.size(); i++) {
                    GoodCartBean.SubGoodCartBean.PriceAndCountBean priceAndCountBean = bean.priceEntities.get(i);
                    if (totalGoodAmount >= priceAndCountBean.minNum) {
                        trueSinglePrice = priceAndCountBean.minPrice;
                    }
                }
            } else {//未选中计算价格逻辑
                // An unselected SKU is priced from its own addCount only; with the tiers above, an
                // addCount of 3 gives 10.
                for (int i = 0; i < bean.priceEntities.size(); i++) {
                    GoodCartBean.SubGoodCartBean.PriceAndCountBean priceAndCountBean = bean.priceEntities.get(i);
                    if (SKUBean.addCount >= priceAndCountBean.minNum) {
                        trueSinglePrice = priceAndCountBean.minPrice;
                    }
                }
            }
            tvSinglePrice.setAmount(trueSinglePrice);
            // The computed price is written back onto the SKU so that other code reading
            // trueSinglePrice sees the same value that is displayed.
            SKUBean.trueSinglePrice = trueSinglePrice;
        } else if (SKUBean.type == 2) {//秒杀sku
            rlLimitBuy.setVisibility(View.VISIBLE);
            tvSkuBuyState.setVisibility(View.VISIBLE);
            // Seckill rows ignore the tiers: the charged price is singlePrice, and showPrice is
            // shown as the market price.
            tvSinglePrice.setAmount(SKUBean.singlePrice);
            SKUBean.trueSinglePrice = SKUBean.singlePrice;
            tvMarketPrice.setAmount(SKUBean.showPrice);
            tvDanWeiTwo.setText("/" + (TextUtils.isEmpty(bean.chargeUnit) ? "件" : bean.chargeUnit));
        }
        tvDanWeiOne.setText("/" + (TextUtils.isEmpty(bean.chargeUnit) ? "件" : bean.chargeUnit));
        // Shows the quantity already in the cart.
        tvCartGoodsAmount.setText(SKUBean.addCount + "");


        // Seckill stock comes from secInventory, a numeric string; an empty string or a parsed 0
        // both show the no-stock text.
        if (SKUBean.type == 2) {
            //表示员秒杀商品
            if (!TextUtils.isEmpty(SKUBean.secInventory)) {
                // parseInt requires secInventory to be an integer string whenever it is not empty.
                if (Integer.parseInt(SKUBean.secInventory) == 0) {
                    //没库存
                    tvStoreCount.setText("库存不足");
                } else {
                    //还有库存

                    tvStoreCount.setText("库存" + SKUBean.secInventory + (TextUtils.isEmpty(bean.chargeUnit) ? "件" : bean.chargeUnit));
                }
            } else {
                tvStoreCount.setText("库存不足");
            }
        } else if (SKUBean.type == 1) {
            //表示普通商品
            if (SKUBean.storeCount == 0) {
                // Normal stock comes from the int storeCount; 0 shows the no-stock text, otherwise
                // e.g. 12 with unit "箱" shows 库存12箱.
                tvStoreCount.setText("库存不足");
            } else {
                tvStoreCount.setText("库存" + SKUBean.storeCount + (TextUtils.isEmpty(bean.chargeUnit) ? "件" : bean.chargeUnit));
            }
        }


        // Builds "name:value;" for each property, e.g. Color/Red and Size/M give
        // "Color:Red;Size:M;" before trimming.
        StringBuilder colorAndSizeBuilder = new StringBuilder();
        for (int i = 0; i < SKUBean.propvids.size(); i++) {
            GoodCartBean.SubGoodCartBean.SubGoodBean.PropvidsBean propvidsBean = SKUBean.propvids.get(i);
            colorAndSizeBuilder.append(propvidsBean.propName + ":" + propvidsBean.propValue + ";");
        }
        String colorAndSize = colorAndSizeBuilder.toString();
        // Drops the trailing separator; an empty propvids list leaves an empty string, which has
        // no separator to remove.
        if (colorAndSize.endsWith(";")) {
            colorAndSize = colorAndSize.substring(0, colorAndSize.length() - 1);
        }
        tvColorAndSize.setText(colorAndSize);
        // Shows the over-stock warning when the cart quantity exceeds the stock; for seckill rows
        // with an empty secInventory the visibility is not changed here.
        if (SKUBean.type == 2) {
            //表示员秒杀商品
            if (!TextUtils.isEmpty(SKUBean.secInventory)) {
                if (SKUBean.addCount > Integer.parseInt(SKUBean.secInventory)) {
                    tvSkuBuyCountState.setVisibility(View.VISIBLE);
                } else {
                    tvSkuBuyCountState.setVisibility(View.GONE);
                }
            }
        } else if (SKUBean.type == 1) {//普通sku
            // Example: addCount 5 with storeCount 3 shows the warning, while addCount 3 hides it.
            if (SKUBean.addCount > SKUBean.storeCount) {
                tvSkuBuyCountState.setVisibility(View.VISIBLE);
            } else {
                tvSkuBuyCountState.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Dispatches by view id; ids not listed in the switch are ignored.
     */
    private class InnerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cb_select_single:
                    // The CheckBox has already toggled itself when onClick runs, so isChecked
                    // reports the new state.
                    if (cbSelectSingle.isChecked()) {//选中
                        setSkuGoodSelected();
                    } else {
                        setSkuGoodUnSelected();
                    }
                    break;
                // Minus and plus send one-step changes straight to the presenter, while tapping
                // the amount opens the quantity dialog.
                case R.id.ib_subPd_minus://减少自规格商品
                    cutGoodFromCart();
                    break;
                case R.id.tv_cart_goods_amount://设置数量
                    notifyGoodCartAmount();
                    break;
                case R.id.ib_subPd_plus://添加自规格商品
                    addGoodToCart();
                    break;
            }
        }
    }


    /**
     * 更新商品数量
     */
    private void notifyGoodCartAmount() {
        // The dialog is shown before setContentView is called further down; the content view is
        // attached after all the listeners are wired.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notify_goodcart, null, false);
        final EditText etNotify = (EditText) view.findViewById(R.id.et_notify_goodCart_count);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        final TextView tvMinus = (TextView) view.findViewById(R.id.ib_minus);
        final TextView tvPlus = (TextView) view.findViewById(R.id.ib_plus);


        // Pre-fills the current cart quantity and puts the cursor at its end.
        etNotify.setText(String.valueOf(bean.addCount));
        etNotify.setSelection(String.valueOf(bean.addCount).length());

        etNotify.addTextChangedListener(new TextWatcher() {
            // Text before each edit; it lets afterTextChanged skip changes that leave the text the
            // same.
            private String preContent;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Also runs for the setText calls made inside afterTextChanged, so the nested pass
                // compares against the text that was just replaced.
                preContent = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty limit and stock strings are stored back on the SKU as "0", so later
                // parseInt calls here and in the plus button see a number.
                bean.purchaseMaxLimit = TextUtils.isEmpty(bean.purchaseMaxLimit) ? "0" : bean.purchaseMaxLimit;
                bean.secInventory = TextUtils.isEmpty(bean.secInventory) ? "0" : bean.secInventory;
                String content = s.toString().trim();
                // The equality check ends the recursion from setText. Example: limit 3 and input
                // "5" set the text to "3"; the nested pass sees "5"→"3" and sets "3" again; the
                // next pass sees "3"→"3" and stops.
                if (!preContent.equals(content)) {//如果与上次不等
                    if (content.length() >= 1) {
                        // Typing 0 becomes 1, unless the SKU has no stock of its kind
                        // (secInventory "0" for seckill, storeCount 0 for normal), in which case 0
                        // stays.
                        if (TextUtils.equals(content, "0")) {//如果输入为0
                            if (bean.type == 2 && bean.secInventory.equals("0")) {
                                content = "0";
                            } else if (bean.type == 1 && bean.storeCount == 0) {
                                content = "0";
                            } else {
                                content = "1";
                            }
                            etNotify.setText(content);
                            etNotify.setSelection(content.length());
                        } else {//如果输入不为0
                            // Requires a digit string; content is not empty here, but no other
                            // format check is made before parsing.
                            int count = Integer.parseInt(content);
                            GoodCartBean.SubGoodCartBean bean1 = ((SKURvAdapter) adapter).subPurchaseHolder.bean;//当前子商品
                            //如果这个位置的sku是个秒杀商品的时候
                            if (bean.type == 2) {
                                // The effective seckill cap is the smaller of stock and purchase
                                // limit. With secInventory 10 and limit 3, entering 3 or more sets
                                // the text to 3 and shows the 限购 message.
                                if (Integer.parseInt(bean.secInventory) > Integer.parseInt(bean.purchaseMaxLimit)) {
                                    if (count >= Integer.parseInt(bean.purchaseMaxLimit)) {
                                        etNotify.setText(bean.purchaseMaxLimit);
                                        ToastUtils.show("限购" + bean.purchaseMaxLimit + (TextUtils.isEmpty(bean1.chargeUnit) ? "件" : bean1.chargeUnit));
                                    }
                                } else if (Integer.parseInt(bean.secInventory) <= Integer.parseInt(bean.purchaseMaxLimit)) {
                                    // With secInventory 2 and limit 5, the stock wins: entering 2
                                    // or more sets the text to 2 and shows the stock message.
                                    if (count >= Integer.parseInt(bean.secInventory)) {
                                        etNotify.setText(bean.secInventory);
                                        ToastUtils.show("库存" + bean.secInventory + (TextUtils.isEmpty(bean1.chargeUnit) ? "件" : bean1.chargeUnit));
                                    }
                                }

                            } else if (bean.type == 1) {//普通sku
                                // Normal SKUs are capped at storeCount; reaching the cap exactly
                                // also resets the text and shows the toast.
                                if (count >= bean.storeCount) {
                                    etNotify.setText(bean.storeCount + "");
                                    ToastUtils.show("库存" + bean.storeCount + (TextUtils.isEmpty(bean1.chargeUnit) ? "件" : bean1.chargeUnit));
                                }
                            }
                            // Every path moves the cursor to the end of whatever text is now in
                            // the field.
                            etNotify.setSelection(etNotify.getText().toString().trim().length());
                        }
                    }

                }
            }
        });
        // Cancel only hides the keyboard and closes the dialog; the cart is not changed.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etNotify.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etNotify.getText().toString().trim();
                // An empty field makes the confirm tap do nothing and leaves the dialog open.
                if (!TextUtils.isEmpty(content)) {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etNotify.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The dialog is closed and loading is shown before the presenter call; this
                    // path itself calls no requestDown, so hiding the loading is left to the
                    // presenter call.
                    dialog.dismiss();
                    ((MainActivity) context).returnPurchaseFragment().showLoading();

                    GoodCartBean.SubGoodCartBean subGoodBean = ((SKURvAdapter) adapter).subPurchaseHolder.bean;//当前子商品
                    int notifyCount = Integer.parseInt(content);
                    // A seckill SKU and a normal SKU with the same skuId are paired. The presenter
                    // receives the matching normal SKU, or null if there is none, and the last
                    // argument repeats the type.
                    if (bean.type == 2) {
                        //如果这个位置的sku是个秒杀商品的时候

                        //找到这个单元与之对应的普通sku
                        GoodCartBean.SubGoodCartBean.SubGoodBean normalSku = null;
                        for (int i = 0; i < subGoodBean.subGoodBeanLists.size(); i++) {
                            GoodCartBean.SubGoodCartBean.SubGoodBean normalSkuBean = subGoodBean.subGoodBeanLists.get(i);
                            if (normalSkuBean.type == 1 && bean.skuId.equals(normalSkuBean.skuId)) {
                                normalSku = normalSkuBean;
                                break;
                            }
                        }
                        // If the row is selected, its old quantity is removed from the
                        // sub-product's selectCount before the new count is sent.
                        if (cbSelectSingle.isChecked()) {
                            subGoodBean.selectCount -= bean.addCount;//选中数量先减去当前sku的数量
                        }
                        ((MainActivity) context).returnPurchaseFragment().getPresenter().notifyDialogGoodCartCount(bean, normalSku, null, subGoodBean, notifyCount, cbSelectSingle.isChecked(), 2);
                    } else if (bean.type == 1) {//普通sku
                        //如果这个位置的sku是个普通商品的时候，找到与之对应的秒杀sku
                        GoodCartBean.SubGoodCartBean.SubGoodBean killBuySku = null;
                        // Mirror of the seckill case: looks for the first seckill sibling with the
                        // same skuId and passes it as the third argument.
                        for (int i = 0; i < subGoodBean.subGoodBeanLists.size(); i++) {
                            GoodCartBean.SubGoodCartBean.SubGoodBean secKillBean = subGoodBean.subGoodBeanLists.get(i);
                            if (secKillBean.type == 2 && bean.skuId.equals(secKillBean.skuId)) {
                                killBuySku = secKillBean;
                                break;
                            }

                        }
                        if (cbSelectSingle.isChecked()) {
                            subGoodBean.selectCount -= bean.addCount;//选中数量先减去当前sku的数量
                        }
                        ((MainActivity) context).returnPurchaseFragment().getPresenter().notifyDialogGoodCartCount(bean, null, killBuySku, subGoodBean, notifyCount, cbSelectSingle.isChecked(), 1);
                    }
                }
            }
        });
        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's minus never goes below 1; an empty field is ignored.
                if (TextUtils.isEmpty(etNotify.getText().toString().trim())) return;
                int count = Integer.parseInt(etNotify.getText().toString().trim());
                if (count > 1) {
                    count--;
                    etNotify.setText(String.valueOf(count));
                    etNotify.setSelection(etNotify.getText().toString().trim().length());
                }
            }
        });
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's plus applies the same caps as the text watcher but stops before
                // incrementing. Example: secInventory 5, limit 3 and count 3 show 限购3 and leave 3.
                if (TextUtils.isEmpty(etNotify.getText().toString().trim())) return;
                int count = Integer.parseInt(etNotify.getText().toString().trim());
                GoodCartBean.SubGoodCartBean bean1 = ((SKURvAdapter) adapter).subPurchaseHolder.bean;//当前子商品
                if (bean.type == 2) {
                    //表示为秒杀商品
                    if (Integer.parseInt(bean.secInventory) > Integer.parseInt(bean.purchaseMaxLimit)) {
                        if (count >= Integer.parseInt(bean.purchaseMaxLimit)) {
                            ToastUtils.show("限购" + Integer.parseInt(bean.purchaseMaxLimit) + (TextUtils.isEmpty(bean1.chargeUnit) ? "件" : bean1.chargeUnit));
                            return;
                        }
                    } else if (Integer.parseInt(bean.secInventory) <= Integer.parseInt(bean.purchaseMaxLimit)) {
                        if (count >= Integer.parseInt(bean.secInventory)) {
                            ToastUtils.show("库存" + bean.secInventory + (TextUtils.isEmpty(bean1.chargeUnit) ? "件" : bean1.chargeUnit));
                            return;
                        }
                    }
                } else if (bean.type == 1) {//普通sku
                    if (count >= bean.storeCount) {
                        ToastUtils.show("库存" + bean.storeCount + (TextUtils.isEmpty(bean1.chargeUnit) ? "件" : bean1.chargeUnit));
                        return;
                    }
                }
                // Below the cap the value goes up by one, which runs the text watcher once more.
                count++;
                etNotify.setText(String.valueOf(count));
                etNotify.setSelection(etNotify.getText().toString().trim().length());
            }
        });
        dialog.setContentView(view);
        // Clearing these window flags lets the EditText in the dialog take focus and receive
        // soft-keyboard input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Focus and the keyboard are requested 200 ms after showing, which gives the dialog window
        // time to attach before showSoftInput is called.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etNotify != null) {
                    //设置可获得焦点
                    etNotify.setFocusable(true);
                    etNotify.setFocusableInTouchMode(true);
                    //请求获得焦点
                    etNotify.requestFocus();
                    //调用系统输入法
                    InputMethodManager inputManager = (InputMethodManager) etNotify.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etNotify, 0);
                }
            }
        }, 200);

    }

    /**
     * 自规格商品减一
     */
    private void cutGoodFromCart() {
        ((MainActivity) context).returnPurchaseFragment().showLoading();

        // Looks up the parent sub-product, where both the counterpart search and the presenter
        // call need its sibling list and selectCount.
        GoodCartBean.SubGoodCartBean subGoodBean = ((SKURvAdapter) adapter).subPurchaseHolder.bean;//当前子商品
        // At a quantity of 1 or less, the minus only goes ahead if a counterpart SKU with the same
        // skuId exists; otherwise the loading started above is ended with requestDown.
        if (bean.type == 2) {
            //如果这个位置的sku是个秒杀商品且当前数量为1，
            //找不到与之对应的普通sku时不再减少
            if (bean.addCount <= 1) {
                //找到这个单元与之对应的普通sku
                GoodCartBean.SubGoodCartBean.SubGoodBean normalSku = null;
                for (int i = 0; i < subGoodBean.subGoodBeanLists.size(); i++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean normalSkuBean = subGoodBean.subGoodBeanLists.get(i);
                    if (normalSkuBean.type == 1 && bean.skuId.equals(normalSkuBean.skuId)) {
                        normalSku = normalSkuBean;
                        break;
                    }
                }
                // Example: a seckill SKU with addCount 1 and no normal sibling sharing its skuId
                // stops here, and no presenter call is made.
                if (normalSku == null) {//没找到
                    ((MainActivity) context).returnPurchaseFragment().requestDown();
                    return;
                }
            }
        } else if (bean.type == 1) {//普通sku
            //如果这个位置的sku是个普通商品且当前数量为1，
            //找不到与之对应的秒杀sku时不再减少
            if (bean.addCount <= 1) {
                //找到这个单元与之对应的秒杀sku
                GoodCartBean.SubGoodCartBean.SubGoodBean killBuySku = null;
                for (int i = 0; i < subGoodBean.subGoodBeanLists.size(); i++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean secKillBean = subGoodBean.subGoodBeanLists.get(i);
                    if (secKillBean.type == 2 && bean.skuId.equals(secKillBean.skuId)) {
                        killBuySku = secKillBean;
                        break;
                    }
                }
                if (killBuySku == null) {//没找到
                    ((MainActivity) context).returnPurchaseFragment().requestDown();
                    return;
                }
            }
        }

        // The counterpart is searched again here because the check above only ran when addCount
        // was 1 or less.
        if (bean.type == 1) {
            //如果这个位置的sku是个普通商品的时候
            GoodCartBean.SubGoodCartBean.SubGoodBean killBuySku = null;
            for (int i = 0; i < subGoodBean.subGoodBeanLists.size(); i++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean secKillBean = subGoodBean.subGoodBeanLists.get(i);
                if (secKillBean.type == 2 && bean.skuId.equals(secKillBean.skuId)) {
                    killBuySku = secKillBean;
                    break;
                }

            }
            ((MainActivity) context).returnPurchaseFragment().getPresenter().cutDownGoodCart(bean, null, killBuySku, subGoodBean, cbSelectSingle.isChecked(), 1);
        } else if (bean.type == 2) {
            //如果这个位置的sku是个秒杀商品的时候

            //找到这个单元与之对应的普通sku
            GoodCartBean.SubGoodCartBean.SubGoodBean normalSku = null;
            for (int i = 0; i < subGoodBean.subGoodBeanLists.size(); i++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean normalSkuBean = subGoodBean.subGoodBeanLists.get(i);
                if (normalSkuBean.type == 1 && bean.skuId.equals(normalSkuBean.skuId)) {
                    normalSku = normalSkuBean;
                    break;
                }
            }
            ((MainActivity) context).returnPurchaseFragment().getPresenter().cutDownGoodCart(bean, normalSku, null, subGoodBean, cbSelectSingle.isChecked(), 2);
        }
    }


    /**
     * 自规格商品+1
     */
    private void addGoodToCart() {
        ((MainActivity) context).returnPurchaseFragment().showLoading();

        // Looks up the parent sub-product; its sibling list is needed to find the counterpart SKU.
        GoodCartBean.SubGoodCartBean subGoodBean = ((SKURvAdapter) adapter).subPurchaseHolder.bean;//当前子商品
        // Empty seckill limit and stock strings are stored back as "0" before they are parsed.
        if (bean.type == 2) {
            //如果这个位置的sku是个秒杀商品的时候，空值按0处理
            bean.purchaseMaxLimit = TextUtils.isEmpty(bean.purchaseMaxLimit) ? "0" : bean.purchaseMaxLimit;
            bean.secInventory = TextUtils.isEmpty(bean.secInventory) ? "0" : bean.secInventory;
            //限购数量大于秒杀库存时以秒杀库存为上限
            if (Integer.parseInt(bean.purchaseMaxLimit) > Integer.parseInt(bean.secInventory)) {
                if (bean.addCount >= Integer.parseInt(bean.secInventory)) {
                    ((MainActivity) context).returnPurchaseFragment().requestDown();
                    return;
                }
            } else if (Integer.parseInt(bean.purchaseMaxLimit) <= Integer.parseInt(bean.secInventory)) {
                // When the limit is at or below the stock, reaching the limit only lets the add go
                // on if a normal SKU with the same skuId exists and its addCount is still below
                // its storeCount.
                if (bean.addCount >= Integer.parseInt(bean.purchaseMaxLimit)) {
                    //找到这个单元与之对应的普通sku
                    GoodCartBean.SubGoodCartBean.SubGoodBean normalSku = null;
                    for (int i = 0; i < subGoodBean.subGoodBeanLists.size(); i++) {
                        GoodCartBean.SubGoodCartBean.SubGoodBean normalSkuBean = subGoodBean.subGoodBeanLists.get(i);
                        if (normalSkuBean.type == 1 && bean.skuId.equals(normalSkuBean.skuId)) {
                            normalSku = normalSkuBean;
                            break;
                        }
                    }
                    if (normalSku == null) {//没找到
                        ((MainActivity) context).returnPurchaseFragment().requestDown();
                        return;
                    }
                    // Example: limit 2, addCount 2, and a normal counterpart with addCount 4 and
                    // storeCount 4 stop here; with storeCount 5 the add goes on to the presenter.
                    if (normalSku != null && normalSku.addCount >= normalSku.storeCount) {
                        ((MainActivity) context).returnPurchaseFragment().requestDown();
                        return;
                    }
                }
            }
        } else if (bean.type == 1) {//普通sku
            //这个sku是普通sku，这里就用了库存数量
            if (bean.addCount >= bean.storeCount) {
                ((MainActivity) context).returnPurchaseFragment().requestDown();
                return;
            }
        }
        // After the limit checks pass, the counterpart SKU is looked up and handed to
        // addPlusGoodCart with the same argument layout that cutGoodFromCart uses.
        if (bean.type == 1) {
            //如果这个位置的sku是个普通商品的时候
            GoodCartBean.SubGoodCartBean.SubGoodBean killBuySku = null;
            for (int i = 0; i < subGoodBean.subGoodBeanLists.size(); i++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean secKillBean = subGoodBean.subGoodBeanLists.get(i);
                if (secKillBean.type == 2 && bean.skuId.equals(secKillBean.skuId)) {
                    killBuySku = secKillBean;
                    break;
                }

            }
            ((MainActivity) context).returnPurchaseFragment().getPresenter().addPlusGoodCart(bean, null, killBuySku, subGoodBean, cbSelectSingle.isChecked(), 1);
        } else if (bean.type == 2) {
            //如果这个位置的sku是个秒杀商品的时候

            //找到这个单元与之对应的普通sku
            GoodCartBean.SubGoodCartBean.SubGoodBean normalSku = null;
            for (int i = 0; i < subGoodBean.subGoodBeanLists.size(); i++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean normalSkuBean = subGoodBean.subGoodBeanLists.get(i);
                if (normalSkuBean.type == 1 && bean.skuId.equals(normalSkuBean.skuId)) {
                    normalSku = normalSkuBean;
                    break;
                }
            }
            ((MainActivity) context).returnPurchaseFragment().getPresenter().addPlusGoodCart(bean, normalSku, null, subGoodBean, cbSelectSingle.isChecked(), 2);
        }
    }

    /**
     * 对商品规格选中
     */
    private void setSkuGoodSelected() {
        ((MainActivity) context).returnPurchaseFragment().showLoading();

        // Updates local state only; this method makes no presenter call, and the fragment is
        // refreshed from the changed beans.
        bean.isSelected = true;//这个商品规格为选中
        GoodCartBean.SubGoodCartBean subGoodBean = ((SKURvAdapter) adapter).subPurchaseHolder.bean;//当前子商品
        // The sub-product's selectCount goes up by this SKU's whole cart quantity.
        subGoodBean.selectCount += bean.addCount;//当前子商品选中数量增加


        int subSelectedCount = 0;//记录有哪些商品规格选中了
        // Counts the selected siblings again, including this SKU, to set the sub-product's
        // select-all flag. Example: 3 SKUs with 2 already selected give 3 of 3, which is true.
        for (int i = 0; i < subGoodBean.subGoodBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean1 = subGoodBean.subGoodBeanLists.get(i);
            if (subGoodBean1.isSelected) {
                subSelectedCount++;
            }
        }
        if (subSelectedCount == subGoodBean.subGoodBeanLists.size()) {
            subGoodBean.isSubSelectedAll = true;
        } else {
            subGoodBean.isSubSelectedAll = false;
        }


        // The same count one level up: the root item is fully selected only when every
        // sub-product's isSubSelectedAll is true.
        int goodCartSelectedCount = 0;//记录有哪些子购物车商品选中了
        GoodCartBean rootBean = getSubPurchaseAdapter().purchaseRvHolder.bean;//当前根商品
        for (int i = 0; i < rootBean.subGoodCartBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean subGoodCartBean = rootBean.subGoodCartBeanLists.get(i);
            if (subGoodCartBean.isSubSelectedAll) {
                goodCartSelectedCount++;
            }
        }
        if (goodCartSelectedCount == rootBean.subGoodCartBeanLists.size()) {//全选了
            rootBean.isSelectedAll = true;
        } else {
            rootBean.isSelectedAll = false;
        }

        // Notifies the outermost adapter so the parent rows and the SKU rows under them rebind
        // with the new flags and prices.
        getSubPurchaseAdapter().purchaseRvAdapter.notifyDataSetChanged();
        ((MainActivity) context).returnPurchaseFragment().updateGoodCartDatas();
        //选中全部按钮选中
        ((MainActivity) context).returnPurchaseFragment().setCheckBoxCheckOrNot(true);
        ((MainActivity) context).returnPurchaseFragment().requestDown();
    }

    /**
     * 对商品规格取消选中
     */
    private void setSkuGoodUnSelected() {
        ((MainActivity) context).returnPurchaseFragment().showLoading();

        bean.isSelected = false;//这个商品规格为未选中
        GoodCartBean.SubGoodCartBean subGoodBean = ((SKURvAdapter) adapter).subPurchaseHolder.bean;//当前子商品
        // Unselecting any one SKU means neither the sub-product nor the root can be fully
        // selected, so both flags are cleared without counting.
        subGoodBean.isSubSelectedAll = false;
        // Reverses the earlier addition of this SKU's quantity to selectCount.
        subGoodBean.selectCount -= bean.addCount;

        GoodCartBean rootBean = getSubPurchaseAdapter().purchaseRvHolder.bean;//当前根商品
        rootBean.isSelectedAll = false;
        getSubPurchaseAdapter().purchaseRvAdapter.notifyDataSetChanged();
        ((MainActivity) context).returnPurchaseFragment().updateGoodCartDatas();
        ((MainActivity) context).returnPurchaseFragment().setCheckBoxCheckOrNot(false);
        ((MainActivity) context).returnPurchaseFragment().requestDown();
    }


    /**
     * 获取子规格Adapter
     */
    private SubPurchaseAdapter getSubPurchaseAdapter() {
        // Reaches the sub-product list's adapter through a field on SKURvAdapter; the cast needs
        // this holder's adapter to be an SKURvAdapter.
        return ((SKURvAdapter) adapter).subPurchaseAdapter;
    }
}
