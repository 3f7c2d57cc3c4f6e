/*
 * Binds one SKU row of a shopping-cart group and handles its checkbox, minus, plus and
 * amount-dialog actions. Each row reads its group (a SubGoodCartBean) from the owning
 * GoodCartSKUAdapter's goodCartSubHolder, and the outer cart bean through goodCartSubAdapter, so
 * both must be set before a row is bound or clicked. Rows of type 1 (normal purchase) and type 2
 * (limited purchase) can share one skuId; every count change looks up the row of the other type
 * with the same skuId and hands both to the GoodCartActivity presenter. The checkbox, minus and
 * plus handlers call showLoading first, and every early exit calls requestDown, so the context
 * must be a GoodCartActivity.
 */
package com.belmevex.weita.module.goodcart.adapter;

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
import com.belmevex.weita.module.goodcart.GoodCartActivity;
import com.belmevex.weita.utils.ToastUtils;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * Every handler casts the adapter to GoodCartSKUAdapter and the context to GoodCartActivity, so
 * the holder only works inside that adapter and activity.
 */
public class GoodCartSKUHolder extends BaseHolderRV<GoodCartBean.SubGoodCartBean.SubGoodBean> {

    private CheckBox cbSelectSingle;
    private TextView ibSubPdMinus;
    private TextView ibSubPdPlus;
    private TextView tvCartGoodsAmount;
    private TextView tvColorAndSize;
    private MoneyTextView tvSinglePrice;
    private TextView tvStoreCount;
    private TextView tvSkuBuyState;
    /**
     * Shown only for type 2 rows; type 1 binding hides it together with tvSkuBuyState.
     */
    private RelativeLayout rlLimitBuy;
    /**
     * Set only for type 2 rows, from showPrice, next to the fixed singlePrice.
     */
    private MoneyTextView tvMarketPrice;
    private TextView tvDanWeiOne;
    private TextView tvDanWeiTwo;
    /**
     * Warning shown when the row's addCount is above the stock that applies to its type.
     */
    private TextView tvSkuBuyCountState;

    public GoodCartSKUHolder(Context context, ViewGroup parent, BaseAdapterRV<GoodCartBean.SubGoodCartBean.SubGoodBean> adapter) {
        super(context, parent, adapter, R.layout.item_sub_purchase_rv);
    }

    @Override
    public void onFindViews(View itemView) {
        cbSelectSingle = (CheckBox) itemView.findViewById(R.id.cb_select_single);
        tvColorAndSize = (TextView) itemView.findViewById(R.id.tv_colorAndSize);
        tvSinglePrice = (MoneyTextView) itemView.findViewById(R.id.tv_singlePrice);
        tvStoreCount = (TextView) itemView.findViewById(R.id.tv_storeCount);
        ibSubPdMinus = (TextView) itemView.findViewById(R.id.ib_subPd_minus);
        tvCartGoodsAmount = (TextView) itemView.findViewById(R.id.tv_cart_goods_amount);
        ibSubPdPlus = (TextView) itemView.findViewById(R.id.ib_subPd_plus);
        tvSkuBuyCountState = (TextView) itemView.findViewById(R.id.tv_sku_buy_count_state);
        tvSkuBuyState = (TextView) itemView.findViewById(R.id.tv_sku_buy_state);
        rlLimitBuy = (RelativeLayout) itemView.findViewById(R.id.rl_limitBuy);
        tvMarketPrice = (MoneyTextView)itemView.findViewById(R.id.tv_market_price);
        tvDanWeiOne = (TextView) itemView.findViewById(R.id.tttt);
        tvDanWeiTwo = (TextView) itemView.findViewById(R.id.tv_danWeiTwo);

        // One shared listener serves all four views and dispatches on the clicked view's id.
        InnerClickListener clickListener = new InnerClickListener();
        cbSelectSingle.setOnClickListener(clickListener);
        ibSubPdMinus.setOnClickListener(clickListener);
        ibSubPdPlus.setOnClickListener(clickListener);
        // Tapping the count text opens the amount dialog rather than editing in place.
        tvCartGoodsAmount.setOnClickListener(clickListener);
    }

