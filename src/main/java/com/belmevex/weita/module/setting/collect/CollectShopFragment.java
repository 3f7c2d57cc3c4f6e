/*
 * Shows the user's collected shops in a RecyclerView, with separate layouts for the empty and
 * failure cases. It also runs the edit-mode commands sent by the hosting CollectActivity: toggle
 * checkboxes, select or clear all, report whether all rows are selected, and delete the selected
 * shops after confirmation. CollectShopPresenter reloads the data on every onResume and again
 * after a successful delete, and calls back loadSuccess or loadError. Selection lives in each
 * bean's isCbSelected flag, which the row holders share, so notifyDataSetChanged after a change
 * redraws the checkboxes.
 */
package com.belmevex.weita.module.setting.collect;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.setting.CollectShopBean;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.utils.RecycleViewDivider;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectShopFragment extends BaseFragment {
    @BindView(R.id.collect_rv)
    RecyclerView mCollectRv;
    @BindView(R.id.collect_goods_empty)
    RelativeLayout mCollectGoodsEmpty;
    @BindView(R.id.collect_goods_fail)
    RelativeLayout mCollectGoodsFail;
    private CollectShopAdapter mCollectShopAdapter;
    private CollectShopPresenter mCollectShopPresenter;
    /**
     * The list handed to the adapter; the selection loops below iterate it.
     */
    private List<CollectShopBean.ProListBean> mProList;
    /**
     * The list from the latest server response; the empty checks use it, and after a non-empty
     * load it is the same list object as mProList.
     */
    private List<CollectShopBean.ProListBean> mCollectShopBeanProList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_a_collect_goodsfragment;
    }

    @Override
    protected void initInjector() {
        mCollectShopPresenter = new CollectShopPresenter(this);
    }

    @Override
    protected void initViews() {
        mCollectRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts without data; rows appear once loadSuccess calls setDatas.
        mCollectShopAdapter = new CollectShopAdapter(mContext, null);
        mCollectRv.setAdapter(mCollectShopAdapter);
        mCollectRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        //收藏数据在onResume()中刷新
    }


    //加载收藏店铺成功
    public void loadSuccess(CollectShopBean collectShopBean) {
        mCollectShopBeanProList = collectShopBean.getProList();
        // A null or empty list shows the empty layout, hides the list and failure layouts, and
        // asks the activity to hide its edit bottom bar.
        if (collectShopBean == null || collectShopBean.getProList() == null || collectShopBean.getProList().size() == 0) {
            mCollectRv.setVisibility(View.GONE);
            mCollectGoodsEmpty.setVisibility(View.VISIBLE);//暂无收藏
            mCollectGoodsFail.setVisibility(View.GONE);
            //隐藏管理和取消时显示的底部布局
            ((CollectActivity)mContext).cancleCollectBottom();
            return;
        }

        mCollectRv.setVisibility(View.VISIBLE);
        mCollectGoodsEmpty.setVisibility(View.GONE);
        mCollectGoodsFail.setVisibility(View.GONE);
        // The previous list object, which the adapter was showing, is emptied before the new one
        // takes its place.
        if (mProList != null) mProList.clear();
        mProList = collectShopBean.getProList();
        mCollectShopAdapter.setDatas(mProList);
    }

    //点击传递至CollectActivity的boolean值
    public void setCbVisible(boolean flag) {
        mCollectShopAdapter.setCbVisible(flag);
        // Every row is rebound so each holder applies the new checkbox visibility.
        mCollectShopAdapter.notifyDataSetChanged();
    }

    public void setCbSelectAll() {
        // With nothing loaded, a toast is shown and no row changes.
        if (mCollectShopBeanProList == null || mCollectShopBeanProList.size() == 0) {
            ToastUtils.show("暂无商品哦，亲");
            return;
        }
        // Each bean is flagged first and the adapter is refreshed once afterwards, instead of once
        // per row.
        for (int i = 0; i < mProList.size(); i++) {
            CollectShopBean.ProListBean proListBean = mProList.get(i);
            proListBean.isCbSelected = true;
        }
        mCollectShopAdapter.notifyDataSetChanged();
    }

    //取消全选
    public void setCbUnSelectAll() {
        // Unlike select-all, an empty list returns silently without a toast.
        if (mCollectShopBeanProList == null || mCollectShopBeanProList.size() == 0)
            return;
        for (int i = 0; i < mProList.size(); i++) {
            CollectShopBean.ProListBean proListBean = mProList.get(i);
            proListBean.isCbSelected = false;
        }
        mCollectShopAdapter.notifyDataSetChanged();
    }

    //获取CbBox的状态
    public boolean getLoopCbState() {
        // Counts the selected beans and returns true only when every one is selected: 3 of 3 gives
        // true, 2 of 3 gives false, and an empty list gives 0 == 0, i.e. true.
        int cbSateNum = 0;
        for (int i = 0; i < mProList.size(); i++) {
            CollectShopBean.ProListBean proListBean = mProList.get(i);
            if (proListBean.isCbSelected) cbSateNum++;
        }
        return cbSateNum == mProList.size();
    }

    /**
     * 删除店铺成功
     */
    public void DeleteCollectSuccess() {
        ToastUtils.show("删除成功");
        // Reloads the list from the server so the deleted shops disappear.
        mCollectShopPresenter.getCollectShopData();

    }

    public void deleteCollectShop() {
        if (mCollectShopBeanProList == null || mCollectShopBeanProList.size() == 0) {
            ToastUtils.show("暂无商品哦，亲");
            return;
        }
        // Collects the supplier id of each selected bean, e.g. rows one and three selected give a
        // list of two ids.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mProList.size(); i++) {
            CollectShopBean.ProListBean proListBean = mProList.get(i);
            if (proListBean.isCbSelected)
                list.add(proListBean.getSupplierId());
        }
        // With nothing selected, a toast is shown and no dialog opens.
        if (list.size() == 0) {
            ToastUtils.show("请选中要删除的商品");
            return;
        }
        //删除Dialog
        DialogUtils.showConfirm(mContext, "取消店铺收藏", "是否要删除选中的店铺？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCollectShopPresenter.deleteShopCollect(list);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }
    public void loadError() {
        // The empty layout's visibility is left unchanged here.
        mCollectRv.setVisibility(View.GONE);
        mCollectGoodsFail.setVisibility(View.VISIBLE);
    }

    public void setIntentState(int flag) {
        // The value is only stored in the adapter; the holders read it on a tap, where 1 stops
        // navigation.
        mCollectShopAdapter.setIntentState(flag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made on other screens when the user returns.
        mCollectShopPresenter.getCollectShopData();
    }


}
