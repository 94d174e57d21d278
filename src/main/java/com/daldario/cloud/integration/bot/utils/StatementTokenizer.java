package com.daldario.cloud.integration.bot.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A StatementTokenizer instance replaces numbers of four or more digits in statements with
 * tokens before sending and restores them when a response is received.
 *
 */
public class StatementTokenizer {

    private Map<String, String> tokensMap = new HashMap<>();
    /**
     * The tokens start at a random value between 1,000,000 and 1,099,999, so each one matches the
     * pattern of four or more digits.
     */
    private int currentToken = (int) ((Math.random() * 100000) + 1000000);
    private Pattern pattern;

    /**
     * Initialize a new tokenizer with RegEx pattern.
     */
    public StatementTokenizer() {
        pattern = Pattern.compile("[0-9]{4,}");

    }

    /**
     * A reverse lookup by linear scan; a number that was never issued comes back unchanged.
     */
    private String getDecodedToken(String encodedToken) {
        Set<Map.Entry<String, String>> set = tokensMap.entrySet();
        for (Map.Entry<String, String> entry :
                set) {
            if (entry.getValue().equals(encodedToken))
                return entry.getKey();
        }
        return encodedToken;
    }

    private String getEncodedToken(String decodedToken) {
        if (tokensMap.containsKey(decodedToken)) {
            return tokensMap.get(decodedToken);

        } else {
            String newEncodedToken;
            try {
                long num = Long.parseLong(decodedToken);
                // Skips a token value that equals the number being encoded. Numbers too long for a
                // long are still given a token.
                if (num == currentToken)
                    currentToken++;
            } catch (NumberFormatException ignored) {
            }

            newEncodedToken = String.valueOf(currentToken++);
            tokensMap.put(decodedToken, newEncodedToken);
            return newEncodedToken;
        }
    }

    /**
     * Restores the original numbers in the server response, using the tokens defined for this instance.
     */
    public String decode(String text) {
        if (text == null){
            return "";
        } else {
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String encodedToken = matcher.group();
                String virtualToken = getDecodedToken(encodedToken);
                // replaceFirst treats the match as a regex, but digit strings contain no special
                // characters. The decoded value can itself match again later in the scan.
                text = text.replaceFirst(encodedToken, virtualToken);
            }

            return text;
        }
    }

    /**
     * Replaces the numbers in a statement with tokens before sending it to the server.
     */
    public String encode(String text) {
        // A null text throws here, unlike decode. The same number always maps to the same token
        // within this instance.
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String decodedToken = matcher.group();
            String virtualToken = getEncodedToken(decodedToken);
            text = text.replaceFirst(decodedToken, virtualToken);
        }

        return text;
    }
}
