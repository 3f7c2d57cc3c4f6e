/*
 * Screen for filing an after-sale request against one order line. Type 1 titles it as a refund and
 * any other type as a return-and-refund. It seeds the product list with the order line whose SKU
 * was passed in and lets the user change quantities or pick other lines. It recomputes a refund
 * cap that the amount field is clamped to, and collects images behind an "add" placeholder tile.
 * On submit it validates the inputs and fills a parameter map. It then uploads queued images one
 * at a time: each loadPicData callback appends the returned value and calls upLoad again, until
 * the queue is empty or reaches the placeholder. At that point the map, with comma-joined
 * certificates, goes to the presenter, and loadData opens the after-sale detail screen and closes
 * this one.
 */
package com.belmevex.weita.module.order.aftersale;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmevex.common.base.Global;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.ResultAftersaleData;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.base.SingleFragmentActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppBigDecimal;
import com.belmevex.weita.utils.GlideEngine;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.BottomListSheetDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 售后
 * <p>
 * 1:申请退款；
 * 其他：退货退款
 */
public class AftersaleDetailsActivity extends BaseActivity<AftersaleContract.DetailsPresenter> implements AftersaleContract.DetailsView {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.recyclerview_aftersale_product)
	RecyclerView recyclerviewAftersaleProduct;
	@BindView(R.id.tv_aftersale_more)
	TextView tvAftersaleMore;
	@BindView(R.id.et_aftersale_money)
	EditText aftersaleMoneyEditText;
	@BindView(R.id.stv_aftersale_cause)
	SuperTextView stvAftersaleCause;
	@BindView(R.id.tv_aftersale_font)
	TextView tvAftersaleFont;
	@BindView(R.id.et_aftersale_content)
	EditText etAftersaleContent;
	@BindView(R.id.recyclerview_aftersale)
	RecyclerView recyclerviewAftersale;
	@BindView(R.id.btn_aftersale_addshop)
	Button btnAftersaleAddshop;
	@BindView(R.id.btn_aftersale_submit)
	Button btnAftersaleSubmit;
	@BindView(R.id.tv_aftersale_money)
	TextView tvAftersaleMoney;

	/**
	 * Digits the money watcher keeps after the decimal point.
	 */
	private static final int DECIMAL_DIGITS = 2;
	/**
	 * Comma-joined image values returned by uploads; created fresh by applyAfterSale and appended
	 * to by loadPicData, so it stays null until the first submit.
	 */
	private StringBuilder certificatesBuilder;

	/**
	 * Launch this activity.
	 */
	public static void launchActivity(Context mContext, OrderDetailsBean orderDetails, String skuId, int type) {
		// Initialize the bundle.
		Bundle bundle = new Bundle();
		// These three extras are read back by initData under the same keys; the type falls back to
		// 1 there when absent.
		bundle.putSerializable(AppConstant.OrderDetails, orderDetails);
		bundle.putString(AppConstant.SkuId, skuId);
		bundle.putInt(AppConstant.Type, type);
		// Launch the activity.
		ActivityLaunchUtils.startActivity(mContext, AftersaleDetailsActivity.class, bundle);
	}

	/**
	 * Reason chosen from the bottom sheet; applyAfterSale refuses to submit while it is still
	 * empty.
	 */
	private String mCause = "";
	/**
	 * 1 means refund only: it selects the toolbar title and is the only type for which a refund
	 * amount must be typed.
	 */
	private int type = 1;
	private AftersaleContentAdapter mAftersaleContentAdapter;
	private UploadImageAdapter mUploadImageAdapter;

	/**
	 * Image paths shown in the grid; an empty string is the "add image" tile and is kept as the
	 * last entry while fewer than three images exist.
	 */
	private List<String> pathList = new ArrayList<>();
	/**
	 * Upload queue copied from pathList on submit and consumed from the front by upLoad, so the
	 * displayed list is left untouched.
	 */
	private List<String> upLoadList = new ArrayList<>();
	/**
	 * Rebound to the adapter's data by calculateMaxPrice and applyAfterSale, so after those calls
	 * it is the same list the product adapter shows.
	 */
	private List<OrderDetailsBean.GetOrderDetailsBean> mOrderDetailsBeanList = new ArrayList<>();
	private OrderDetailsBean mOrderDetailsBean;
	/**
	 * One map instance is refilled on every submit; each key is overwritten with current values
	 * before the presenter call.
	 */
	private Map<String, Object> map = new HashMap<>(); //参数
	private String mOrderSkuId = "";

	/**
	 * Request code for the image picker; onActivityResult handles code 100 separately as the
	 * result of the quantity-selection screen.
	 */
	private static final int REQUEST_CODE_CHOOSE_ONE = 300;

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_return_details;
	}

	@Override
	protected void initInjector() {
		mPresenter = new AftersalePresenter(this, this);
	}

	@Override
	protected void initViews() {
		initToolBar(toolbar, true, false, 0);

		// Listen to the changes of the EditText.
		etAftersaleContent.addTextChangedListener(mTextWatcher);
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mOrderDetailsBean = (OrderDetailsBean) bundle.getSerializable(AppConstant.OrderDetails);
			mOrderSkuId = bundle.getString(AppConstant.SkuId, "");
			type = bundle.getInt(AppConstant.Type, 1);
		}

		if (type == 1) {
			toolbarTitle.setText("申请退款");
		} else {
			toolbarTitle.setText("退货退款");
		}

		if (mOrderDetailsBean != null) {
			List<OrderDetailsBean.GetOrderDetailsBean> detailsBeanList = mOrderDetailsBean.getOrderDetails();
			if (detailsBeanList != null) {
				// Keeps only the first order line whose SKU matches the passed one; if none
				// matches, the list stays empty and submission is blocked by the item count check.
				for (int i = 0; i < detailsBeanList.size(); i++) {
					if (detailsBeanList.get(i).getSkuId().equals(mOrderSkuId)) {
						mOrderDetailsBeanList.add(detailsBeanList.get(i));
						break;
					}
				}
			}
		}

		//商品
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Global.mContext, LinearLayoutManager.VERTICAL, false);
		recyclerviewAftersaleProduct.setLayoutManager(linearLayoutManager);
		recyclerviewAftersaleProduct.addItemDecoration(
				new RecyclerViewItemDecoration.Builder(this)
						.color(ContextCompat.getColor(this, R.color.gray_back))
						.thickness(20)
						.create());

		// Adapter starts with no data and is then seeded, so its backing list is the one
		// calculateMaxPrice later reads.
		mAftersaleContentAdapter = new AftersaleContentAdapter(null);
		mAftersaleContentAdapter.addData(mOrderDetailsBeanList);

		mAftersaleContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

				OrderDetailsBean.GetOrderDetailsBean item = (OrderDetailsBean.GetOrderDetailsBean) adapter.getItem(position);
				int afterSaleNum = item.getAfterSaleNum();
				if (view.getId() == R.id.tv_minus) {
					// Decrementing from 1 removes the row instead of reaching zero, so every
					// listed row requests at least one unit.
					if (afterSaleNum > 1) {
						afterSaleNum--;
						item.setAfterSaleNum(afterSaleNum);
						adapter.notifyItemChanged(position);
					} else {
						adapter.remove(position);
					}
				} else if (view.getId() == R.id.tv_plus) {
					// Upper bound is units bought minus units already returned, e.g. 5 bought and
					// 2 returned allows at most 3.
					int maxAftersaleNum = item.getProductNum() - item.getReturnNum();
					if (afterSaleNum < maxAftersaleNum) {
						afterSaleNum++;
						item.setAfterSaleNum(afterSaleNum);
						adapter.notifyItemChanged(position);
					}
				}
				//重新计算最大退款金额
				calculateMaxPrice();
			}
		});

		recyclerviewAftersaleProduct.setAdapter(mAftersaleContentAdapter);

		//计算最大退款金额
		calculateMaxPrice();

		//上传图片
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		recyclerviewAftersale.setLayoutManager(layoutManager);
		recyclerviewAftersale.addItemDecoration(
				new RecyclerViewItemDecoration.Builder(this)
						.color(0xFFFFFFFF)
						.thickness(10)
						.firstLineVisible(true)
						.lastLineVisible(true)
						.create());

		//设置默认的添加图片项
		pathList.add("");
		mUploadImageAdapter = new UploadImageAdapter(pathList);
		recyclerviewAftersale.setAdapter(mUploadImageAdapter);

		mUploadImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				LogUtils.i(position);
				String item = (String) adapter.getItem(position);
				// Only the blank placeholder opens the picker; tapping an existing image does
				// nothing here.
				if (TextUtils.isEmpty(item)) {
					selectPicture(REQUEST_CODE_CHOOSE_ONE);
				}
			}
		});
		mUploadImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if (view.getId() == R.id.iv_delete_item) {
					// Blanks the deleted slot, strips every blank, then appends one, leaving
					// exactly one placeholder at the end, e.g. ["a","b",""] deleting 0 becomes
					// ["b",""].
					pathList.set(position, "");
					for (int i = 0; i < pathList.size(); i++) {
						if (pathList.get(i).equals("")) {
							pathList.remove(i);
							i--;
						}
					}

					pathList.add("");
					mUploadImageAdapter.setNewData(pathList);
				}
			}
		});

		aftersaleMoneyEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Any amount above the cap is replaced by the formatted cap; text that fails to
				// parse, such as a lone ".", is left to the corrections below.
				if (s.toString().trim().length()>0){
					String m = s.toString();
					try {
						Double aDouble = Double.parseDouble(m);
						if (aDouble>maxprice) {
							aftersaleMoneyEditText.setText(AppBigDecimal.formatMoney1(new BigDecimal(maxprice)));
						}
					} catch (NumberFormatException e) {
						// 如单独的 "."，交由下面的格式修正处理
					}
				}

				if (s.toString().contains(".")) {
					// Truncates to two decimals, e.g. "12.345" becomes "12.34", with the cursor
					// moved to the end; setText re-enters this watcher with the shortened text.
					if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
						aftersaleMoneyEditText.setText(s);
						aftersaleMoneyEditText.setSelection(s.length());
					}
				}
				// A lone "." becomes "0.", with the cursor placed after those two characters.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					aftersaleMoneyEditText.setText(s);
					aftersaleMoneyEditText.setSelection(2);
				}

				// A leading zero not followed by a dot is cut back to "0", e.g. "05" becomes "0",
				// so integers cannot start with zero.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						aftersaleMoneyEditText.setText(s.subSequence(0, 1));
						aftersaleMoneyEditText.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	protected void updateViews(boolean isRefresh) {

	}

	@OnClick({R.id.btn_aftersale_submit, R.id.btn_aftersale_addshop, R.id.stv_aftersale_cause})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_aftersale_submit: //提交
				applyAfterSale();
				break;
			case R.id.btn_aftersale_addshop: //添加商品
				// Sends the current rows as comma-separated "skuId_productType" pairs, e.g.
				// "12_1,15_2", so the selection screen knows what is already chosen.
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < mOrderDetailsBeanList.size(); i++) {
					String skuId = mOrderDetailsBeanList.get(i).getSkuId() + "_" + mOrderDetailsBeanList.get(i).getProductType();
					sb.append(skuId);
					if (i < mOrderDetailsBeanList.size() - 1) {
						sb.append(",");
					}
				}
				AftersaleSelectNumberActivity.launchActivity(this, mOrderDetailsBean.getOrderNo(), sb.toString());
				break;
			case R.id.stv_aftersale_cause: //退货退款原因
				// The chosen label itself is stored in mCause and later sent as the reason.
				final String[] mTypeItems = {"未发货", "质量问题", "其他"};
				final BottomListSheetDialog dialogType = new BottomListSheetDialog(this, mTypeItems);
				dialogType.isTitleShow(false)
						.cornerRadius(0)
						.itemTextColor(ContextCompat.getColor(this, android.R.color.black))
						.cancelText(ContextCompat.getColor(this, android.R.color.white))
						.show();
				dialogType.setOnOperItemClickL(new OnOperItemClickL() {
					@Override
					public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
						mCause = mTypeItems[position];
						stvAftersaleCause.setRightString(mTypeItems[position]);
						dialogType.dismiss();
					}
				});
				break;
		}
	}

	/**
	 * Refund cap in currency units, recomputed by calculateMaxPrice and read by the amount
	 * watcher.
	 */
	private double maxprice = 0;

	/**
	 * Sums after-sale quantity times unit price, each product rounded to two places, e.g. 2 × 19.9
	 * plus 1 × 5 gives 44.8; the null check skips calls made before the adapter exists.
	 */
	private void calculateMaxPrice() {
		if (mAftersaleContentAdapter != null) {
			maxprice = 0;
			mOrderDetailsBeanList = mAftersaleContentAdapter.getData();
			for (OrderDetailsBean.GetOrderDetailsBean bean : mOrderDetailsBeanList) {
				double price = AppBigDecimal.multiply(bean.getAfterSaleNum(), bean.getProductPrice(), 2);
				maxprice = AppBigDecimal.add(price, maxprice);
			}
			tvAftersaleMore.setText("最多 ￥" + AppBigDecimal.formatMoney1(new BigDecimal(maxprice)));
		}
	}

	private void selectPicture(final int requestCode) {
		RxPermissions rxPermissions = new RxPermissions(this);
		// RxPermissions emits one combined result, true only when storage and camera access are
		// all granted, before the picker opens.
		rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean aBoolean) {
						if (aBoolean) {
							Matisse.from(AftersaleDetailsActivity.this)
									.choose(MimeType.ofAll())//图片类型
									.theme(R.style.Matisse_Dracula)
									.countable(true)//true:选中后显示数字;false:选中后显示对号
									.capture(true)
									.captureStrategy(new CaptureStrategy(true, "com.belmevex.weita.fileprovider"))
									.maxSelectable(3 - (pathList.contains("") ? pathList.size() - 1 : pathList.size()))//可选的最大数
									.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.category_layout_width))//图片显示表格的大小
									.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像选择和预览活动所需的方向
									.thumbnailScale(0.85f)//缩放比例
									.imageEngine(new GlideEngine())//图片加载引擎
									.forResult(requestCode);
						} else {
							Toast.makeText(AftersaleDetailsActivity.this, "权限不允许无法使用该功能，请允许使用权限！", Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored for both request codes.
		if (resultCode == RESULT_OK) {
			if (requestCode == 100 && data != null) { //商品选择了数量
				Bundle bundle = data.getExtras();
				// The selection screen returns the full replacement list, so the rows and the cap
				// are rebuilt from it.
				mOrderDetailsBeanList = (List<OrderDetailsBean.GetOrderDetailsBean>) bundle.getSerializable(AppConstant.List);
				mAftersaleContentAdapter.setNewData(mOrderDetailsBeanList);

				//重新计算最大退款金额
				calculateMaxPrice();
			} else if (requestCode == REQUEST_CODE_CHOOSE_ONE) {
				// You may also use `Matisse.obtainResult(data)` to get list of the selected items

				if (pathList.size() == 1 && pathList.contains("")) {
					// With only the placeholder, the picked paths replace the list; otherwise the
					// placeholder is removed and the picks are appended, e.g. ["a",""] plus
					// ["b","c"] gives ["a","b","c"].
					pathList = Matisse.obtainPathResult(data);
				} else if (pathList.size() > 1) {
					if (pathList.contains("")) {
						pathList.remove(pathList.indexOf(""));
					}

					List<String> list = Matisse.obtainPathResult(data);
					pathList.addAll(list);
				}

				// Re-adds the add tile only while fewer than three images are present.
				if (pathList.size() < 3) {
					pathList.add("");
				}
				mUploadImageAdapter.setNewData(pathList);
			}
		}
	}

	/**
	 * Called after the presenter accepts the request; opens the detail screen for the returned
	 * refund number and closes this screen.
	 */
	@Override
	public void loadData(ResultAftersaleData data) {
		//售后详情跳转
		Bundle bundle = new Bundle();
		bundle.putInt(AppConstant.Id, 1);
		bundle.putString(AppConstant.RefundNo, data.getRefundNo());
		SingleFragmentActivity.launchActivity(this, bundle);
		finish();
	}

	/**
	 * Each upload result is appended with a comma separator, then upLoad continues with the next
	 * queued path.
	 */
	@Override
	public void loadPicData(ResultAftersaleData data) {
		String image = data.getData();
		LogUtils.e(image);
		if (!TextUtils.isEmpty(certificatesBuilder.toString())) {
			certificatesBuilder.append(",");
		}
		certificatesBuilder.append(image);
		upLoad();
	}

	/**
	 * 申请售后
	 */
	private void applyAfterSale() {
		if (mAftersaleContentAdapter.getItemCount() == 0) {
			ToastUtils.show("请选择需要退换的商品！");
			return;
		}

		if (TextUtils.isEmpty(mCause)) {
			ToastUtils.show("请选择退货退款原因！");
			return;
		}

		String description = etAftersaleContent.getEditableText().toString();
		if (TextUtils.isEmpty(description)) {
			ToastUtils.show("请填写退货退款问题描述！");
			return;
		}

		String refundFee = aftersaleMoneyEditText.getText().toString();
		if (type == 1 && TextUtils.isEmpty(refundFee)) {
			ToastUtils.show("请填写退款金额！");
			return;
		}

		mOrderDetailsBeanList = mAftersaleContentAdapter.getData();
		if (mOrderDetailsBeanList.size() == 0) {
			ToastUtils.show("请选择具体退货退款商品！");
			return;
		}

		map.put("orderId", mOrderDetailsBean.getId());
		map.put("orderNo", mOrderDetailsBean.getOrderNo());
		map.put("orderCreateDate", mOrderDetailsBean.getCreateDate());
		// Non-refund types may leave the amount empty, which is sent as 0.
		map.put("refundFee", TextUtils.isEmpty(refundFee) ? 0 : refundFee);
		map.put("reason", mCause);
		map.put("type", type);
		map.put("description", description);
		map.put("supplierId", mOrderDetailsBean.getSupplierId());
		if (mOrderDetailsBeanList.size() > 0) {
			map.put("afterSaleDetailVOList", invertList(mOrderDetailsBeanList));
		}
		upLoadList.clear();
		upLoadList.addAll(pathList);
		// A new builder per submit keeps certificates from an earlier attempt out of this request.
		certificatesBuilder = new StringBuilder();
		upLoad();
	}

	/**
	 * Uploads the head of the queue; reaching an empty queue or the blank placeholder ends the
	 * chain and submits the map. Because the placeholder sits last, every real path is uploaded
	 * first.
	 */
	private void upLoad() {
		if (upLoadList != null && upLoadList.size() > 0) {
			if (!upLoadList.get(0).equals("")) {
				String filePath = upLoadList.get(0);
				upLoadList.remove(filePath);
				upLoadImage(filePath);
			} else {
				LogUtils.e(certificatesBuilder.toString());
				map.put("certificates", certificatesBuilder.toString());
				mPresenter.applyAfterSale(map);
			}
		} else {
			LogUtils.e(certificatesBuilder.toString());
			map.put("certificates", certificatesBuilder.toString());
			mPresenter.applyAfterSale(map);
		}
	}

	private void upLoadImage(String filePath) {
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
			mPresenter.uploadImg(builder.build());
		}
	}

	/**
	 * 反转集合
	 *
	 * @param sourceList 集合
	 * @return 反转集合
	 */
	public static List<OrderDetailsBean.GetOrderDetailsBean> invertList(List<OrderDetailsBean.GetOrderDetailsBean> sourceList) {
		// Builds the list in reverse order, but also mutates each bean: productNum is set to the
		// after-sale quantity and orderDetailId to the bean's id. Those beans are the adapter's
		// rows, so they keep these changes. Null or empty input is returned as is.
		if (null == sourceList || sourceList.size() == 0) {
			return sourceList;
		}
		List<OrderDetailsBean.GetOrderDetailsBean> invertList = new ArrayList<>(sourceList.size());
		for (int i = sourceList.size() - 1; i >= 0; i--) {
			OrderDetailsBean.GetOrderDetailsBean bean = sourceList.get(i);
			bean.setProductNum(bean.getAfterSaleNum());
			bean.setOrderDetailId(bean.getId());
			invertList.add(bean);
		}
		return invertList;
	}

	/**
	 * EditText监听器
	 */
	TextWatcher mTextWatcher = new TextWatcher() {

		// Watches the description field and enforces a 500-character limit.
		private int editEnd;
		private int editStart;
		private CharSequence temp;

		public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			// Keeps the text reported before each change, whose length decides below whether the
			// limit was exceeded.
			temp = s;
		}

		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		public void afterTextChanged(Editable s) {
			int editlength = etAftersaleContent.length();
			editStart = etAftersaleContent.getSelectionStart();
			editEnd = etAftersaleContent.getSelectionEnd();
			// Over the limit, shows a toast, deletes from one before the selection start to its
			// end, then resets the text and cursor; otherwise it updates the "n/500" counter.
			if (temp.length() > 500) {
				ToastUtils.show("你输入的字数已经超过了限制！");
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				etAftersaleContent.setText(s);
				etAftersaleContent.setSelection(tempSelection);
			} else {
				tvAftersaleFont.setText(editlength + "/500");
			}
		}
	};

}
