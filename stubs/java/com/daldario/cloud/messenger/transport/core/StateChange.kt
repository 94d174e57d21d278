// Stands in for the messenger transport library's StateChange (not served): one move of a
// MessagingClient's state.
package com.daldario.cloud.messenger.transport.core

class StateChange(val oldState: MessagingClient.State, val newState: MessagingClient.State)
