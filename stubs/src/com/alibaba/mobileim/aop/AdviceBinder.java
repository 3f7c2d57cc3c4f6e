// Stand-in of the Ali IM SDK (com.alibaba.mobileim): binds the app's UI customisations; the stand-in's plain
// screens take none, so binding changes nothing.
package com.alibaba.mobileim.aop;

public class AdviceBinder {
    public static void bindAdvice(PointCutEnum pointCut, Class<?> advice) {
    }
}
