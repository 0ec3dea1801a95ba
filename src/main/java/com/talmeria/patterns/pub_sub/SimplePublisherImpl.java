/*
 * Keeps a set of subscribers and delivers each published data item and flag to every registered
 * one, acting as both registration manager and publisher. Because registrations is a HashSet,
 * registering a subscriber twice adds nothing and delivery order is not defined.
 */
package com.talmeria.patterns.pub_sub;

import java.util.HashSet;
import java.util.Set;

public class SimplePublisherImpl<T, U> implements SubscriptionListManager<T, U>, Publisher<T, U> {
    private final Set<Subscriber<T, U>> registrations = new HashSet<>();

    @Override
    public void register(Subscriber<T, U> subscriber) {
        registrations.add(subscriber);
    }

    @Override
    public void unregister(Subscriber<T, U> subscriber) {
        registrations.remove(subscriber);
    }

    @Override
    public void unregisterAll() {
        registrations.clear();
    }

    @Override
    public void publish(T data, U dataFlag) {
        for (Subscriber<T, U> registrationItem : registrations) {
            registrationItem.onDataPublished(data, dataFlag);
        }
    }
}
