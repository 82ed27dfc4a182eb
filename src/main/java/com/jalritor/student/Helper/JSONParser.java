package com.jalritor.student.Helper;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.Map;

/**
 * Sends one request to the web service with Volley; params go as a form.
 */
public class JSONParser {

    Context mContext;

    public JSONParser(Context mContext) {
        this.mContext = mContext;
    }

    public void parseVollyStringRequest(String url, int method, final Map<String, String> params, final Helper helper) {
        // the queue that Volley.newRequestQueue builds; that class also names the legacy AndroidHttpClient.
        // It serves this one request, so its threads stop once the answer is delivered.
        final RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(mContext.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                helper.backResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                helper.backResponse("There Are Some Problem to Connect the Server Try Again Later");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        queue.start();
        queue.add(request);
    }
}
