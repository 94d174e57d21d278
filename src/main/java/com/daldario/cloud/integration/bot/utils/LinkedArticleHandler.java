package com.daldario.cloud.integration.bot.utils;

import android.net.Uri;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An internal class which is used for parsing and processing 'linked article' ids from
 * a responded html block.
 *
 */
public class LinkedArticleHandler {

    /**
     * This value is both the attribute name looked up on anchors and the scheme of the rewritten
     * link.
     */
    public static final String LinkedArticle = "nanoreplinkid";

    private static final String S_IFRAME = "<iframe";
    private static final String LT_IFRAME = "&lt;iframe";
    private static final String IFRAME_GT = "/iframe&gt;";
    private static final String IFRAME_E = "/iframe>";
    private static String JavascriptTag = "javascript:void(0)";
    /**
     * The field is static and only overwritten when a new src is parsed, so a value from an
     * earlier iframe or an earlier call stays until then.
     */
    private static Uri videoUri;

    /**
     * Matches attribute names case-insensitively, unlike getAttributeValue(null, "href"), which is
     * used for href.
     */
    private static String getAttrIgnoreCase(XmlPullParser xml, String attrName) {
        int attrCount = xml.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            String name = xml.getAttributeName(i);
            if (name.equalsIgnoreCase(attrName))
                return xml.getAttributeValue(i);
        }
        return null;
    }

    /**
     * Returns the index of the occurrence of token after skipping n earlier ones, or -1.
     */
    private static int indexOfNth(String text, String token, int n) {
        // For example, in "a,b,a,a" with token "a" and n=1, the first match is at 0, the loop
        // searches from 1, and the result is 4.
        int index = text.indexOf(token);
        for (int i = 0; i < n && index != -1; i++) {
            index = text.indexOf(token, index + token.length());
        }
        return index;
    }

    public static String updateLinkedArticles(String text) {

        // Works on a copy so that escaped tags can be parsed, while text keeps its original
        // escaping for the string replacements.
        String input = String.copyValueOf( text.toCharArray());
        input = input.replace("&lt;", "<");
        input = input.replace("&gt;", ">");
        // Wraps the text in a single root element so the pull parser can read it.
        input = "<p>" + input + "</p>";
        // &nbsp; is removed from the parsed copy only; the returned text still contains it.
        input = input.replace("&nbsp;", "");
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xml.setInput(new StringReader(input));
            int eventType = xml.getEventType();
            int skippedIframes = 0;

            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // An anchor needs at least two attributes here, since both href and the
                        // linked-article id must be present.
                        if (xml.getName().equalsIgnoreCase("a") && xml.getAttributeCount() > 1) {
                            String href = xml.getAttributeValue(null, "href");
                            String linkedArticleId = getAttrIgnoreCase(xml, LinkedArticle);

                            if (href != null && linkedArticleId != null) {
                                if (href.equals(JavascriptTag) && linkedArticleId.matches("[0-9]+") && linkedArticleId.length() > 2) {
                                    href = "\"" + href + "\"";
                                    text = text.replaceFirst(Pattern.quote(href), LinkedArticle + "://" + linkedArticleId);
                                }
                            }
                        }
                        // Stores the src for the matching end tag. If parsing throws a
                        // NullPointerException, the previous videoUri is kept.
                        if (xml.getName().equalsIgnoreCase("iframe")) {
                            xml.getColumnNumber();
                            String src = getAttrIgnoreCase(xml, "src");

                            if (src != null) {
                                try {
                                    videoUri = Uri.parse(src);
                                } catch (NullPointerException e) {
                                    Log.d("","");
                                }

                            }
                        }

                        break;
                    case XmlPullParser.END_TAG:

                        if (xml.getName().equalsIgnoreCase("iframe") && videoUri != null
                                && "www.youtube.com".equals(videoUri.getHost())) {

                            String videoLink = "<a href=" + videoUri.toString() + "><img src=\"http://img.youtube.com/vi/"
                                    + videoUri.getLastPathSegment() + "/0.jpg\"/></a><p></p>";

                            // Replaced iframes vanish from text, so skipping as many matches as
                            // there were non-YouTube iframes lands on the first one not yet
                            // handled. The raw <iframe form is tried before the escaped one.
                            int iframeIndex = indexOfNth(text, S_IFRAME, skippedIframes);
                            if (iframeIndex == -1) {
                                iframeIndex = indexOfNth(text, LT_IFRAME, skippedIframes);
                            }
                            // For example, in "<iframe ...></iframe>" the index of "/iframe>" plus
                            // 8 points just past the closing '>'.
                            int iframeEndIndex = indexOfNth(text, IFRAME_E, skippedIframes);
                            if (iframeEndIndex == -1) {
                                iframeEndIndex = indexOfNth(text, IFRAME_GT, skippedIframes);
                                if (iframeEndIndex != -1) {
                                    // Adds 11, the length of "/iframe&gt;", so the substring
                                    // covers the whole escaped close tag.
                                    iframeEndIndex += 11;
                                }
                            } else {
                                //end tag + >
                                iframeEndIndex += 8;
                            }

                            if (iframeIndex > -1 && iframeEndIndex > -1) {
                                // Uses the first iframe in the text that was not skipped as a
                                // non-video iframe; an end index before the start index throws here,
                                // and that exception is not caught.
                                String iframe = text.substring(iframeIndex, iframeEndIndex);
                                // replace changes every identical copy of this iframe string, not
                                // only the one found.
                                text = text.replace(iframe, videoLink);
                            }
                        } else if (xml.getName().equalsIgnoreCase("iframe")) {
                            // Counts iframes that stay in place so that later index searches skip
                            // past them.
                            skippedIframes++;
                        }
                }

                 eventType = xml.next();
            }

        } catch (XmlPullParserException | IOException e) {
            // Parse errors are only printed, and the text as modified up to that point is still
            // returned.
            e.printStackTrace();
        }
        return text;
    }
}
