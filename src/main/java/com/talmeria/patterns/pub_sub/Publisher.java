package com.talmeria.patterns.pub_sub;

/**
 * T is the payload and U a flag passed alongside it to every subscriber.
 */
public interface Publisher<T, U> {

    /**
     * publish the data to the registered subscribers
     */
    void publish(T data, U dataFlag);

}
