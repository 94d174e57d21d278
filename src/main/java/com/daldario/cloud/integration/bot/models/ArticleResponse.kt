/*
 * Article payload that inherits the rechanneling list from ChannelsList; its id setter ignores
 * null assignments.
 */
package com.daldario.cloud.integration.bot.models

class ArticleResponse : ChannelsList() {

    var title: String? = null
    var text: String? = null
    private set
    var id: String? = null
        set(value) {
            if (value != null) {  // null values keep the current id
                field = value
            }
        }
}
