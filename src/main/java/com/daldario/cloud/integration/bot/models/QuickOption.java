/*
 * Models one quick reply option. It either carries plain text, type, kind and optional internal
 * data, or wraps a channel whose details can be derived later from the postback string. getData
 * routes a key to the postback kind or the feedback state. getText falls back to the channel text
 * when its own text is empty, and isEnabled looks the channel's type up in a map the caller
 * supplies. Derived values are cached in internalData and nrChannel, so a later setPostback does
 * not refresh them.
 */
package com.daldario.cloud.integration.bot.models;

import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * A class describing a quick reply option.
 *
 */

public class QuickOption extends ChannelsBase {

    /**
     * These annotations are source-only constant holders that mark which string values a parameter
     * or argument is meant to take.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionKind {
        /**
         * KindQuickOption and KindPersistent share the value "other", so comparing kind strings
         * cannot tell them apart.
         */
        String KindQuickOption = "other";
        String KindFeedback = "feedback";
        String KindInlineChoice = "inlineChoice";
        String KindPersistent = "other";
        String KindChannel = "channel";
        String None = "none";

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionType {
        String TypeUrl = "url";
        String TypePostback = "postback";
        String TypeFeedback = "feedback_state";
        String TypeWelcome = "welcome";
        String TypePhoneNumber = "clickToCall";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DataKey {
        String State = "state";
        String PostbackKind = "postback";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StateKind {
        String StateFeedback = "feedback";
    }

    /**
     * Starts as an empty string, not null, so an option built from a channel alone falls back to
     * the channel's text in getText.
     */
    private String text = "";
    private String url;
    private String postback;
    private String type;
    private String kind;
    /**
     * Postback options cache their postback kind here, and feedback options hold their state here;
     * getData reads it either way.
     */
    private String internalData;
    private String payload;
    private String phoneNumber;
    private String quickReplyType;
    private NRChannel nrChannel;

    public QuickOption() {

    }

    /**
     * The kind is forced to channel, so getNRchannel returns the given channel without parsing the
     * postback.
     */
    public QuickOption(NRChannel channel, @OptionType String type) {
        this.nrChannel = channel;
        this.kind = OptionKind.KindChannel;
        this.type = type;
    }

    public QuickOption(String text, String type, String kind) {
        this(text, type, kind, null);
    }

    public QuickOption(String text, String type, String kind, String internalData) {
        this.text = text;
        this.type = type;
        this.kind = kind;
        this.internalData = internalData;
    }

    /**
     * The kind is computed from the postback only when internalData is still null, and the result
     * is stored. A value passed to the constructor therefore takes priority. Without a postback,
     * the result is null.
     */
    private String getPostbackKind() {
        if (postback == null) {
            return null;
        }
        if (internalData == null) {
            internalData = PostbackKt.postbackKind(postback);
        }
        return internalData;
    }

    /**
     * Only an option whose type equals "feedback_state" exposes internalData as its state; every
     * other type gives null.
     */
    private String getState() {
        if (!type.equals(OptionType.TypeFeedback)) {
            return null;
        }
        return internalData;
    }

    public String getArticleId(){
        return PostbackKt.getArticleId(postback);
    }

    /**
     * Keys other than the two DataKey values return null.
     */
    public String getData(@DataKey String key) {
        switch (key) {
            case DataKey.PostbackKind:
                return getPostbackKind();
            case DataKey.State:
                return getState();
            default:
                return null;
        }
    }
    public String getKind() {
        return kind;
    }

    /**
     * Only channel-kind options deserialize their postback, and the result is cached. Any
     * exception is logged and yields null, and nrChannel stays null, so the next call tries again.
     */
    public NRChannel getNRchannel() {
        if (this.getKind() != null && this.getKind().equals(OptionKind.KindChannel)) {
            try {
                if (nrChannel == null) {
                    nrChannel = Channels.deserialize(getPostback());
                }
                return nrChannel;
            }catch (Exception e){
                Log.d("channelCastExeption", e.getMessage());
                return null;
            }
        }
        return null;
    }

    public String getPayload() {return payload;}

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostback() {
        return postback;
    }

    public String getQuickReplyType() {
        return quickReplyType;
    }

    /**
     * For example, an option made with the channel constructor has text "", so this returns the
     * channel's text. Non-empty text is returned as is.
     */
    @Override
    public String getText() {
        if (TextUtils.isEmpty(text)) {
            NRChannel channel = getNRchannel();
            if (channel != null) {
                return channel.getText();
            }
        }
        return text;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean isEnabled(Map<Integer, Boolean> channels) {
        // Options without a kind, and channel options whose postback cannot be deserialized,
        // count as enabled. Channel type 0 and types not in the map count as enabled.
        NRChannel channel = this.getNRchannel();
        // For example, channel type 3 with the map {3=false} gives false. Type 0, or type 7 when
        // the map has no key 7, gives true.
        if (OptionKind.KindChannel.equals(this.getKind()) && channel != null) {
            int channelType = channel.getChannelType();
            if (channelType != 0 && channels.containsKey(channelType))
                return channels.get(channelType);
        }
        return true;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setPayload(String payload) {this.payload = payload;}

    public void setPostback(String postback) {
        this.postback = postback;
    }

    public void setQuickReplyType(String replyType) {
        quickReplyType = replyType;
    }

    public void setText(String text) {
        this.text = text;
    }
}
