// Stands in for the messenger transport library's deployment configuration types (not served):
// DeploymentConfig and its parts, as GET /deployments/<id>/config returns them (JSON, these names).
package com.daldario.cloud.messenger.transport.shyrka.receive

class DeploymentConfig(
    val id: String,
    val version: String,
    val languages: List<String>,
    val defaultLanguage: String,
    val apiEndpoint: String,
    val messenger: Messenger,
    val journeyEvents: JourneyEvents,
    val status: Status,
    val auth: Auth
) {
    enum class Status { Active, Inactive }
}

class Messenger(
    val enabled: Boolean,
    val apps: Apps,
    val styles: Styles,
    val launcherButton: LauncherButton,
    val fileUpload: FileUpload
)

class Apps(val conversations: Conversations)

class Conversations(
    val messagingEndpoint: String,
    val showAgentTypingIndicator: Boolean,
    val showUserTypingIndicator: Boolean,
    val autoStart: AutoStart
) {
    class AutoStart(val enabled: Boolean)
}

class Styles(val primaryColor: String)

class LauncherButton(val visibility: String)

class FileUpload(val enableAttachments: Boolean?, val allowedMediaTypes: List<String>)

class JourneyEvents(val enabled: Boolean)

class Auth(val enabled: Boolean)
