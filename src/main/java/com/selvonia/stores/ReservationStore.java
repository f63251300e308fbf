/*
 * Handles two actions and keeps the last successful value of each; a failed action leaves the
 * earlier value in place. Any other action type is ignored and emits no event.
 */
package com.selvonia.stores;

import com.selvonia.actions.ReservationActionCreator;
import com.selvonia.entity.PayOrder;
import com.selvonia.entity.ServiceInfo;
import com.milk.flux.stores.Store;

import java.util.Map;

/**
 * The booking screen's service info (event code 1) and accepted order (event code 2); a refused
 * order comes as an error event with code 3.
 */
public class ReservationStore extends Store {
    private ServiceInfo serviceInfo;
    private PayOrder orderInfo;

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public PayOrder getOrderInfo() {
        return orderInfo;
    }

    @Override
    public void onAction(String type, Map<String, Object> data) {
        // Error means the key is present, whatever its value; on success message is null.
        boolean error = data.containsKey("error");
        String message = (String) data.get("error");
        if (ReservationActionCreator.Actions.ACTION_LOAD_SERVICE_INFO.equals(type)) {
            if (!error) {
                serviceInfo = (ServiceInfo) data.get("data");
            }
            // The code is 1 whether the load succeeded or failed, so listeners must read the error
            // flag.
            emitStoreChange(new StoreChangeEvent(error, 1, message));
        } else if (ReservationActionCreator.Actions.ACTION_SUBMIT_ORDER.equals(type)) {
            if (!error) {
                orderInfo = (PayOrder) data.get("data");
            }
            // A refused order gives (true, 3, msg) and an accepted one gives (false, 2, null).
            emitStoreChange(new StoreChangeEvent(error, error ? 3 : 2, message));
        }
    }
}
