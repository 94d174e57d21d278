/*
 * Marks the queue component as a `FloatingTextCmpAdapter` of Unit.
 */
package com.daldario.cloud.ui.views

interface QueueCmpAdapter : FloatingTextCmpAdapter<Unit>
