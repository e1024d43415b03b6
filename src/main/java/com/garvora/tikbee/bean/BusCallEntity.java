/*
 * Generic message carrier that holds a RequestType tag, two string payloads and a typed object.
 * The fields are public and are also wrapped by accessors.
 */
package com.garvora.tikbee.bean;

import com.garvora.tikbee.request.RequestType;

public class BusCallEntity<T> {
    public RequestType callType;
    public String data, data2;
    public T object;

    public RequestType getCallType() {
        return callType;
    }

    public String getData() {
        return data;
    }

    public String getData2() {
        return data2;
    }

    /**
     * Returns Object rather than T, so callers must cast to get the typed payload back.
     */
    public Object getObject() {
        return object;
    }

    public void setCallType(RequestType callType) {
        this.callType = callType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
