package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.integration.core.configuration.Enableable

/**
 * Datestamp UI configuration class
 */
class DatestampConfig(
    override var enabled: Boolean? = null,
    var datestampFormatFactory: DatestampFormatFactory = DatestampFormatFactory.Default()
) : Enableable
