/*
 * The three strings are set once in the constructor; with no getters, only subclasses and classes
 * in this package can read them.
 */
package com.daldario.cloud.integration.bot.models;

/**
 * A named value of a given kind, as the bot reports it.
 */
public class Property {
    protected final String key;
    protected final String value;
    protected final String kind;

    public Property(String key, String value, String kind) {
        this.key = key;
        this.value = value;
        this.kind = kind;
    }
}
