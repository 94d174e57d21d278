package com.daldario.cloud.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view comes from a view binding: [getViewBinding] inflates it in onCreateView,
 * and [getBinding] gives it while the view exists.
 */
abstract class BoundFragment : Fragment() {

    private var viewBinding: ViewBinding? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    /** The binding of the current view; null before onCreateView and after onDestroyView. */
    fun getBinding(): ViewBinding? = viewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getViewBinding(inflater, container).also { viewBinding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
