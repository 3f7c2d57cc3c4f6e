/*
 * Public fields with no accessors; the list holds SkuEntitiesBean objects from ProductDetailBean.
 */
package com.belmevex.weita.model.bean.product;

import java.util.List;

/**
 * 底部弹窗里的一个颜色分组：颜色名和该颜色下的规格
 */
public class BottomSkuListBean {
    public String color;
    public List<ProductDetailBean.SkuEntitiesBean> skuEntitiesBeanList;
}
