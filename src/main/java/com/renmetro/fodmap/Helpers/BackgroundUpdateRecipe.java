/*
 * Runs as an IntentService that issues one API request for the URL passed in the intent and logs
 * the outcome. onHandleIntent reads the "urlParam" and "priority" extras and builds an
 * ApiJsonObjectRequest whose listeners only print results. It then hands the request to the shared
 * queue held by FODMAP, so the returned JSON is never used beyond logging.
 */
package com.renmetro.fodmap.Helpers;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;

import org.json.JSONObject;

public class BackgroundUpdateRecipe extends IntentService {

    public BackgroundUpdateRecipe() {
        super("BackgroundUpdateRecipe");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String urlToLaod = intent.getStringExtra("urlParam");
        // A missing priority extra defaults to 0, which getPriority below maps to low priority.
        final int priority = intent.getIntExtra("priority", 0);
        System.out.println("intenet recieved for " + urlToLaod + " and the priority is " + priority);
        ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLaod,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println(urlToLaod + "  is Loaded");
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                System.out.println(urlToLaod + "  FALIED Loading");
            }
        }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                System.out.println(urlToLaod + "  FALIED Loading");
                // Prints the response headers, including X-Android-Response-Source, then leaves
                // parsing to the parent request.
                System.out.println(response.headers);
                System.out.println("Android-Response is " + response.headers.get("X-Android-Response-Source"));
                return super.parseNetworkResponse(response);
            }

            // a priority extra of 0 queues the request as low priority, anything else as high
            @Override
            public Request.Priority getPriority() {
                return priority == 0 ? Request.Priority.LOW : Request.Priority.HIGH;
            }

        };
        // The request is only queued here. The listeners run later, when Volley delivers the
        // result or the error.
        FODMAP.getInstance().addToRequestQueue(req);
    }
}
