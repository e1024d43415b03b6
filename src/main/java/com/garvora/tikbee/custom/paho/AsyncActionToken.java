/*
 * An IMqttToken that a MqttAndroidClient hands back for an asynchronous action, with its outcome
 * set from outside by markComplete or markFailed. Both mark methods set complete under the private
 * lock, wake every thread blocked in a waitForCompletion overload, then invoke the listener while
 * still holding the lock. The message id, session flag, granted QoS and wire response come from an
 * inner token attached later through setDelegate. Failure state is kept in two fields:
 * pendingException is what waiters rethrow, and responseException is what getException reports.
 */
package com.garvora.tikbee.custom.paho;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

class AsyncActionToken implements IMqttToken{
    private MqttAndroidClient client;
    private IMqttActionListener callback;
    private Object userContext;
    private IMqttToken delegate;

    AsyncActionToken(MqttAndroidClient client, Object userContext, IMqttActionListener callback){
        this(client,userContext,callback,null);
    }

    AsyncActionToken(MqttAndroidClient client, Object userContext, IMqttActionListener callback, String[] topics){
        this.client = client;
        this.userContext = userContext;
        this.callback = callback;
        this.topics=topics;
    }

    private String[] topics;

    @Override
    public int getMessageId() {
        // Reports 0 until setDelegate has attached an inner token.
        return (delegate!=null)?delegate.getMessageId():0;
    }

    @Override
    public String[] getTopics() {
        return this.topics;
    }

    @Override
    public void setUserContext(Object context) {
        this.userContext=context;
    }

    @Override
    public boolean isComplete() {
        return this.complete;
    }

    private volatile boolean complete;

    private volatile org.eclipse.paho.client.mqttv3.MqttException responseException;

    private org.eclipse.paho.client.mqttv3.MqttException pendingException;

    @Override
    public org.eclipse.paho.client.mqttv3.MqttException getException() {
        return responseException;
    }

    @Override
    public void waitForCompletion(long timeout) throws org.eclipse.paho.client.mqttv3.MqttException, MqttSecurityException {
        // Waits at most timeout ms and swallows an interrupt; if complete is still false on
        // waking, it throws MqttException(32000).
        synchronized (lock) {
            try {
                if (!complete)
                    lock.wait(timeout);
            } catch (InterruptedException e) {
            }
            if (!complete)
                throw new org.eclipse.paho.client.mqttv3.MqttException(32000);
            else if (pendingException != null)
                throw pendingException;
        }

    }

    @Override
    public boolean getSessionPresent() {
        // getSessionPresent, getGrantedQos and getResponse forward to the delegate, so setDelegate
        // must be called before any of them.
        return this.delegate.getSessionPresent();
    }

    @Override
    public IMqttActionListener getActionCallback() {
        return callback;
    }

    @Override
    public org.eclipse.paho.client.mqttv3.IMqttAsyncClient getClient() {
        return client;
    }

    @Override
    public int[] getGrantedQos() {
        return delegate.getGrantedQos();
    }

    @Override
    public MqttWireMessage getResponse() {
        return delegate.getResponse();
    }

    /**
     * The lock that the waiting methods block on until completion.
     */
    private Object lock = new Object();


    @Override
    public void waitForCompletion() throws org.eclipse.paho.client.mqttv3.MqttException, MqttSecurityException {
        // No timeout here; an interrupt ends the wait with a MqttException, and pendingException is
        // rethrown if one was recorded.
        synchronized (lock) {
            while (!complete) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new MqttException(e);
                }
            }
        }
        // Read after leaving the lock, so the rethrown exception is the one markFailed stored
        // before its notifyAll.
        if (pendingException != null)
        {
            throw pendingException;
        }
    }

    @Override
    public void setActionCallback(IMqttActionListener q) {
        this.callback = q;
    }

    @Override
    public Object getUserContext() {
        return userContext;
    }

    void markComplete()
    {
        synchronized (lock)
        {
            // complete is set before notifyAll so woken waiters see true and leave their loop.
            // Because the listener runs while the lock is held, a listener that calls
            // waitForCompletion on the same thread re-enters the lock and returns at once.
            this.complete=true;
            lock.notifyAll();

            if (callback != null)
            {
                callback.onSuccess(this);
            }
        }
    }

    void markFailed(Throwable t)
    {
        synchronized(lock)
        {
            complete = true;
            // pendingException is always set, wrapping a throwable that is not a MqttException;
            // responseException is set only for a MqttException, so getException() can stay null
            // after a wrapped failure.
            if (t instanceof MqttException) {
                pendingException = ((MqttException) t);
            } else {
                pendingException = new MqttException(t);
            }

            lock.notifyAll();

            if (t instanceof MqttException) {
                responseException = ((MqttException) t);
            }

            if (callback != null)
            {
                callback.onFailure(this, t);
            }
        }
    }

    /**
     * Changes only the flag, waking no waiter and invoking no listener.
     */
    void setComplete(boolean complete)
    {
        this.complete = complete;
    }

    /**
     * Until this is called, the message id is 0, and the session, QoS and response getters have no
     * inner token to forward to.
     */
    void setDelegate(IMqttToken delegate)
    {
        this.delegate = delegate;
    }

    void setResponseException(MqttException responseException)
    {
        // Affects only getException; waiters still rethrow pendingException.
        this.responseException = responseException;
    }



}
