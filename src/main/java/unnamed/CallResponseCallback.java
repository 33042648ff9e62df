package unnamed;

/** A call's response callback (TaskRunnable kinds 4, 5). */
public interface CallResponseCallback {
    void onFailure(CallState call, Throwable failure);

    void onResponse(CallState call, CallResponse response);
}