    @Override
    protected void onRefreshView(GoodCartBean.SubGoodCartBean.SubGoodBean bean, final int position) {
        // The group bean holds the sibling rows, price tiers and unit text used throughout the
        // binding.
        final GoodCartBean.SubGoodCartBean subGoodCartBean = ((GoodCartSKUAdapter) adapter).goodCartSubHolder.bean;

        //更新checkBox状态
        if (bean.isSelected) {
            cbSelectSingle.setChecked(true);
        } else {
            cbSelectSingle.setChecked(false);
        }

        // Type 1 prices come from the group's quantity tiers; type 2 uses the row's own fixed
        // price.
        if (bean.type == 1) {//普通购买
            tvSkuBuyState.setVisibility(View.GONE);
            rlLimitBuy.setVisibility(View.GONE);
            // Starts from the first tier, so priceEntities must not be empty or get(0) throws.
            float minPrice = subGoodCartBean.priceEntities.get(0).minPrice;
            if (bean.isSelected) {
                // A selected row is priced on the total addCount of all selected type 1 rows in
                // the group, so selecting one SKU can lower the price of the others once they are
                // rebound.
                int selectedCount = 0;
                for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
                    if (subGoodBean.type == 1 && subGoodBean.isSelected) {
                        selectedCount = selectedCount + subGoodBean.addCount;
                    }
                }
                // The loop keeps the last tier whose minNum is reached, so tiers need ascending
                // minNum for the best one to win. Example: tiers (1, 10.0), (5, 8.0), (10, 6.0)
                // and selected rows of 3 and 4 give 7, hence 8.0.
                for (int i = 0; i < subGoodCartBean.priceEntities.size(); i++) {
                    GoodCartBean.SubGoodCartBean.PriceAndCountBean priceAndCountBean = subGoodCartBean.priceEntities.get(i);
                    if (selectedCount >= priceAndCountBean.minNum) {
                        minPrice = priceAndCountBean.minPrice;
                    }
                }
            }else {
                // An unselected row is priced on its own addCount only; with the tiers above,
                // addCount 3 gives 10.0.
                for (int i = 0; i < subGoodCartBean.priceEntities.size(); i++) {
                    GoodCartBean.SubGoodCartBean.PriceAndCountBean priceAndCountBean = subGoodCartBean.priceEntities.get(i);
                    if (bean.addCount >= priceAndCountBean.minNum) {
                        minPrice = priceAndCountBean.minPrice;
                    }
                }
            }

            tvSinglePrice.setAmount(minPrice);
            // The price chosen here is written back to the bean, so the bean holds the price the
            // row last showed.
            bean.trueSinglePrice = minPrice;
        } else if (bean.type == 2) {//限购
            rlLimitBuy.setVisibility(View.VISIBLE);
            tvSkuBuyState.setVisibility(View.VISIBLE);
            tvSinglePrice.setAmount(bean.singlePrice);
            bean.trueSinglePrice = bean.singlePrice;
            tvMarketPrice.setAmount(bean.showPrice);
            // When chargeUnit is empty, the label uses a fixed default unit text; every unit
            // string in this class follows the same rule.
            tvDanWeiTwo.setText("/" + (TextUtils.isEmpty(subGoodCartBean.chargeUnit) ? "件": subGoodCartBean.chargeUnit));
        }
        tvDanWeiOne.setText("/" + (TextUtils.isEmpty(subGoodCartBean.chargeUnit) ? "件": subGoodCartBean.chargeUnit));
        tvCartGoodsAmount.setText("" + bean.addCount);
        // Stock text: type 2 reads the secInventory string, where empty and "0" both show the
        // out-of-stock text, and type 1 reads the int storeCount. Rows of any other type leave the
        // text as it is.
        if (bean.type ==  2) {
            if (!TextUtils.isEmpty(bean.secInventory)) {
                if (Integer.parseInt(bean.secInventory) == 0) {
                    tvStoreCount.setText("库存不足");
                }else {
                    tvStoreCount.setText("库存" + bean.secInventory + (TextUtils.isEmpty(subGoodCartBean.chargeUnit) ? "件": subGoodCartBean.chargeUnit));
                }
            }else {
                tvStoreCount.setText("库存不足");
            }
        } else if (bean.type ==  1) {
            if (bean.storeCount == 0) {
                tvStoreCount.setText("库存不足");
            }else {
                tvStoreCount.setText("库存" + bean.storeCount + (TextUtils.isEmpty(subGoodCartBean.chargeUnit) ? "件": subGoodCartBean.chargeUnit));
            }
        }

