package callback;

import cn.peltetro.rq.bean.Result;
import nn.ApiCall;

/**
 * Legacy-layer callback for calls answered in the Result envelope: onSuccess gets the unwrapped
 * data, onFailure a transport error or a refused syscode.
 */
public interface ApiCallback<T> {
    void onSuccess(ApiCall<Result<T>> call, T data);

    void onFailure(ApiCall<Result<T>> call, Throwable t);
}
