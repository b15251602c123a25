/*
 * Volley request that sends getParams() and the files from getByteData() as one
 * multipart/form-data body and hands the raw NetworkResponse to the listener. Subclasses override
 * getParams and getByteData; getBody writes every text part, then every file part, then the
 * closing boundary.
 */
package com.telratro.gsandregbilimou.auther;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Requête Volley qui envoie getParams() et les fichiers de getByteData() en multipart/form-data et
 * rend la réponse brute.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * One boundary per instance, built from the creation time; the same value must appear in the
     * header and the body, and no part content may contain it.
     */
    private final String boundary = "telratro-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /**
     * Les fichiers à envoyer, par nom de champ.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // No files by default, so only the text fields are sent.
        return null;
    }

    @Override
    public String getBodyContentType() {
        // Volley sends this as the Content-Type, so the server splits the body with this boundary.
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Each field is a delimiter line, a Content-Disposition header, a blank line,
                    // the value and a CRLF.
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                            + "\"\r\n\r\n" + param.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> part : data.entrySet()) {
                    write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                            + "\"; filename=\"" + part.getValue().getFileName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    // File bytes are written raw; the CRLF after them ends the part before the
                    // next delimiter.
                    body.write(part.getValue().getContent());
                    write(body, "\r\n");
                }
            }
            // The trailing "--" marks the last part.
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so write failures are rethrown as one.
            throw new AuthFailureError(e.getMessage());
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // parseCacheHeaders builds the cache entry from the response headers; the body is not
        // parsed.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    public static class DataPart {
        private final String fileName;
        private final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }
    }
}
