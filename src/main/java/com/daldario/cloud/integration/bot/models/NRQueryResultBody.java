/*
 * Splits a response body into visible text and an embedded extra-data block.
 */
package com.daldario.cloud.integration.bot.models;

public class NRQueryResultBody {

    private final String startTag = "<nanorepextradata>";
    private final String endTag = "</nanorepextradata>";
    private String body;

    public String getExtraData() {
        return extraData;
    }

    private String extraData;

    public NRQueryResultBody(String body) {
        // Only the first start and end tags are used. For example,
        // "a<nanorepextradata>x</nanorepextradata>b" gives extraData "x" and body "ab". If either
        // tag is missing, the body stays unchanged and extraData stays null.
        int start = body.indexOf(startTag);
        int end = body.indexOf(endTag);
        if (start != -1 && end != -1) {
            this.extraData = body.substring(start + startTag.length(), end);
            body = body.substring(0, start) + body.substring(end + endTag.length());
        }
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
