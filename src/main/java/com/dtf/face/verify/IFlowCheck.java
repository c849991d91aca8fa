package com.dtf.face.verify;

import android.content.Context;

import java.util.Map;

/** The host decides whether the flow may go from one page to the next. */
public interface IFlowCheck {
    boolean gotoNextFlow(Context context, String currentPage, String nextPage, Map<String, Object> map);
}
