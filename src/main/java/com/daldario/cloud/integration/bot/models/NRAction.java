package com.daldario.cloud.integration.bot.models;

import java.util.Map;

/**
 * An object describes an API action.
 */
public class NRAction {

    /**
     * Returns the action ID.
     */
    public String getActionId() {
        return actionId;
    }

    /**
     * Returns the action's response text.
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the UserInfo metadata that is relevant for the specific action.
     */
    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    /**
     * Sets the action's response text.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Sets the userInfo map containing metadata that is relevant for the response.
     */
    public void setUserInfo(Map<String, String> userInfo) {
        this.userInfo = userInfo;
    }

    private String text;
    private Map<String, String> userInfo;
    /**
     * Fixed at construction, since there is no setter; text and userInfo stay null until set.
     */
    private String actionId;

    /**
     * Creates an action with only its ID, leaving text and userInfo unset.
     */
    public NRAction(String actionId) {
        this.actionId = actionId;
    }


}
