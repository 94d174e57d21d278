/*
 * Pins down how ErrorResponseMapper turns failures into response objects. An HTTP error body
 * becomes a new response carrying the server's codes. A 403 fills the caller's own object with the
 * account-deactivated code. An IOException gives the network-timeout code. It runs under the plain
 * Robolectric runner with a bare Application, since only a Context for strings is needed. The last
 * test checks the rule in GetQuoteResponse that a "000" code marks the body as OK.
 */
package io.frameview.hangtag.httry1.networkservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.parking.GetQuoteResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorResponseMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built as an anonymous subclass with no overrides, over the test's Context.
     */
    private final ErrorResponseMapper mapper = new ErrorResponseMapper(context) { };

    /**
     * Builds the exception Retrofit's RxJava adapter throws for a non-2xx answer, with the given
     * status and a JSON body.
     */
    private static HttpException httpError(int status, String body) {
        return new HttpException(Response.error(status, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void anHttpErrorBodyIsParsedIntoANewResponseWithTheServersCodes() {
        GetQuoteResponse mine = new GetQuoteResponse();
        // The body lists two "code : text" strings under ResponseCode.
        Object mapped = mapper.returnErrorAsResponse(mine, httpError(400, "{\"ResponseCode\":[\"010 : Invalid Message [From]\", \"101.2 : Bad plate\"]}"));

        assertNotSame(mine, mapped);
        GetQuoteResponse response = (GetQuoteResponse) mapped;
        // The expected set keeps only the part before " : ". It shows 010 reported as 700.1, while
        // 101.2 keeps its number.
        assertEquals(new HashSet<>(Arrays.asList("700.1", "101.2")), response.getResponseCodesAsHashSet());
        assertEquals(Boolean.FALSE, response.isBodyResponseCodeOk());
    }

    @Test
    public void aForbiddenStatusKeepsTheCallersObjectAndNamesTheDeactivatedAccount() {
        GetQuoteResponse mine = new GetQuoteResponse();
        Object mapped = mapper.returnErrorAsResponse(mine, httpError(403, "{}"));

        // For 403 the caller's own object comes back filled, unlike the 400 case, where a new
        // object is parsed from the body.
        assertSame(mine, mapped);
        HashSet<String> codes = mine.getResponseCodesAsHashSet();
        assertTrue(codes.contains(NetworkError.ACCOUNT_DEACTIVATED.code()));
        assertEquals("This account has been deactivated.", context.getString(NetworkError.ACCOUNT_DEACTIVATED.resource()));
    }

    @Test
    public void aNetworkFailureBecomesTheTimeoutCode() {
        GetQuoteResponse mine = new GetQuoteResponse();
        mapper.returnErrorAsResponse(mine, new IOException("no route"));

        // The set holds only the timeout code; nothing is taken from the exception's message.
        assertEquals(new HashSet<>(Arrays.asList(NetworkError.NETWORK_TIMEOUT.code())), mine.getResponseCodesAsHashSet());
    }

    @Test
    public void onlyTheCodeZeroZeroZeroCountsAsOk() {
        GetQuoteResponse ok = new GetQuoteResponse();
        // One "000" code is enough even next to another code, while "200" on its own is not OK.
        ok.addResponseCodeString("000 : OK");
        ok.addResponseCodeString("301.4 : Closed");
        GetQuoteResponse notOk = new GetQuoteResponse();
        notOk.addResponseCodeString("200 : Fine");

        assertEquals(Boolean.TRUE, ok.isBodyResponseCodeOk());
        assertEquals(Boolean.FALSE, notOk.isBodyResponseCodeOk());
    }
}
