// Stand-in for androidx.activity.viewModels (activity-ktx): a ViewModel kept in the activity's ViewModelStore.
package androidx.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

inline fun <reified VM : ViewModel> AppCompatActivity.viewModels(): Lazy<VM> =
    ViewModelLazy(VM::class.java, { viewModelStore }, { application })
