// Stand-in for androidx.fragment.app.viewModels (fragment-ktx): a ViewModel kept in the fragment's ViewModelStore.
package androidx.fragment.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

inline fun <reified VM : ViewModel> Fragment.viewModels(): Lazy<VM> =
    ViewModelLazy(VM::class.java, { viewModelStore }, { requireActivity().application })
