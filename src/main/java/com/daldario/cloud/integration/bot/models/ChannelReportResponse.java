package com.daldario.cloud.integration.bot.models;

/**
 * Json Object holding a channel report's action and status.
 */
public class ChannelReportResponse {
    /**
     * Holds the action code and status text of a channel report, filled in through the setters.
     */
    private int action;
    private String status;

    public int getAction() {
        return action;
    }

    public String getStatus() {
        return status;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
