/*
 * Wraps a loaded chat fragment or an error, exposing the fragment by reading the base class's
 * data.
 */
package com.daldario.cloud.ui.structure.controller

import androidx.fragment.app.Fragment
import com.daldario.cloud.core.utils.DataStructure
import com.daldario.cloud.core.utils.NRError

class ChatLoadResponse(fragment: Fragment?, error: NRError? = null) : DataStructure<Fragment>(fragment, error) {

    val fragment: Fragment?
        get() = data
}
