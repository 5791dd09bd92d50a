// Stand-in for AndroidX Lifecycle CreationExtras: the extras handed to a view model factory (none are read).
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
    object Empty : CreationExtras()
}

class MutableCreationExtras : CreationExtras()
