package epic.mychart.android.library.utilities;

import epic.mychart.android.library.customobjects.ServiceError;

/**
 * The result of a WebServiceTask, delivered on the main looper.
 */
public interface ResponseCallback<T> {

    void onResponse(T response);

    void onError(ServiceError error);
}
