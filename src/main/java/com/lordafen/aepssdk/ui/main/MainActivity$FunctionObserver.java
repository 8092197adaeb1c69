package com.lordafen.aepssdk.ui.main;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a LiveData observer.
public final class MainActivity$FunctionObserver implements Observer, FunctionAdapter {
   public final Function1 function;
   public MainActivity$FunctionObserver(Function1 function) {
      super();
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }
   /**
    * Two wrappers around an equal function compare as equal. hashCode below uses the same
    * delegate, keeping equals and hashCode consistent for observer lookups.
    */
   @Override
   public final boolean equals(Object other) {
      return other instanceof Observer && other instanceof FunctionAdapter?
              Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()):
              false;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
   @Override
   public final void onChanged(Object value) {
      // The value is passed through unchanged, including null.
      this.function.invoke(value);
   }

}
