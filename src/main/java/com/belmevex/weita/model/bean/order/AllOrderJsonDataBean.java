/*
 * Mirrors ClassifyPropVidBean's two-field shape on the order side; both fields stay null until
 * set, and nothing here checks that a name comes with a value.
 */
package com.belmevex.weita.model.bean.order;

/**
 * 订单商品的规格属性（productProps 的 JSON 数组中的一项）
 */
public class AllOrderJsonDataBean {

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
