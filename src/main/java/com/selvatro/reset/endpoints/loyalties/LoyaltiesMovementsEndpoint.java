/*
 * Lists a consumer's loyalty card movements of type CAMPAIGN. get gathers the user and four
 * optional paging and date strings into a LoyaltiesMovementsFilter and hands it to the
 * RequesterAction's apply. RequestComposer encodes every non-null filter field in the query string
 * and sends an empty JSON body. ResponseInterpreter checks for HTTP 200, then ResponseParser turns
 * the response into a list of LoyaltiesMovements.
 */
package com.selvatro.reset.endpoints.loyalties;

import com.selvatro.reset.entities.LoyaltiesMovements;
import com.selvatro.reset.entities.LoyaltiesMovementsFilter;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.RequestHandler;
import http.JsonRequest;
import http.Request;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Interpreter;
import requester.Requester;

import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltiesMovementsEndpoint implements LoyaltiesMovementsInterface {

    public static class RequestComposer implements Composer<LoyaltiesMovementsFilter> {
        @Override
        public Request compose(LoyaltiesMovementsFilter input) {
            JSONObject body = new JSONObject();
            // movement_type=CAMPAIGN is always present, so each optional parameter can be appended
            // with & without checking whether a ? already exists. The user id comes from the
            // UserId nested in the filter.
            String endpoint = "consumer/" + input.userId.userId + "/loyalty_card/movements?movement_type=CAMPAIGN";
            // Null fields are left out entirely, and the order is offset, limit, start_date,
            // end_date. Example: user 42, offset 0, limit 10 and no dates give
            // consumer/42/loyalty_card/movements?movement_type=CAMPAIGN&offset=0&limit=10.
            if (input.offset != null) {
                endpoint += "&offset=" + input.offset;
            }
            if (input.limit != null) {
                endpoint += "&limit=" + input.limit;
            }
            // Dates are appended exactly as given, so their format is whatever the caller passes
            // in.
            if (input.startDate != null) {
                endpoint += "&start_date=" + input.startDate;
            }
            if (input.endDate != null) {
                endpoint += "&end_date=" + input.endDate;
            }
            return new JsonRequest(endpoint, body.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<LoyaltiesMovements>> {
        @Override
        public List<LoyaltiesMovements> interpret(Response input) throws JSONException {
            // Runs before the status check; a non-200 response goes to ExceptionFilter, and if
            // that returns, the list parser still runs.
            SpyPrintln.systemOutPrintLN(input, "LoyaltiesMovementsInfo");
            if (input.getStatusCode() != HttpURLConnection.HTTP_OK) {
                ExceptionFilter.exceptionFilterForStatusCode(input);
            }
            return ResponseParser.loyaltyMovementsParser(input);
        }
    }

    public static class RequesterAction extends Requester<LoyaltiesMovementsFilter, List<LoyaltiesMovements>> {
        public RequesterAction(RequestHandler connection, Composer<LoyaltiesMovementsFilter> composer,
                               Interpreter<List<LoyaltiesMovements>> interpreter) {
            super(connection, composer, interpreter);
        }
    }

    public RequesterAction requesterAction;

    public LoyaltiesMovementsEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<LoyaltiesMovements> get(UserId userId, String offset, String limit, String startDate,
                                        String endDate) throws WrapperException {
        // Argument order must match the LoyaltiesMovementsFilter constructor: userId, offset,
        // limit, startDate, endDate.
        return requesterAction.apply(new LoyaltiesMovementsFilter(userId, offset, limit, startDate, endDate));
    }

}
