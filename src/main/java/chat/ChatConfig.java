/*
 * Keeps one lazily created instance of plain fields with getters and setters. The flag starts
 * false and the strings start empty, so any reader that runs before the setters sees these
 * defaults.
 */
package chat;

/**
 * The chat's and the hosted card page's settings, filled from remote config at the start
 * (IntroActivity); the chat stays off until remote config turns it on.
 */
public class ChatConfig {

    /**
     * getInstance is synchronized, so two threads calling it first can't each create an instance.
     */
    private static ChatConfig instance;

    private boolean chatSystemEnabled = false;
    /**
     * No setter checks its input, so a null passed in comes back as null from the getter instead
     * of the empty default.
     */
    private String chatSystemDomain = "";
    private String chatSystemDeploymentId = "";
    private String exactKey = "";
    private String exactPageIdEn = "";
    private String exactPageIdFr = "";

    public static synchronized ChatConfig getInstance() {
        if (instance == null) {
            instance = new ChatConfig();
        }
        return instance;
    }

    public boolean isChatSystemEnabled() {
        return chatSystemEnabled;
    }

    public void setChatSystemEnabled(boolean enabled) {
        chatSystemEnabled = enabled;
    }

    public String getChatSystemDomain() {
        return chatSystemDomain;
    }

    public void setChatSystemDomain(String domain) {
        chatSystemDomain = domain;
    }

    public String getChatSystemDeploymentId() {
        return chatSystemDeploymentId;
    }

    public void setChatSystemDeploymentId(String deploymentId) {
        chatSystemDeploymentId = deploymentId;
    }

    public String getExactKey() {
        return exactKey;
    }

    public void setExactKey(String key) {
        exactKey = key;
    }

    public String getExactPageIdEn() {
        return exactPageIdEn;
    }

    public void setExactPageIdEn(String pageId) {
        exactPageIdEn = pageId;
    }

    public String getExactPageIdFr() {
        return exactPageIdFr;
    }

    public void setExactPageIdFr(String pageId) {
        exactPageIdFr = pageId;
    }
}
