package com.renmetro.fodmap.VolleyExtension;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

import java.util.Map;

/**
 * A GET of a JSON array from the web API, sent with the app's Basic authentication.
 */
public class ApiJsonArrayRequest extends JsonArrayRequest {

    public ApiJsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return ApiJsonObjectRequest.basicAuthHeader();
    }
}
