package com.selvonia.stores;

import com.selvonia.entity.MyOrder;
import com.milk.flux.stores.BaseRecyclerListStore;

import java.util.Map;

/**
 * The user's orders. A "calcelOrder" result comes as an event whose code is the reply's ret (1
 * when the request failed) and whose message tells the user.
 */
public class MyOrderListStore extends BaseRecyclerListStore<MyOrder> {

    @Override
    public void onAction(String type, Map<String, Object> data) {
        if (!"calcelOrder".equals(type)) {
            super.onAction(type, data);
        } else if (data.containsKey("code")) {
            int code = (Integer) data.get("code");
            emitStoreChange(new StoreChangeEvent(false, code, code == 200 ? "订单已取消." : "取消订单失败."));
        } else {
            emitStoreChange(new StoreChangeEvent(true, 1, "取消订单失败."));
        }
    }
}
