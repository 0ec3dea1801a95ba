/*
 * Checks SimplePublisherImpl's subscriber list. Registering the same subscriber twice still
 * delivers once per publish, unregister removes one subscriber, and unregisterAll leaves publish
 * with no one to call.
 */
package com.talmeria.patterns.pub_sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SimplePublisherImplTest {

    @Test
    public void publishReachesEachRegisteredSubscriberOnce() {
        SimplePublisherImpl<String, Integer> publisher = new SimplePublisherImpl<>();
        List<String> got = new ArrayList<>();
        Subscriber<String, Integer> first = (data, flag) -> got.add("first:" + data + flag);
        Subscriber<String, Integer> second = (data, flag) -> got.add("second:" + data + flag);
        publisher.register(first);
        // A duplicate register; had it counted, publish would add three entries instead of two.
        publisher.register(first);
        publisher.register(second);
        publisher.publish("otp", 200);
        assertEquals(2, got.size());
        assertTrue(got.contains("first:otp200") && got.contains("second:otp200"));

        publisher.unregister(second);
        publisher.publish("x", 1);
        // After second is unregistered, only first hears x, as entry 2.
        assertEquals("first:x1", got.get(2));
        publisher.unregisterAll();
        publisher.publish("y", 2);
        // No new entries after unregisterAll, so the size stays 3.
        assertEquals(3, got.size());
    }
}
