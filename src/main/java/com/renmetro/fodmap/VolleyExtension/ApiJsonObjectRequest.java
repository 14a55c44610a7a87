package com.renmetro.fodmap.VolleyExtension;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renmetro.fodmap.Keys.Keys;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A GET of a JSON object from the web API, sent with the app's Basic authentication.
 */
public class ApiJsonObjectRequest extends JsonObjectRequest {

    public ApiJsonObjectRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return basicAuthHeader();
    }

    /** The Authorization header the web API asks for, built as ServiceVolley builds it. */
    static Map<String, String> basicAuthHeader() {
        HashMap<String, String> headers = new HashMap<String, String>();
        String creds = Keys.USERNAME + ":" + Keys.PASSWORD;
        headers.put("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP));
        return headers;
    }
}
