/*
 * Exception that carries an NRError, so an error object can pass through throw and catch.
 */
package com.daldario.cloud.core.utils

class ErrorException(val error: NRError) : Exception()
