/*
 * Has the propName/propValue shape that SkuEntitiesBean's comment gives for each item in propVids,
 * matching AllOrderJsonDataBean on the order side; both fields stay null until set.
 */
package com.belmevex.weita.model.bean.product;

/**
 * 商品属性：属性名（如 颜色、尺码）和属性值
 */
public class ClassifyPropVidBean {
    private String propName;
    private String propValue;

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropValue() {
        return propValue;
    }

    public void setPropValue(String propValue) {
        this.propValue = propValue;
    }
}
