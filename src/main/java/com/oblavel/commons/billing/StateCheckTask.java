/*
 * Reports to a callback whether PurchaseManager.purchaseStore exists and is active, then returns
 * Unit.INSTANCE. The mode field is read in the switch, but case 0 and every other value take the
 * same path.
 */
package com.oblavel.commons.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateCheckTask implements Function0<Unit> {

    public final int mode;

    public final Function1<Boolean, Unit> callback;

    public StateCheckTask(int mode, Function1<Boolean, Unit> function1) {
        this.mode = mode;
        this.callback = function1;
    }

    @Override
    public final Unit invoke() {
        Unit invokeResult = null;
        switch (this.mode) {
           case 0:
           default:
               boolean z2 = false;
               PurchaseStore purchaseStore = PurchaseManager.purchaseStore;
               // Checking for null first means the callback gets false when no store has been set,
               // instead of a NullPointerException.
               if (purchaseStore != null && purchaseStore.isActive()) {
                     z2 = true;
               }
               this.callback.invoke(Boolean.valueOf(z2));
               invokeResult = Unit.INSTANCE;
       }
      return invokeResult;
    }
}
