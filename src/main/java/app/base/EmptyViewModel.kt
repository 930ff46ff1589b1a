/*
 * A ViewModel with no state or behavior of its own.
 */
package app.base

import androidx.lifecycle.ViewModel

class EmptyViewModel : ViewModel()
