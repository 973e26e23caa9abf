package callback;

import nn.ApiCall;

/**
 * Legacy-layer callback for calls whose body is the bean itself, with no envelope.
 */
public interface ApiCallbackSimple<T> {
    void onSuccess(ApiCall<T> call, T body);

    void onFailure(ApiCall<T> call, Throwable t);
}
