/*
 * Holds an entity as a Property built from key, value and kind, and adds a lifecycle, a confidence
 * string and a statement id. The public static strings name text values such as "statement",
 * "number" and "persistent"; the class itself never reads them.
 */
package com.daldario.cloud.integration.bot.models;

/**
 * A class describes an entity object.
 */

public class Entity extends Property {

    public static String STATEMENT = "statement";

    public static String TEXT = "text";
    public static String NUMBER = "number";
    public static String DATE = "date";
    public static String DURATION = "duration";
    public static String TOPIC = "topic";
    public static String PERSISTENT = "persistent";

    /**
     * The constructor does not set this, so it stays null until setStatementId is called.
     */
    private String statementId;

    private String lifecycle;
    private String confidence;

    /**
     * Key, value and kind go to the Property constructor; confidence is kept as a string and is
     * never parsed as a number.
     */
    public Entity(String lifecycle, String key, String value, String kind, String confidence){
        super(key, value, kind);
        this.lifecycle = lifecycle;
        this.confidence = confidence;
    }

    public String getConfidence() {
        return confidence;
    }

    public String getLifecycle() {
        return lifecycle;
    }

    public String getStatementId() {
        return statementId;
    }

    public void setConfidence(String confidence) {
        this.confidence = confidence;
    }

    public void setLifecycle(String lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }
}
