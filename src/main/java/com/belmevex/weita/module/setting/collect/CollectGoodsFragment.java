/*
 * Shows the user's favourite goods in a two-column grid and does the goods tab's part of the edit
 * mode. The presenter made in initInjector is asked for data on every onResume and after a
 * successful delete; loadSuccess and loadFail switch between the list, empty and failure layouts.
 * While editing, the activity calls setCbVisible, setIntentState, the select-all methods and
 * deleteCollectGoods. These work on the isCbSelected flags in mProList and refresh the adapter. An
 * empty load calls back into the hosting CollectActivity to leave edit mode.
 */
package com.belmevex.weita.module.setting.collect;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.setting.CollectGoodsBean;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsFragment extends BaseFragment {

	@BindView(R.id.collect_rv)
	RecyclerView mCollectGoodsRv;
	//空布局
	@BindView(R.id.collect_goods_empty)
	RelativeLayout mCollectGoodsEmpty;
	//失败布局
	@BindView(R.id.collect_goods_fail)
	RelativeLayout mCollectGoodsFail;
	private CollectGoodsAdapter mCollectGoodsAdapter;
	private CollectGoodsPresenter mCollectGoodsPresenter;
	/**
	 * mProList is the list handed to the adapter. collectListBeanProList also comes from
	 * getProList() of the last non-empty result and guards select-all, unselect and delete; it is
	 * null after an empty load.
	 */
	private List<CollectGoodsBean.ProListBean> mProList;
	private static final int COLUMN = 2;
	private List<CollectGoodsBean.ProListBean> collectListBeanProList;

	@Override
	protected void initInjector() {
		mCollectGoodsPresenter = new CollectGoodsPresenter(this);
	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_a_collect_goodsfragment;
	}

	@Override
	protected void initViews() {
		mCollectGoodsRv.setLayoutManager(new GridLayoutManager(mContext, COLUMN));
		// recyclerview itemdecoration设置
		mCollectGoodsRv.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext)
				.color(Color.TRANSPARENT)//设置item之间的颜色
				.thickness(10)//设置item之间的高度距离
				.firstLineVisible(false)//设置第一行是否可见
				.lastLineVisible(true)//设置最后一行是否可见
				.create());
		// recyclerview adapter
		mCollectGoodsAdapter = new CollectGoodsAdapter(mContext, null);
		// The adapter starts with null data; rows arrive later through setDatas in loadSuccess.
		mCollectGoodsRv.setAdapter(mCollectGoodsAdapter);

	}

	@Override
	protected void updateViews(boolean isRefresh) {

	}

	//接口成功回调
	public void loadSuccess(CollectGoodsBean collectListBean) {
		// An empty or null result also forces the parent activity out of edit mode. The loaded
		// lists are emptied in this case.
		if (collectListBean == null ||
				collectListBean.getProList() == null ||
				collectListBean.getProList().size() == 0) {
			// Nulling the guard list makes select-all, unselect and delete return early until data
			// arrives again.
			collectListBeanProList = null;
			if (mProList != null) {
				mProList.clear();
				mCollectGoodsAdapter.setDatas(mProList);
			}
			mCollectGoodsRv.setVisibility(View.GONE);
			mCollectGoodsFail.setVisibility(View.GONE);
			mCollectGoodsEmpty.setVisibility(View.VISIBLE);
			//刷新父界面编辑全选等按钮状态
			((CollectActivity) mContext).cancleCollectBottom();

			// The cast above needs the fragment to be hosted by CollectActivity; any other host
			// throws ClassCastException before this return.
			return;
		}
		mCollectGoodsRv.setVisibility(View.VISIBLE);
		mCollectGoodsEmpty.setVisibility(View.GONE);
		mCollectGoodsFail.setVisibility(View.GONE);
		//保存全选用的数据
		collectListBeanProList = collectListBean.getProList();
		// The previous list is emptied before the field is replaced by the new result.
		if (mProList != null) {
			mProList.clear();
		}
		mProList = collectListBean.getProList();
		mCollectGoodsAdapter.setDatas(mProList);
		Log.e("tag", "collectListBean.getProList()=" + collectListBean.getProList().size());
	}

	//控制商品选择框显示
	public void setCbVisible(boolean flag) {

		mCollectGoodsAdapter.setCbVisible(flag);
		mCollectGoodsAdapter.notifyDataSetChanged();
	}

	//检查 list数据选中状态  如果全部选中 返回true 否则返回false
	public boolean getLoopCbState() {
		int cbSelectNum = 0;
		CollectGoodsBean.ProListBean ProListBean;
		// Counts items with isCbSelected set and compares that count with the size. Example: 4
		// items with 4 selected returns true and 3 selected returns false. An empty list returns
		// true because 0 equals 0.
		for (int i = 0; i < mProList.size(); i++) {
			ProListBean = mProList.get(i);
			if (ProListBean.isCbSelected == true) {

				cbSelectNum++;
			}
		}
		if (cbSelectNum == mProList.size()) {
			return true;
		}

		return false;
	}

	public void setCbSelectAll() {


		// Before any non-empty load, or after an empty one, nothing is marked and a toast is shown
		// instead.
		if (collectListBeanProList == null || collectListBeanProList.size() == 0) {

			ToastUtils.show("暂无商品哦，亲");
			return;
		}

		for (int i = 0; i < mProList.size(); i++) {
			mProList.get(i).isCbSelected = true;
		}

		mCollectGoodsAdapter.notifyDataSetChanged();

	}

	public void setCbUnSelectAll() {
		// Unlike setCbSelectAll, this returns without a toast; the activity calls it on every exit
		// from goods edit mode.
		if (collectListBeanProList == null || collectListBeanProList.size() == 0) {
			return;
		}

		for (int i = 0; i < mProList.size(); i++) {
			mProList.get(i).isCbSelected = false;
		}

		mCollectGoodsAdapter.notifyDataSetChanged();
	}

	//删除成功回调
	public void DeleteCollectSuccess() {
		// Shows the toast, then asks the presenter for the list again, the same request that
		// onResume makes.
		ToastUtils.show("删除成功");
		//请求数据刷新
		mCollectGoodsPresenter.getCollectGoodsData();
	}

	public void deleteCollectGoods() {
		// Collects the ids of checked items in list order. Example: items A, B, C with only B
		// checked sends a one-element list holding B's id.
		List<String> productList = new ArrayList<>();
		if (collectListBeanProList == null || collectListBeanProList.size() == 0) {

			ToastUtils.show("暂无商品哦，亲");
			return;
		}

		for (int i = 0; i < mProList.size(); i++) {
			CollectGoodsBean.ProListBean proListBean = mProList.get(i);
			if (proListBean.isCbSelected) {
				//只添加选中的ID列表数据
				productList.add(proListBean.getId());

			}
		}
		// Nothing checked means no dialog and no request.
		if (productList.size() == 0) {
			ToastUtils.show("请选中要删除的商品");
			return;
		}

		// The first listener sends productList to the presenter. The second is empty, so that
		// choice leaves the selections and the edit mode as they were.
		DialogUtils.showConfirm(mContext, "取消商品收藏", "是否要删除选中的收藏商品？", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface diInterface, int which) {
				mCollectGoodsPresenter.deleteGoodsCollect(productList);
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface diInterface, int which) {

			}
		});

	}

	//编辑状态下
	public void setIntentState(int intertState) {
		// Only stores the code in the adapter; unlike setCbVisible, no refresh is triggered here.
		mCollectGoodsAdapter.setIntentState(intertState);
	}

	//执行请求数据操作
	@Override
	public void onResume() {
		super.onResume();
		// Requests the list every time the fragment resumes, not only on first display.
		mCollectGoodsPresenter.getCollectGoodsData();
	}

	//失败回调
	public void loadFail() {
		// The empty layout's visibility is not changed here.
		mCollectGoodsRv.setVisibility(View.GONE);
		mCollectGoodsFail.setVisibility(View.VISIBLE);
	}


}
