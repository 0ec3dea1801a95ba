package com.talmeria.patterns.pub_sub;

/**
 * Adding, removing and clearing subscribers for a publisher.
 */
public interface SubscriptionListManager<T, U> {

    /**
     * register subscriber
     */
    void register(Subscriber<T, U> subscriber);

    /**
     * unregister subscriber
     */
    void unregister(Subscriber<T, U> subscriber);

    /**
     * unregister all subscribers
     */
    void unregisterAll();

}
