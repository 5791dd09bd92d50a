package com.oblavel.commons.billing;

import app.version.UnitType;

import callbacks.ActionCallback;
import callbacks.Function1;

/**
 * Reports through the callback whether the shared purchase store exists and is active.
 */
public final class StateCheckTask implements ActionCallback {

    public final int mode;

    public final Function1 callback;

    public StateCheckTask(int mode,Function1 function1) {
        this.mode = mode;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        Object invokeResult = null;
        // Every mode value, not just 0, takes this single branch.
        switch (this.mode) {
           case 0:
           default:
               boolean z2 = false;
               // Read once into a local so that the null check and isActive() apply to the same
               // instance.
               PurchaseStore purchaseStore = PurchaseManager.store;
               if (purchaseStore != null && purchaseStore.isActive()) {
                     z2 = true;
               }
               // The callback always receives a non-null Boolean.
               this.callback.invoke(Boolean.valueOf(z2));
               invokeResult = UnitType.INSTANCE;
       }
      return invokeResult;
    }
}
