/*
 * Subclasses supply the text and decide from the rules map whether they apply, including for a
 * channel absent from it.
 */
package com.daldario.cloud.integration.bot.models;

import java.util.Map;

/**
 * What quick options and channels share: a text to show and whether the channel rules allow them.
 */
public abstract class ChannelsBase {
    public abstract String getText();

    /**
     * @param channelRules maps a channel type ({@link Channels}) to whether it is allowed
     */
    public abstract boolean isEnabled(Map<Integer, Boolean> channelRules);
}
