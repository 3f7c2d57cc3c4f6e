/*
 * Shows a product's parameter list and keeps a shared static flag saying whether the fragment's
 * scroll view is at its top. setDatas groups the incoming property beans by property name. It
 * joins each group's values with commas and gives the adapter one merged bean per name. The scroll
 * listener is attached in onCreateView right after the base class builds the view, so it relies on
 * twoScrollview already being set by then.
 */
package com.belmevex.weita.module.productdetail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.product.ClassifyPropVidBean;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.productdetail.adapter.ProductPramLvAdapter;
import com.belmevex.weita.module.productdetail.library.CustomListView;
import com.belmevex.weita.module.productdetail.library.MyScrollView;
import com.belmevex.weita.module.productdetail.library.PublicStaticClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParmFragment extends BaseFragment {
    @BindView(R.id.lv_product_parm)
    CustomListView lvProductParm;
    @BindView(R.id.twoScrollview)
    MyScrollView twoScrollview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must come after super.onCreateView, because the listener is set on twoScrollview and
        // that field would still be null before the base class has built and bound the view.
        initEvent();
        return rootView;
    }

    private void initEvent() {

        twoScrollview.setScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScrollToBottom() {
            }

            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScroll(int scrollY) {
                // Only an offset of exactly 0 counts as the top. Any other offset, even 1 pixel,
                // clears IsTop, so the flag always follows this scroll view's latest position.
                if (scrollY == 0) {
                    PublicStaticClass.IsTop = true;
                } else {
                    PublicStaticClass.IsTop = false;
                }

            }

            @Override
            public void notBottom() {
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_product_parm;
    }


    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    /**
     * Null or empty input returns without touching the list, so any adapter set earlier stays in
     * place. For example, (Color, red), (Color, blue), (Size, L) become two rows: Color with
     * red,blue and Size with L.
     */
    public void setDatas(ArrayList<ClassifyPropVidBean> classifyPropVidBeanList) {

        if (classifyPropVidBeanList != null && classifyPropVidBeanList.size() > 0) {
            //说明属性里面有相同的属性名称，使用Map集合处理重复属性值，相同属性名称拼接属性值
            Map<String, List<ClassifyPropVidBean>> keyValueMaps = new HashMap<>();
            for (ClassifyPropVidBean classifyPropVidBean : classifyPropVidBeanList) {
                // Entries are grouped by getPropName. A null name is a valid HashMap key, so all
                // null-named entries would end up in one group.
                List<ClassifyPropVidBean> classifyPropVidBeans = keyValueMaps.get(classifyPropVidBean.getPropName());
                if (classifyPropVidBeans == null) {
                    classifyPropVidBeans = new ArrayList<>();
                    classifyPropVidBeans.add(classifyPropVidBean);
                    keyValueMaps.put(classifyPropVidBean.getPropName(), classifyPropVidBeans);
                } else {
                    classifyPropVidBeans.add(classifyPropVidBean);
                }
            }
            ArrayList<ClassifyPropVidBean> listData = new ArrayList<>();
            // HashMap iteration order is not specified, so rows need not follow the order of the
            // input list. Within one name, values keep their input order.
            for (Map.Entry<String, List<ClassifyPropVidBean>> entry : keyValueMaps.entrySet()) {
                //对多个属性名称相同的属性值做处理，前台显示就显示一个，各个属性值用，隔开
                ClassifyPropVidBean classifyPropVidBean = new ClassifyPropVidBean();

                classifyPropVidBean.setPropName(entry.getKey());
                StringBuilder stringBuilder = new StringBuilder();
                for (ClassifyPropVidBean classifyPropVidBean1 : entry.getValue()) {

                    // Each value is followed by a comma. A null value appends the text null,
                    // because string concatenation turns null into that word.
                    stringBuilder.append(classifyPropVidBean1.getPropValue() + ",");


                }
                String pramsString = stringBuilder.toString();
                // Removes the single trailing comma. For red and blue the builder holds red,blue,
                // and the result is red,blue.
                if (pramsString.endsWith(",")) {
                    pramsString = pramsString.substring(0, pramsString.length() - 1);
                }

                classifyPropVidBean.setPropValue(pramsString);

                listData.add(classifyPropVidBean);

            }

            ProductPramLvAdapter adapter = new ProductPramLvAdapter(mContext, listData);
            // If the list view is not bound yet, or has been unbound, the merged rows are built
            // but never shown.
            if (lvProductParm != null) {
                lvProductParm.setAdapter(adapter);
            }


        }
    }
}
