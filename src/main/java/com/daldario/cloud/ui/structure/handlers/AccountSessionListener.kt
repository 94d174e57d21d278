package com.daldario.cloud.ui.structure.handlers

/**
 * Marks an [AccountInfoProvider] that also wants the chat's account session callbacks; handlers
 * reach it through an AccountListenerEvent.
 */
interface AccountSessionListener
