package com.daldario.cloud.integration.bot.models;

/**
 * A model describing a vocabulary token in a server response object.
 */

public class NRToken {
    private String token;
    /**
     * Has no setter, so it is only filled from outside, such as by deserialization.
     */
    private String[] entities;

    public String[] getEntities() {
        return entities;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
