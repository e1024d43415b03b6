package com.garvora.tikbee.custom.paho;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.internal.wire.u_2;
import org.eclipse.paho.client.mqttv3.q_2;
import org.eclipse.paho.client.mqttv3.w_2;

/**
 * Token returned to the caller before the underlying operation finishes; waiters block on lock
 * until markComplete or markFailed sets the completion flag.
 */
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
    public int b() {
        // Returns 0 until setDelegate has supplied a token.
        return (delegate!=null)?delegate.b():0;
    }

    @Override
    public String[] c() {
        // Null when built with the three-argument constructor.
        return this.topics;
    }

    @Override
    public void d(Object context) {
        this.userContext=context;
    }

    @Override
    public boolean e() {
        return this.complete;
    }

    private volatile boolean complete;

    private volatile org.eclipse.paho.client.mqttv3.q_2 responseException;

    private org.eclipse.paho.client.mqttv3.q_2 pendingException;

    @Override
    public org.eclipse.paho.client.mqttv3.q_2 f() {
        return responseException;
    }

    @Override
    public void g(long timeout) throws org.eclipse.paho.client.mqttv3.q_2, w_2 {
        // Waits at most timeout ms and swallows an interrupt; if complete is still false on
        // waking, it throws q_2(32000).
        synchronized (lock) {
            try {
                lock.wait(timeout);
            } catch (InterruptedException e) {
            }
            if (!complete)
                throw new org.eclipse.paho.client.mqttv3.q_2(32000);
            else if (pendingException != null)
                throw pendingException;
        }

    }

    @Override
    public boolean h() {
        // h, k and l forward to the delegate, so setDelegate must be called before any of them.
        return this.delegate.h();
    }

    @Override
    public IMqttActionListener i() {
        return callback;
    }

    @Override
    public org.eclipse.paho.client.mqttv3.e_2 j() {
        return client;
    }

    @Override
    public int[] k() {
        return delegate.k();
    }

    @Override
    public u_2 l() {
        return delegate.l();
    }

    /**
     * The lock that the waiting methods block on until completion.
     */
    private Object lock = new Object();


    @Override
    public void m() throws org.eclipse.paho.client.mqttv3.q_2, w_2 {
        // No timeout here; an interrupt is swallowed, and pendingException is rethrown if one was
        // recorded.
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
            }
        }
        if (pendingException != null)
        {
            throw pendingException;
        }
    }

    @Override
    public void n(IMqttActionListener q) {
        this.callback = q;
    }

    @Override
    public Object o() {
        return userContext;
    }

    void markComplete()
    {
        synchronized (lock)
        {
            // The flag is set before notifyAll so woken waiters see complete as true; the callback
            // then runs while the lock is still held.
            this.complete=true;
            lock.notifyAll();

            if (callback != null)
            {
                callback.a(this);
            }
        }
    }

    void markFailed(Throwable t)
    {
        synchronized(lock)
        {
            complete = true;
            // pendingException is always set, wrapping a throwable that is not a q_2;
            // responseException is set only for a q_2, so f() can stay null after a wrapped
            // failure.
            if (t instanceof q_2) {
                pendingException = ((q_2) t);
            } else {
                pendingException = new q_2(t);
            }

            lock.notifyAll();

            if (t instanceof q_2) {
                responseException = ((q_2) t);
            }

            if (callback != null)
            {
                // The callback receives the raw throwable, not the wrapped one.
                callback.b(this, t);
            }
        }
    }

    /**
     * Writes the flag without the lock and wakes no waiter.
     */
    void setComplete(boolean complete)
    {
        this.complete = complete;
    }

    void setDelegate(IMqttToken delegate)
    {
        this.delegate = delegate;
    }

    void setResponseException(q_2 responseException)
    {
        this.responseException = responseException;
    }



}
