/*
 * Lets a chat handler drive the host UI: fragments, dialogs, notifications, named components and a
 * waiting state. Only canDelegate and componentExist must be implemented; the other members do
 * nothing by default, and showFragment and showDialog report false.
 */
package com.daldario.cloud.ui.structure.handlers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.daldario.cloud.core.utils.Notification

interface ChatDelegate : ViewModelSupplier {
    val canDelegate:Boolean
    fun showFragment(fragment: Fragment, addToBackStack: Boolean=true, transitionAnimations: Array<Int>? = null) : Boolean { return false }
    fun removeFragment(fragment: Fragment) {}
    fun showDialog(fragment: DialogFragment) : Boolean { return false }
    fun notify(notification: Notification) {}
    fun updateCmp(cmpType: String,cmpData:Any? = null) {}
    fun removeCmp(cmpType: String,onlyHide:Boolean = true) {}
    fun componentExist(cmpType: String) : Boolean
    fun setWaiting(waiting:Boolean) {}
}
