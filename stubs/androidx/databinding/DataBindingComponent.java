// Stand-in for androidx.databinding.DataBindingComponent (generated per app in the real set-up): no binding adapters need instances here.
package androidx.databinding;

public interface DataBindingComponent {}
