/*
 * Stand-in for the com.milk base library's quick adapter (no registry serves that library).
 */
package com.milk.base.baseadapter;

import android.content.Context;

import java.util.List;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T> {

    public QuickAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
    }
}
