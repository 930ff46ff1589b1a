// Stand-in for androidx.lifecycle.ViewModelLazy (lifecycle-viewmodel-ktx): on first use, takes the ViewModel from the owner's store or makes it there.
package androidx.lifecycle

import android.app.Application

class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: Class<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val applicationProducer: () -> Application,
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() = cached ?: run {
            val store = storeProducer()
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModelClass.canonicalName
            @Suppress("UNCHECKED_CAST")
            val viewModel = store.get(key) as VM? ?: create().also { store.put(key, it) }
            cached = viewModel
            viewModel
        }

    override fun isInitialized(): Boolean = cached != null

    /** An AndroidViewModel through its (Application) constructor, any other through its no-argument one. */
    private fun create(): VM =
        if (AndroidViewModel::class.java.isAssignableFrom(viewModelClass)) {
            viewModelClass.getConstructor(Application::class.java).newInstance(applicationProducer())
        } else {
            viewModelClass.getDeclaredConstructor().newInstance()
        }
}
