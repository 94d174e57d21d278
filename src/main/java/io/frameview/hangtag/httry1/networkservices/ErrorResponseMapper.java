/*
 * Turns a failed network call into a typed response object that carries an error code, so callers
 * get a result object instead of an exception. The one public method takes the caller's default
 * response object and the throwable. For an HttpException it builds a code prefix such as "404 :
 * ". It then either tags the caller's object with that prefix or parses the error body with Gson
 * into a new object of the same class and tags that one, using addResponseCodeFromMessage. A
 * ClassCastException or any other throwable tags the caller's object with the fixed prefix "999 :
 * " through addResponseCodeString. The returned object can be a different instance from the one
 * passed in, so callers must use the return value. The nested AppVersionInfo is a separate
 * immutable holder of five integers.
 */
package io.frameview.hangtag.httry1.networkservices;

import app.parking.BuyParkingResponse;
import app.parking.GetQuoteResponse;
import app.parking.OrderHistoryMonthResponse;
import app.parking.OrderHistoryResponse;
import app.parking.ParkingResponse;
import app.parking.PurchaseResponse;
import app.parking.SetPurchaseVehicleResponse;

import parking.ClientProfilesResponse;
import parking.PurchasePermissionsResponse;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import app.account.AccountInfoResponse;
import app.account.ChangeEmailResponse;
import app.account.ChangePhoneResponse;
import app.account.EmptyResponse;
import app.account.HangTagAccountResponse;
import app.account.LoginResponse;
import app.account.PasswordResetCodeResponse;
import app.account.ResendVerifyPhoneResponse;
import app.account.VehicleListResponse;
import app.account.CreditCardResponse;

import app.gate.CanGateOpenResponse;
import app.gate.GateOpenResponse;

import lots.LotResponse;
import lots.MapLotsResponse;

/**
 * ErrorResponseMapper
 * 
 * Turns exceptions from network calls into response objects carrying an error code.
 *
 */
public abstract class ErrorResponseMapper {
    private Context context;

    /**
     * This is the only constructor of an abstract class, so every subclass must pass a Context up
     * through it.
     */
    public ErrorResponseMapper(Context context) {

        this.context = context;
    }

