package com.daldario.cloud.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * [SingleLiveData], when used with a custom observer, will release the payload after it's been observed
 */
class SingleLiveData<T> : MutableLiveData<T>() {
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            it?.let {
                observer.onChanged(it)
                // Posts null after delivery so a re-subscribing observer does not get the same
                // payload twice; null itself is never forwarded.
                postValue(null)
            }
        }
    }
}
