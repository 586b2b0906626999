// Replacement for the callback of an HTTP helper library that no registry serves; TyHttpUtils does the HTTP with okhttp3.
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    // response is null when no answer came.
    public void onError(Call call, Response response, Exception e) {
    }
}
