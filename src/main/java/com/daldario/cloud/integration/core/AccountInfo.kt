package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.NRError

/**
 * The AccountInfo Interface represents an Account.
 * Accounts have the capability to be extended with unknown information.
 * Because they are extended - when they pass between classes - one must populate the extension.
 * The use of the SessionInfo class will allow this.  Once a class gets it.  It can populate there
 * information (if it knows what the information is), otherwise the pass it along...
 */
interface AccountInfo {

    /**
     * To allow an account to validate.  Implement this method, which will validate the account and if required
     * will create the required NRError.  If not required, it will return a null.
     * @returns NRError? a nullable NRError
     */
    fun validate() : NRError? {
        // By default an account is treated as valid, so null means no error.
        return null
    }

    /**
     * The APIKey
     */
    val apiKey : String

    /**
     * An extensible account object that is passed along to allow others (not this class) to add to this account object
     */
    var info : SessionInfo

    /**
     * The default does nothing; implementations decide which fields, if any, are merged from the
     * given account.
     */
    fun update(account : AccountInfo) {

    }

}
