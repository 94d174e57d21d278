/*
 * Names UI component kinds as String constants on a source-only annotation that leaves no trace at
 * run time; values differ from names, e.g. "uploadsCmp".
 */
package com.daldario.cloud.ui.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ComponentType {
    String ChatInputCmp = "chatInputCmp";
    String ChatBarCmp = "chatBarCmp";
    String LiveTypingCmp = "liveTypingCmp";
    String UploadsStripCmp = "uploadsCmp";
    String QueueStatusCmp = "queueBarCmp";
    String LoadingCmp = "LoadingCmp";
    String ProgressSpinnerCmp = "ProgressSpinnerCmp";
    String ChatBottomButton = "chatBottomButton";
}
