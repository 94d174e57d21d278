// Stands in for the messenger transport library's Configuration, which no registry serves: what a
// client needs to reach a deployment. The stand-in transport speaks plain HTTP to http://<domain>/.
package com.daldario.cloud.messenger.transport.core

class Configuration(
    val deploymentId: String,
    /** host[:port] of the messenger server */
    val domain: String,
    val logging: Boolean,
    /** how long a client keeps trying to get its connection back, in seconds */
    val reconnectionTimeoutInSeconds: Long
)
