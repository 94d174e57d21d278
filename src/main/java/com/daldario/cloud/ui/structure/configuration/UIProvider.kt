/*
 * Base for providers that create an adapter through a replaceable factory and then style it.
 * baseConfig holds the provider's own look, and configure runs it before any assigned
 * configuration. The results of both functions are ignored, so they must change the adapter in
 * place.
 */
package com.daldario.cloud.ui.structure.configuration

abstract class UIProvider<Factory, Adapter, DataElement> {

    open var customize: ((adapter: Adapter, data: DataElement?) -> Adapter)? = null

    abstract var overrideFactory: Factory

    protected var baseConfig: (adapter: Adapter) -> Adapter = { adapter -> adapter }

    /**
     * Captured at construction, before subclass init blocks reassign baseConfig, so until
     * configure is set it holds the identity default.
     */
    private var configureFn: (adapter: Adapter) -> Adapter = baseConfig

    // Always applies the base configuration, then the assigned one when it differs from the base
    open var configure: (adapter: Adapter) -> Adapter
        get() = { adapter ->
            baseConfig(adapter)
            if(baseConfig != configureFn) configureFn(adapter)
            adapter
        }
        set(value) {
            configureFn = value
        }

    internal open fun revertChanges(adapter: Adapter) {
        if (customize != null) configure(adapter)
    }
}
