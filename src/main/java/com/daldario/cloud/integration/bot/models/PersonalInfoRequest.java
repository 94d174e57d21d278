package com.daldario.cloud.integration.bot.models;

import java.util.HashMap;
import java.util.Map;

/**
 * A class which holds an end-user's personal information details.
 *
 */
public class PersonalInfoRequest {

    /**
     * This callback interface defines a method which is invoked once the info is ready.
     */
    public interface Callback {
        /**
         * Invoked when the info is ready.
         *
         * @param message description of the result.
         * @param nrAction NRAction object which describes the data.
         */
        void onInfoReady(String message, NRAction nrAction);
    }


    private String id;
    private String[] mMethodArgs;
    private Map<String, String> userInfo;

    /**
     * Create a new PersonalInfoRequest object.
     *
     * @param id a unique alphanumeric string used to identify the end-user.
     * @param methodArgs an array of strings, either plain values or "key:value" pairs.
     */
    public PersonalInfoRequest(String id, String[] methodArgs) {
        this.id = id;
        // Null or empty args leave both mMethodArgs and userInfo null.
        if (methodArgs != null && methodArgs.length > 0) {
            boolean invalidFormat = false;
            // A single entry without ':' makes the whole array be kept raw, and no map is built; a
            // null entry throws here.
            for (String methodArg : methodArgs) {
                if (!methodArg.contains(":")){
                    invalidFormat = true;
                    break;
                }
            }
            if (invalidFormat) {
                //not all entries are key:value pairs, keep the array as is
                mMethodArgs = methodArgs;
            } else {
                // Reached only when every entry contains ':'; mMethodArgs then stays null and only
                // userInfo is set.
                createUserInfo(methodArgs);
            }

        }
    }

    private void createUserInfo(String[] methodArgs) {
         userInfo = new HashMap<>();

        for (String userInfoString : methodArgs) {
            // split drops trailing empty parts, so "k:" gives a length of 1 and the value "".
            // "a:b:c" has a length of 3, so its value is also "" and "c" is lost. Later duplicate
            // keys overwrite earlier ones.
            String[] pair = userInfoString.split(":");
            if (pair.length >= 1) {
                String value = pair.length == 2 ? pair[1] : "";
                userInfo.put(pair[0], value);
            }
        }
    }


    public String getId() {
        return id;
    }

    public String[] getMethodArgs() {
        return mMethodArgs;
    }

    public Map<String, String> getUserInfo() {return userInfo;}
}
