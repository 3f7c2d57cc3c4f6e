/*
 * Carries one shipment's tracking result: a status text, the carrier name, the waybill code and a
 * list of TracesBean entries, each pairing a time with a location or event text. All values are
 * strings kept as set, with no parsing of times or status here.
 */
package com.belmevex.weita.model.bean.order;

import java.util.List;

/**
 * 物流详情：状态、快递公司、运单号及物流轨迹
 */
public class ExpressDetailsBean {

    private String status;
    private String expressName;
    private String logisticCode;
    /**
     * Entries keep whatever order they were set in, and nothing here sorts them by acceptTime; the
     * list is null rather than empty until set.
     */
    private List<TracesBean> traces;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    /**
     * 物流轨迹中的一条：时间与描述
     */
    public static class TracesBean {

        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }
    }
}
