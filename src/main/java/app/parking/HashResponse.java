/*
 * Holds a login, sequence, timestamp and hash returned by the service, with Gson mapping the
 * capitalized JSON keys onto the lowercase private fields. The setters let code fill the same
 * values by hand.
 */
package app.parking;

public class HashResponse extends io.frameview.hangtag.httry1.networkservices.ApiResponse {
    @com.google.gson.annotations.SerializedName("Login")
    private String xlogin;
    @com.google.gson.annotations.SerializedName("Sequence")
    private String sequence;
    @com.google.gson.annotations.SerializedName("TimeStamp")
    private String timestamp;
    @com.google.gson.annotations.SerializedName("Hash")
    private String hash;


    public String getHash() {
        return this.hash;
    }

    public String getSequence() {
        return this.sequence;
    }

    public String getTimestamp() {
        return this.timestamp;
    }
    public String getXlogin() {
        return this.xlogin;
    }

    @Override
    public Boolean isResponseOk() {
        Boolean b = Boolean.FALSE;
        // Sequence is not checked, so a response with no sequence can still be ok; the login,
        // timestamp and hash must all be present.
        return (!isBodyResponseCodeOk().booleanValue() || this.timestamp == null || this.hash == null || this.xlogin == null) ? b : Boolean.TRUE;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setXlogin(String xlogin) {
        this.xlogin = xlogin;
    }

}
