package callback;

/** Stand-in for the face-effects SDK's licence registration callback. */
public interface RegisterCallback {
    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
