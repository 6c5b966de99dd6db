/** Stand-in for OkGo's GetRequest (com.lzy.okgo.request): params go out in the query string. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(HttpParams allParams) {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : allParams.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) query.addQueryParameter(e.getKey(), value);
        }
        return new okhttp3.Request.Builder().url(query.build()).get();
    }
}
