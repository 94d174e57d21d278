package com.daldario.cloud.core.model

/**
 * Where message comes from.
 *
 * @property NanoBotScope Message is coming from a nano-bot.
 * @property BoldScope Message is a bold system statement.
 * @property AsyncScope Message is sent asynchronously.
 * @property UnknownScope Message is from a different or unknown source, without specified [StatementScope].
 */
enum class StatementScope {
 NanoBotScope,
 BoldScope,
 AsyncScope,
 UnknownScope;
 companion object {
  /**
   * Exact, case-sensitive match. "UnknownScope" is not listed, so it returns fallbackScope like
   * any unknown name.
   */
  fun find(name: String, fallbackScope: StatementScope): StatementScope {
   return when (name) {
    NanoBotScope.name -> NanoBotScope
    BoldScope.name -> BoldScope
    AsyncScope.name -> AsyncScope
    else -> fallbackScope
   }
  }
 }
}
