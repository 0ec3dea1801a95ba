package com.talmeria.patterns.pub_sub;

/**
 * Receives what a publisher sends; the flag may be null.
 */
public interface Subscriber<T, U> {

    /**
     * on data received from publisher
     *
     * @param data     received from publisher
     * @param dataFlag a flag of any type
     */
    void onDataPublished(T data, U dataFlag);

}