    /**
     * Returns the response to hand back for a failed call. The class of responseObject picks the
     * branch through a chain of instanceof checks, and the first match wins. An object whose class
     * no branch lists comes back unchanged, with no code added. Only the HTTP branch can replace
     * the caller's object with a new instance.
     */
    public Object returnErrorAsResponse(Object responseObject, Throwable exception) {
        // Defaults to the caller's object, so any path that finds nothing better returns exactly
        // what was passed in.
        Object response = responseObject;

        // Gson parses the error body into the matching response type.
        Gson gson = new Gson();

        // Retrofit's RxJava adapter raises HttpException for non-2xx replies. These carry the
        // status code and possibly an error body, so this is the only branch that can use
        // server-supplied data.
        if (exception instanceof HttpException) {
            HttpException httpException = (HttpException) exception;
            // Turns the status into the text layout the response classes receive: 404 becomes "404
            // :  ", that is the digits, a space, a colon and two spaces. The 403 comparison below
            // depends on this exact spacing.
            String responseCode = httpException.code() + " :  " ;

            // True means the body is not parsed and the caller's object is tagged as it is. False
            // means the body text is handed to Gson to build a new object.
            Boolean parseJson = false;
            // Stays empty unless the error body is read successfully. It is only passed to Gson
            // when the flag is false.
            String responseDataJson = "";

            // A 403 skips reading the error body entirely, so the caller's object simply receives
            // "403 :  ".
            if (responseCode.equals("403 :  ")) {
                parseJson = true;

            } else {
                try  {
                    // Reads the whole error body as text, which consumes the stream. An
                    // IOException here is caught below and falls back to keeping the caller's
                    // object.
                    responseDataJson = httpException.response().errorBody().string();

                    // A null body text leaves nothing to parse, so the caller's object is kept.
                    if (null == responseDataJson) {
                        parseJson = true;

                    } else {
                        // the server error marker follows the first character
                        if (responseDataJson.startsWith("HangTagISE", 1)) {
                            // The check starts at index 1, so the first character is ignored. For
                            // example, a body like xHangTagISE... matches and is not parsed, while
                            // {"a":1} does not match and goes to Gson. A body shorter than the
                            // marker plus one character never matches, because startsWith then
                            // returns false.
                            parseJson = true;
                        } else {
                            // Any other body text is treated as JSON for the response class and
                            // parsed in the branch below.
                            parseJson = false;
                        }
                    }
                } catch(IOException ioException) {
                    // A body that cannot be read does not fail the call; the code is still
                    // attached to the caller's object.
                    parseJson = true;
                }

            }

            // Each class branch in this chain repeats one pattern. It looks up Gson's adapter for
            // that class, then either tags the caller's object or parses the body into a fresh
            // instance and tags that. If parsing throws IOException, it falls back to the caller's
            // object. Only the class in the instanceof test and in the casts differs, so a new
            // response class needs its own copy of this block.
            if (responseObject instanceof GetQuoteResponse) {
                // The adapter is raw-typed, so fromJson yields a plain Object; this is why each
                // result is cast to the branch's class before the code is added.
                TypeAdapter objectAdapter = gson.getAdapter(GetQuoteResponse.class);

                // Flag set above: true for a 403, for a null or unreadable body, or for a body
                // that matches the marker.
                if (parseJson) {
                    response = responseObject;
                    ((GetQuoteResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        // Replaces the caller's object with one built only from the error body,
                        // then adds the code on top. For example, a 400 reply with a JSON body
                        // yields a new GetQuoteResponse tagged "400 :  ".
                        response = objectAdapter.fromJson(responseDataJson);
                        ((GetQuoteResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        // A body Gson cannot read this way reverts to the caller's object, so the
                        // caller still receives a tagged response.
                        response = responseObject;
                        ((GetQuoteResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            } else if (responseObject instanceof ResendVerifyPhoneResponse) {
                // Same three outcomes as the GetQuoteResponse branch, applied to
                // ResendVerifyPhoneResponse.
                TypeAdapter objectAdapter = gson.getAdapter(ResendVerifyPhoneResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((ResendVerifyPhoneResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((ResendVerifyPhoneResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((ResendVerifyPhoneResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }  else if (responseObject instanceof HangTagAccountResponse) {
                // HangTagAccountResponse is tested here before AccountInfoResponse and
                // LoginResponse. Because the first instanceof match wins, this order decides the
                // branch if one of these classes extends another.
                TypeAdapter objectAdapter = gson.getAdapter(HangTagAccountResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((HangTagAccountResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((HangTagAccountResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((HangTagAccountResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }  else if (responseObject instanceof AccountInfoResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(AccountInfoResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((AccountInfoResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        // When parsing succeeds, the caller gets back a different
                        // AccountInfoResponse instance from the one it passed in.
                        response = objectAdapter.fromJson(responseDataJson);
                        ((AccountInfoResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((AccountInfoResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }  else if (responseObject instanceof LoginResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(LoginResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((LoginResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        // On this path the caller's LoginResponse is set aside in favour of one
                        // filled from the error body.
                        response = objectAdapter.fromJson(responseDataJson);
                        ((LoginResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((LoginResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }

            else if (responseObject instanceof ChangePhoneResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(ChangePhoneResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((ChangePhoneResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((ChangePhoneResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((ChangePhoneResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }

            else if (responseObject instanceof VehicleListResponse) {
                // A 403 or an unreadable body keeps the caller's VehicleListResponse. A parsable
                // body gives a new one. An IOException from parsing reverts to the caller's
                // object.
                TypeAdapter objectAdapter = gson.getAdapter(VehicleListResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((VehicleListResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((VehicleListResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((VehicleListResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }

            else if (responseObject instanceof ChangeEmailResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(ChangeEmailResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((ChangeEmailResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((ChangeEmailResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((ChangeEmailResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }

            else if (responseObject instanceof PasswordResetCodeResponse) {
                // PasswordResetCodeResponse follows the same pattern; the code always ends up on
                // whichever instance is returned.
                TypeAdapter objectAdapter = gson.getAdapter(PasswordResetCodeResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((PasswordResetCodeResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((PasswordResetCodeResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((PasswordResetCodeResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }

            else if (responseObject instanceof CreditCardResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(CreditCardResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((CreditCardResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((CreditCardResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((CreditCardResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof LotResponse) {
                // LotResponse and MapLotsResponse share the pattern and are checked only after all
                // the account classes above have failed to match.
                TypeAdapter objectAdapter = gson.getAdapter(LotResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((LotResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((LotResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((LotResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof MapLotsResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(MapLotsResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((MapLotsResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((MapLotsResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((MapLotsResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }

            else if (responseObject instanceof PurchasePermissionsResponse) {
                // PurchasePermissionsResponse and ClientProfilesResponse come from a different
                // package from the other response classes, but they are handled in exactly the
                // same way.
                TypeAdapter objectAdapter = gson.getAdapter(PurchasePermissionsResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((PurchasePermissionsResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((PurchasePermissionsResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch (IOException ioException) {
                        response = responseObject;
                        ((PurchasePermissionsResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof ClientProfilesResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(ClientProfilesResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((ClientProfilesResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((ClientProfilesResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((ClientProfilesResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof CanGateOpenResponse) {
                // An HTTP error on a gate request still produces a typed CanGateOpenResponse or
                // GateOpenResponse tagged with the status code.
                TypeAdapter objectAdapter = gson.getAdapter(CanGateOpenResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((CanGateOpenResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((CanGateOpenResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((CanGateOpenResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof GateOpenResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(GateOpenResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((GateOpenResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((GateOpenResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((GateOpenResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof ParkingResponse) {
                // ParkingResponse is tested before BuyParkingResponse, PurchaseResponse and the
                // order history classes, and the first instanceof match wins.
                TypeAdapter objectAdapter = gson.getAdapter(ParkingResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((ParkingResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((ParkingResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((ParkingResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof BuyParkingResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(BuyParkingResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((BuyParkingResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((BuyParkingResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((BuyParkingResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof OrderHistoryResponse) {
                // OrderHistoryResponse and OrderHistoryMonthResponse are separate branches, so
                // each is parsed into its own class.
                TypeAdapter objectAdapter = gson.getAdapter(OrderHistoryResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((OrderHistoryResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((OrderHistoryResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((OrderHistoryResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof OrderHistoryMonthResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(OrderHistoryMonthResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((OrderHistoryMonthResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((OrderHistoryMonthResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((OrderHistoryMonthResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof PurchaseResponse) {
                TypeAdapter objectAdapter = gson.getAdapter(PurchaseResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((PurchaseResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((PurchaseResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((PurchaseResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
            else if (responseObject instanceof SetPurchaseVehicleResponse) {
                // SetPurchaseVehicleResponse is listed only in this HTTP branch. The two branches
                // below do not test for it, so from them such an object comes back without a code.
                TypeAdapter objectAdapter = gson.getAdapter(SetPurchaseVehicleResponse.class);

                if (parseJson) {
                    response = responseObject;
                    ((SetPurchaseVehicleResponse) response).addResponseCodeFromMessage(responseCode);
                } else {
                    try {
                        response = objectAdapter.fromJson(responseDataJson);
                        ((SetPurchaseVehicleResponse) response).addResponseCodeFromMessage(responseCode);
                    } catch(IOException ioException) {
                        response = responseObject;
                        ((SetPurchaseVehicleResponse) response).addResponseCodeFromMessage(responseCode);
                    }
                }
            }
        }
        else if (exception instanceof java.lang.ClassCastException) {

            // A ClassCastException carries no server status, so the caller's object is always
            // returned and gets the fixed prefix. That prefix goes through addResponseCodeString
            // rather than the message-based method used for HTTP codes.
            response = responseObject;
            // Uses the same "code :  " layout as the HTTP prefix built above.
            String exceptionName = "999 :  ";

            // This list covers the HTTP branch's classes except SetPurchaseVehicleResponse, and it
            // does not include EmptyResponse. An object of any unlisted class is returned with no
            // code.
            if (responseObject instanceof AccountInfoResponse) {
                ((AccountInfoResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof LoginResponse) {
                ((LoginResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof ChangePhoneResponse) {
                ((ChangePhoneResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof VehicleListResponse) {
                ((VehicleListResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof HangTagAccountResponse) {
                ((HangTagAccountResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof ChangeEmailResponse) {
                ((ChangeEmailResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof PasswordResetCodeResponse) {
                ((PasswordResetCodeResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof CreditCardResponse) {
                ((CreditCardResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof LotResponse) {
                ((LotResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof MapLotsResponse) {
                // Writes a line to standard output before tagging. No other branch in this method
                // prints.
                System.out.println("inside IOexception GetMapLotsResponse");
                ((MapLotsResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof PurchasePermissionsResponse) {
                ((PurchasePermissionsResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof ClientProfilesResponse) {
                ((ClientProfilesResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof CanGateOpenResponse) {
                ((CanGateOpenResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof GateOpenResponse) {
                ((GateOpenResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof ParkingResponse) {
                ((ParkingResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof GetQuoteResponse) {
                ((GetQuoteResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof BuyParkingResponse) {
                ((BuyParkingResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof OrderHistoryResponse) {
                ((OrderHistoryResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof OrderHistoryMonthResponse) {
                ((OrderHistoryMonthResponse) response).addResponseCodeString(exceptionName);
            }

        }
        else  {
            // Handles every remaining throwable, which is expected to be an IOException such as a
            // failed connection, with the same fixed "999 :  " prefix.
            IOException ioException = (IOException) exception;
            // There is no body to parse here, so the returned object is always the caller's own
            // instance.
            response = responseObject;
            String exceptionName = "999 :  ";

            // Compared with the ClassCastException list, this one adds EmptyResponse. Like that
            // list, it omits SetPurchaseVehicleResponse.
            if (responseObject instanceof AccountInfoResponse) {
                ((AccountInfoResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof LoginResponse) {
                ((LoginResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof ChangePhoneResponse) {
                ((ChangePhoneResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof VehicleListResponse) {
                ((VehicleListResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof HangTagAccountResponse) {
                ((HangTagAccountResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof ChangeEmailResponse) {
                ((ChangeEmailResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof PasswordResetCodeResponse) {
                ((PasswordResetCodeResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof CreditCardResponse) {
                ((CreditCardResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof EmptyResponse) {
                ((EmptyResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof LotResponse) {
                ((LotResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof MapLotsResponse) {
                ((MapLotsResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof PurchasePermissionsResponse) {
                ((PurchasePermissionsResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof ClientProfilesResponse) {
                ((ClientProfilesResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof CanGateOpenResponse) {
                ((CanGateOpenResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof GateOpenResponse) {
                ((GateOpenResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof ParkingResponse) {
                ((ParkingResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof GetQuoteResponse) {
                ((GetQuoteResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof BuyParkingResponse) {
                ((BuyParkingResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof OrderHistoryResponse) {
                ((OrderHistoryResponse) response).addResponseCodeString(exceptionName);
            } else if (responseObject instanceof OrderHistoryMonthResponse) {
                ((OrderHistoryMonthResponse) response).addResponseCodeString(exceptionName);
            }

        }

        // return the object with accepted or error values.
        return response;
    }

    /**
     * Immutable bundle of five integers, set once in the constructor and read directly through its
     * public final fields. Nothing here checks their ranges.
     */
    public static class AppVersionInfo {

        public final int AppType;
        public final int OperatingSystem;
        public final int AppMajorVersion;
        public final int AppMinorVersion;
        public final int LanguageCode;


        /**
         * The arguments are stored in order as AppType, OperatingSystem, AppMajorVersion,
         * AppMinorVersion and LanguageCode, without validation.
         */
        public AppVersionInfo(int typeIn, int osIn, int majorIn, int minorIn, int langCode ) {
            AppType = typeIn;
            OperatingSystem = osIn;
            AppMajorVersion = majorIn;
            AppMinorVersion = minorIn;
            LanguageCode = langCode;

        }
    }

}
