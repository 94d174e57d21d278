/*
 * Groups chat feature keys as String constants on an annotation that is kept only in source, so it
 * adds nothing at run time and the constants are plain compile-time fields. Several values differ
 * from their constant names in spelling or case, and a key is matched by its value, not by the
 * name.
 */
package com.daldario.cloud.integration.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation is dropped after compilation, so reflection never sees it.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatFeatures {
    String AgentTypingIndicator = "AgentTypingIndicator";
    String Authentication = "Authentication";
    String Autocomplete = "Autocomplete";
    String ChatFastScroll = "ChatFastScroll";
    /**
     * The value here is "FetchChatLogRequest", not the constant's name.
     */
    String ChatLogRequest = "FetchChatLogRequest";
    String Chatbar = "chatbar";
    String ConversationAutostart = "ConversationAutostart";
    String DatestampDisplay = "DatestampDisplay";
    String EndLiveChatSupport = "endLiveChatSupport";
    String FastScrollDelta = "FastScrollDelta";
    String FileUpload = "file_upload_ftr";
    String FloatingDatestamp = "FloatingDatestamp";
    String HistoryPreLoad = "HistoryPreLoad";
    String InstantFeedback = "InstantFeedback";
    String InstantFeedbackDisplayType = "InstantFeedbackDisplayType";
    /**
     * The value here is "askAgent", which shares no spelling with the name LiveAgent.
     */
    String LiveAgent = "askAgent";
    String ReadmoreThreshold = "ReadmoreThreshold";
    String TimedFeedback = "TimedFeedback";
    String TimedFeedbackTimeout = "TimedFeedbackTimeout";
    String TimestampDisplay = "TimestampDisplay";
    String TypingIndication = "typingIndication";
    String UploadFile = "UploadFile";
    String UploadImage = "UploadImage";
    String UserChatLogRequest = "UserChatLogRequest";
    String UserTypingIndicator = "UserTypingIndicator";
}
