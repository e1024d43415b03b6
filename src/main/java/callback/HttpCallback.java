package callback;

/**
 * Result of one request made through a model: onSuccess gets the response bean, onError a message
 * to show.
 */
public interface HttpCallback<T> {

    void onSuccess(T t);

    void onError(String msg);
}
