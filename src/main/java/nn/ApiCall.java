package nn;

import retrofit2.Call;

/**
 * One request of the legacy layer, handed back to its callback so a screen can tell calls apart
 * or cancel one.
 */
public class ApiCall<T> {
    private final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    public Call<T> getCall() {
        return call;
    }

    public void cancel() {
        call.cancel();
    }
}