        // Joins each property as "name:value;" and then drops the last ';', so Color/Red and
        // Size/L give "Color:Red;Size:L". An empty propvids list gives an empty string.
        StringBuilder colorAndSize = new StringBuilder();
        for (int i = 0; i < bean.propvids.size(); i++) {
            GoodCartBean.SubGoodCartBean.SubGoodBean.PropvidsBean propvidsBean = bean.propvids.get(i);
            colorAndSize.append(propvidsBean.propName + ":" + propvidsBean.propValue + ";" );
        }
        String colorAndSizeResult = colorAndSize.toString();
        if (colorAndSizeResult.endsWith(";")) {
            colorAndSizeResult = colorAndSizeResult.substring(0, colorAndSizeResult.length() - 1);
        }
        tvColorAndSize.setText(colorAndSizeResult);

        // A type 2 row with empty secInventory leaves the warning's visibility unchanged.
        // Otherwise the warning shows only when addCount is strictly above stock, so a count equal
        // to stock shows no warning.
        if (bean.type == 2) {
            if (!TextUtils.isEmpty(bean.secInventory)) {
                if (bean.addCount > Integer.parseInt(bean.secInventory)) {
                    tvSkuBuyCountState.setVisibility(View.VISIBLE);
                } else {
                    tvSkuBuyCountState.setVisibility(View.GONE);
                }
            }
        } else if (bean.type == 1) {
            if (bean.addCount > bean.storeCount) {
                tvSkuBuyCountState.setVisibility(View.VISIBLE);
            } else {
                tvSkuBuyCountState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes clicks by view id to the select, minus, plus and amount-dialog actions.
     */
    private class InnerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cb_select_single://checkBox
                    // The CheckBox has already toggled itself when onClick runs, so isChecked is
                    // the new state the user asked for.
                    if (cbSelectSingle.isChecked()) {
                        setSkuGoodSelected();
                    } else {
                        setSkuGoodUnSelected();
                    }
                    break;
                case R.id.ib_subPd_minus://减号
                    cutGoodFromCart();
                    break;
                case R.id.ib_subPd_plus://加号
                    addGoodToCart();
                    break;
                case R.id.tv_cart_goods_amount://购买具体数量
                    notifyGoodCartAmount();
                    break;
            }
        }
    }

    /**
     * Opens a modal dialog for typing a new count, clamps the text as it changes, and on confirm
     * sends the new amount to the presenter along with the paired row of the other type.
     */
    private void notifyGoodCartAmount() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Not cancelable, so the dialog closes only through its cancel and confirm buttons.
        dialog.setCancelable(false);
        // show() comes before setContentView, so the custom layout replaces the alert's content
        // after the dialog window exists.
        dialog.show();

        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_notify_goodcart, null, false);
        final EditText etNotify = (EditText) dialogLayout.findViewById(R.id.et_notify_goodCart_count);
        TextView tvCancel = (TextView) dialogLayout.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) dialogLayout.findViewById(R.id.tv_sure);
        TextView tvMinus = (TextView) dialogLayout.findViewById(R.id.ib_minus);
        TextView tvPlus = (TextView) dialogLayout.findViewById(R.id.ib_plus);

        etNotify.setText(String.valueOf(bean.addCount));
        // Moves the cursor to the end of the prefilled count.
        etNotify.setSelection(String.valueOf(bean.addCount).length());

        etNotify.addTextChangedListener(new TextWatcher() {
            // Holds the text from before each change. afterTextChanged does nothing when the new
            // text equals it, and this ends the chain of setText calls the watcher makes on
            // itself. Example: typing up to "15" with a cap of 10 sets "10"; that call re-enters
            // with "15" before and "10" after and sets "10" again; the third pass sees "10" before
            // and "10" after and stops.
            private String preContent;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preContent = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sTrim = s.toString().trim();
                // Empty text is let through untouched, so the field can be blank; the confirm
                // button then does nothing.
                if (!preContent.equals(sTrim) && sTrim.length() >= 1) {
                    // A typed 0 becomes 1, unless the row's stock is zero, in which case 0 is
                    // kept.
                    if (TextUtils.equals(sTrim, "0")) {
                        if (bean.type == 2 && bean.secInventory.equals("0")) {
                            sTrim = "0";
                        } else if (bean.type == 1 && bean.storeCount == 0){
                            sTrim = "0";
                        }else{
                            sTrim = "1";
                        }
                        etNotify.setText(sTrim);
                        etNotify.setSelection(sTrim.length());
                    }else {
                        // Any other text is clamped to the cap that applies to the row's type.
                        // Because the checks use >=, typing exactly the cap also shows the toast.
                        int intAmount = Integer.parseInt(sTrim);
                        GoodCartBean.SubGoodCartBean subGoodCartBean = ((GoodCartSKUAdapter) adapter).goodCartSubHolder.bean;
                        // Type 2 caps at the smaller of secInventory and purchaseMaxLimit, and the
                        // toast names whichever one bound. With stock 20 and limit 5, typing 8
                        // gives "5" and the limit toast; with stock 3 and limit 5, typing 4 gives
                        // "3" and the stock toast.
                        if (bean.type == 2) {
                            if (Integer.parseInt(bean.secInventory) > Integer.parseInt(bean.purchaseMaxLimit)) {
                                if (intAmount >= Integer.parseInt(bean.purchaseMaxLimit)) {
                                    etNotify.setText(bean.purchaseMaxLimit);
                                    ToastUtils.show("限购" + bean.purchaseMaxLimit + (TextUtils.isEmpty(subGoodCartBean.chargeUnit) ? "件": subGoodCartBean.chargeUnit));
                                }
                            } else if (Integer.parseInt(bean.secInventory) <= Integer.parseInt(bean.purchaseMaxLimit)){
                                if (intAmount >= Integer.parseInt(bean.secInventory)) {
                                    etNotify.setText(bean.secInventory);
                                    ToastUtils.show("库存" + bean.secInventory + (TextUtils.isEmpty(subGoodCartBean.chargeUnit) ? "件": subGoodCartBean.chargeUnit));
                                }
                            }
                        } else if(bean.type == 1){
                            // Type 1 caps at storeCount; with storeCount 6, typing 9 resets the
                            // text to 6.
                            if (intAmount >= bean.storeCount) {
                                etNotify.setText(bean.storeCount + "");
                                ToastUtils.show("库存" + bean.storeCount + (TextUtils.isEmpty(subGoodCartBean.chargeUnit) ? "件": subGoodCartBean.chargeUnit));
                            }
                        }
                        // Puts the cursor back at the end, since setText above may have replaced
                        // the text.
                        etNotify.setSelection(etNotify.getText().toString().trim().length());
                    }
                }
            }
        });

        // Cancel only hides the keyboard and closes the dialog; neither the bean nor the cart
        // changes.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etNotify.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input keeps the dialog open and sends nothing.
                String s = etNotify.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    InputMethodManager imm1 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(etNotify.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    dialog.dismiss();
                    ((GoodCartActivity) context).showLoading();
                    GoodCartBean.SubGoodCartBean subGoodCartBean = ((GoodCartSKUAdapter) adapter).goodCartSubHolder.bean;
                    int intAmount = Integer.parseInt(s);
                    // A type 2 row looks for the type 1 row with the same skuId; when there is
                    // none, null is passed.
                    if (bean.type == 2) {//限购
                        GoodCartBean.SubGoodCartBean.SubGoodBean destributeGoodBean = null;
                        for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
                            GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
                            if (subGoodBean.type == 1) {
                                if (bean.skuId.equals(subGoodBean.skuId)) {
                                    destributeGoodBean = subGoodBean;
                                    break;
                                }
                            }
                        }
                        // For a checked row, the old addCount is taken out of the group's
                        // selectCount here, before the presenter gets the new amount and the
                        // checked flag.
                        if (cbSelectSingle.isChecked()) {
                            subGoodCartBean.selectCount = subGoodCartBean.selectCount - bean.addCount;
                        }
                        ((GoodCartActivity) context).getPresenter().notifyDialogGoodCartCount(bean, destributeGoodBean, null, subGoodCartBean, intAmount, cbSelectSingle.isChecked(), 2);
                    }else if (bean.type == 1) {
                        // Mirror of the type 2 branch: a type 1 row looks for its type 2
                        // counterpart and passes it in the third argument instead of the second.
                        GoodCartBean.SubGoodCartBean.SubGoodBean killBuyGoodBean = null;
                        for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
                            GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
                            if (subGoodBean.type == 2) {
                                if (bean.skuId.equals(subGoodBean.skuId)) {
                                    killBuyGoodBean = subGoodBean;
                                    break;
                                }
                            }
                        }
                        if (cbSelectSingle.isChecked()) {
                            subGoodCartBean.selectCount = subGoodCartBean.selectCount - bean.addCount;
                        }
                        ((GoodCartActivity) context).getPresenter().notifyDialogGoodCartCount(bean, null, killBuyGoodBean, subGoodCartBean, intAmount, cbSelectSingle.isChecked(), 1);
                    }
                }
            }
        });

        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus never goes below 1 and ignores a blank field.
                if (TextUtils.isEmpty(etNotify.getText().toString().trim())) return;
                int amount = Integer.parseInt(etNotify.getText().toString().trim());
                if (amount > 1) {
                    amount = amount -1;
                    etNotify.setText(String.valueOf(amount));
                    etNotify.setSelection(etNotify.getText().toString().trim().length());
                }
            }
        });

        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodCartBean.SubGoodCartBean subGoodCartBean = ((GoodCartSKUAdapter) adapter).goodCartSubHolder.bean;

                // An empty field (the watcher allows it) is left as it is; otherwise it holds digits.
                if (TextUtils.isEmpty(etNotify.getText().toString().trim())) return;
                int amount = Integer.parseInt(etNotify.getText().toString().trim());
                // Plus uses the same caps as the text watcher and stops with a toast once the
                // count has reached the cap. Example: type 1 with storeCount 4 and 4 in the field
                // shows the stock toast and leaves 4.
                if (bean.type == 2) {
                    if (Integer.parseInt(bean.secInventory) > Integer.parseInt(bean.purchaseMaxLimit)) {
                        if (amount >= Integer.parseInt(bean.purchaseMaxLimit)) {
                            ToastUtils.show("限购" + Integer.parseInt(bean.purchaseMaxLimit) + (TextUtils.isEmpty(subGoodCartBean.chargeUnit) ? "件": subGoodCartBean.chargeUnit));
                            return;
                        }
                    } else if (Integer.parseInt(bean.secInventory) <= Integer.parseInt(bean.purchaseMaxLimit)) {
                        if (amount >= Integer.parseInt(bean.secInventory)) {
                            ToastUtils.show("库存" + bean.secInventory + (TextUtils.isEmpty(subGoodCartBean.chargeUnit) ? "件": subGoodCartBean.chargeUnit));
                            return;
                        }
                    }
                } else if(bean.type == 1){
                    if (amount >= bean.storeCount) {
                        ToastUtils.show("库存" + bean.storeCount + (TextUtils.isEmpty(subGoodCartBean.chargeUnit) ? "件": subGoodCartBean.chargeUnit));
                        return;
                    }
                }
                // Below the cap the count rises by one and the cursor moves to the end.
                amount = amount +1;
                etNotify.setText(String.valueOf(amount));
                etNotify.setSelection(etNotify.getText().toString().trim().length());
            }
        });

        dialog.setContentView(dialogLayout);

        // Clears the flags that keep the dialog's window from taking focus and the soft keyboard,
        // so the EditText can receive input; the input mode then asks for the keyboard to show.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Focus and the keyboard are requested 200 ms later on the main thread, once the dialog is
        // on screen, since asking at once may not show the keyboard.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            if (etNotify != null) {
                etNotify.setFocusable(true);
                etNotify.setFocusableInTouchMode(true);
                etNotify.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) etNotify.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etNotify, 0);
            }
            }
        },200);
    }

    /**
     * Minus on a row. At addCount 1 or less, the call goes through only when a row of the other
     * type with the same skuId exists; otherwise loading is ended and nothing is sent. Example: a
     * type 1 row at count 1 with no type 2 sibling stops here, while a sibling lets the decrement
     * reach the presenter.
     */
    private void cutGoodFromCart() {
        ((GoodCartActivity)context).showLoading();
        GoodCartBean.SubGoodCartBean subGoodCartBean = ((GoodCartSKUAdapter) adapter).goodCartSubHolder.bean;
        if (bean.type == 2) {//限购
            if (bean.addCount <= 1) {
                GoodCartBean.SubGoodCartBean.SubGoodBean distributeGoodBean = null;
                for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
                    if (subGoodBean.type == 1) {
                        if (bean.skuId.equals(subGoodBean.skuId)) {
                            distributeGoodBean = subGoodBean;
                            break;
                        }
                    }
                }
                if (distributeGoodBean == null) {
                    ((GoodCartActivity) context).requestDown();
                    return;
                }
            }
        }else if (bean.type == 1) {//普通购买
            if (bean.addCount <= 1) {
                GoodCartBean.SubGoodCartBean.SubGoodBean killBuyGoodBean = null;
                for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
                    if (subGoodBean.type == 2) {
                        if (bean.skuId.equals(subGoodBean.skuId)) {
                            killBuyGoodBean = subGoodBean;
                            break;
                        }
                    }
                }
                if (killBuyGoodBean == null) {
                    ((GoodCartActivity) context).requestDown();
                    return;
                }
            }
        }

        // The paired row is looked up again, because the guard above searches only when the count
        // is 1 or less. Type 1 passes its pair as the third argument and type 2 as the second,
        // with the type number last.
        if (bean.type == 1) {//普通购买
            GoodCartBean.SubGoodCartBean.SubGoodBean killBuyGoodBean = null;
            for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
                if (subGoodBean.type == 2) {
                    if (bean.skuId.equals(subGoodBean.skuId)) {
                        killBuyGoodBean = subGoodBean;
                        break;
                    }
                }
            }
            ((GoodCartActivity) context).getPresenter().cutDownGoodCart(bean, null, killBuyGoodBean, subGoodCartBean, cbSelectSingle.isChecked(), 1);
        }else if (bean.type == 2) {//限购
            GoodCartBean.SubGoodCartBean.SubGoodBean distributeGoodBean = null;
            for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
                if (subGoodBean.type == 1) {
                    if (bean.skuId.equals(subGoodBean.skuId)) {
                        distributeGoodBean = subGoodBean;
                        break;
                    }
                }
            }
            ((GoodCartActivity) context).getPresenter().cutDownGoodCart(bean, distributeGoodBean, null, subGoodCartBean, cbSelectSingle.isChecked(), 2);
        }
    }

    /**
     * Plus on a row. Checks the cap for the row's type before the presenter call; when the cap is
     * reached, loading is ended and nothing is sent.
     */
    private void addGoodToCart() {
        ((GoodCartActivity)context).showLoading();

        GoodCartBean.SubGoodCartBean subGoodCartBean = ((GoodCartSKUAdapter) adapter).goodCartSubHolder.bean;
        if (bean.type == 2) {//限购
            // Empty limit and stock strings are written back to the bean as "0", so later parseInt
            // calls on them do not fail on empty text.
            bean.purchaseMaxLimit = TextUtils.isEmpty(bean.purchaseMaxLimit) ? "0" : bean.purchaseMaxLimit;
            bean.secInventory = TextUtils.isEmpty(bean.secInventory) ? "0" : bean.secInventory;
            // When the purchase limit is above the limited stock, the stock is the cap. Example:
            // limit 5, stock 3 and addCount 3 stops here.
            if (Integer.parseInt(bean.purchaseMaxLimit) > Integer.parseInt(bean.secInventory)) {
                if (bean.addCount >= Integer.parseInt(bean.secInventory)) {
                    ((GoodCartActivity) context).requestDown();
                    return;
                }
            } else if (Integer.parseInt(bean.purchaseMaxLimit) <= Integer.parseInt(bean.secInventory)){
                // When the limit is reached and stock allows it, the add still goes through if a
                // type 1 row with the same skuId exists and its addCount is below its storeCount.
                // Example: limit 2, stock 10, addCount 2 and a type 1 row at 3 of 5 goes on to the
                // presenter.
                if (bean.addCount >= Integer.parseInt(bean.purchaseMaxLimit)) {

                    //同时对应的普通sku商品还须有库存
                    GoodCartBean.SubGoodCartBean.SubGoodBean destributeGoodBean = null;
                    for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
                        GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
                        if (subGoodBean.type == 1) {
                            if (bean.skuId.equals(subGoodBean.skuId)) {
                                destributeGoodBean = subGoodBean;
                                break;
                            }
                        }
                    }
                    if (destributeGoodBean == null) {
                        ((GoodCartActivity) context).requestDown();
                        return;
                    } else {
                        if (destributeGoodBean != null && destributeGoodBean.addCount >= destributeGoodBean.storeCount) {
                            ((GoodCartActivity) context).requestDown();
                            return;
                        }
                    }
                }
            }
        }else if(bean.type == 1){//普通购买
            // A type 1 row stops once addCount reaches storeCount.
            if (bean.addCount >= bean.storeCount) {
                ((GoodCartActivity) context).requestDown();
                return;
            }
        }

        // Same pairing as in cutGoodFromCart; the pair goes in the argument slot matching its
        // type.
        if (bean.type == 1) {//普通购买
            GoodCartBean.SubGoodCartBean.SubGoodBean killBuyGoodBean = null;
            for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
                if (subGoodBean.type == 2) {
                    if (bean.skuId.equals(subGoodBean.skuId)) {
                        killBuyGoodBean = subGoodBean;
                        break;
                    }
                }
            }
            ((GoodCartActivity) context).getPresenter().addPlusGoodCart(bean, null, killBuyGoodBean, subGoodCartBean, cbSelectSingle.isChecked(), 1);
        }else if (bean.type == 2) {//限购
            GoodCartBean.SubGoodCartBean.SubGoodBean distributeGoodBean = null;
            for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
                if (subGoodBean.type == 1) {
                    if (bean.skuId.equals(subGoodBean.skuId)) {
                        distributeGoodBean = subGoodBean;
                        break;
                    }
                }
            }
            ((GoodCartActivity) context).getPresenter().addPlusGoodCart(bean, distributeGoodBean, null, subGoodCartBean, cbSelectSingle.isChecked(), 2);
        }
    }

    /**
     * 选中单个SKU商品--组内选择+组外计算总数
     */
    private void setSkuGoodSelected() {
        ((GoodCartActivity) context).showLoading();
        //①设置数据源的选中
        bean.isSelected = true;
        //②设置SubGoodCartBean对象的子Sku是否全选;③计算SubGoodCartBean对象的全部子条目的选中总数量
        GoodCartBean.SubGoodCartBean subGoodCartBean = ((GoodCartSKUAdapter) adapter).goodCartSubHolder.bean;
        // The group's selectCount grows by this row's quantity, not by one.
        subGoodCartBean.selectCount += bean.addCount;
        // Counts the selected rows; the group is marked all-selected only when every row in
        // subGoodBeanLists is selected.
        int selectNum = 0;
        for (int i = 0; i < subGoodCartBean.subGoodBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(i);
            if (subGoodBean.isSelected) {
                selectNum ++;
            }
        }
        if (selectNum == subGoodCartBean.subGoodBeanLists.size()) {
            subGoodCartBean.isSubSelectedAll = true;
        }else{
            subGoodCartBean.isSubSelectedAll = false;
        }
        //④设置GoodCartBean对象的子套餐是否全选
        int selectSubAllNum = 0;
        // The same check one level up: the outer cart bean is all-selected only when every group
        // is all-selected.
        GoodCartBean goodCartBean = getSubPurchaseAdapter().goodCartHolder.bean;
        for (int i = 0; i < goodCartBean.subGoodCartBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean subCartBean = goodCartBean.subGoodCartBeanLists.get(i);
            if (subCartBean.isSubSelectedAll) {
                selectSubAllNum ++;
            }
        }
        if (selectSubAllNum == goodCartBean.subGoodCartBeanLists.size()) {//全选
            goodCartBean.isSelectedAll = true;
        } else {//不是全选
            goodCartBean.isSelectedAll = false;
        }

        //⑤选中逻辑
        //Ⅰ这里先局部更新数据集ItemViewHolder的选中与否
        //包含主条目与副条目
        int nowChosenPos = getSubPurchaseAdapter().prePosition;
        // Refreshes the outer list item at prePosition, so the group's and the cart's checkboxes
        // show the new flags.
        getSubPurchaseAdapter().goodCartAdapter.notifyItemChanged(nowChosenPos);
        //Ⅱ更改底部选中总数量
        ((GoodCartActivity) context).updateGoodCartDatas();
        //Ⅲ设置全选按钮选中状态
        ((GoodCartActivity) context).setCheckBoxCheckOrNot(true);

        ((GoodCartActivity) context).requestDown();
    }


    /**
     * 取消单个SKU商品的选中--组内选择+组外计算总数
     */
    private void setSkuGoodUnSelected() {
        ((GoodCartActivity) context).showLoading();
        //①设置数据源的选中
        bean.isSelected = false;
        //②取消所属组与主商品的全选状态，并扣减组内选中数量
        GoodCartBean.SubGoodCartBean subGoodCartBean = ((GoodCartSKUAdapter) adapter).goodCartSubHolder.bean;
        // Clearing one row means neither the group nor the outer cart can be all-selected, so both
        // flags are reset without counting the rows.
        subGoodCartBean.isSubSelectedAll = false;
        // Takes back this row's quantity, matching the addition made when the row was selected.
        subGoodCartBean.selectCount -= bean.addCount;
        GoodCartBean goodCartBean = getSubPurchaseAdapter().goodCartHolder.bean;
        goodCartBean.isSelectedAll = false;

        //③设置UI回显选中状态
        //Ⅰ这里先局部更新数据集ItemViewHolder的选中与否
        int nowChosenPos = getSubPurchaseAdapter().prePosition;
        // Same refresh of the outer item as in setSkuGoodSelected.
        getSubPurchaseAdapter().goodCartAdapter.notifyItemChanged(nowChosenPos);
        //Ⅱ更改底部选中总数量
        ((GoodCartActivity) context).updateGoodCartDatas();
        //Ⅲ设置全选按钮选中状态
        ((GoodCartActivity) context).setCheckBoxCheckOrNot(false);

        ((GoodCartActivity) context).requestDown();
    }

    /**
     * The outer adapter is reached through the SKU adapter's goodCartSubAdapter field.
     */
    private GoodCartSubAdapter getSubPurchaseAdapter() {
        return ((GoodCartSKUAdapter) adapter).goodCartSubAdapter;
    }
}
